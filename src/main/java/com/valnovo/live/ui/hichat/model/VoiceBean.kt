/*
 * Holds a user id, an is_anchor_speak flag and a handle_user value. It is Parcelable by writing a
 * string, an int and a string, then reading them back in that order through the Parcel
 * constructor.
 */
package com.valnovo.live.ui.hichat.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceBean(val user_id:String,
                     val is_anchor_speak:Int,
                     val handle_user:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * run yields the Unit from the last writeString, which matches writeToParcel's return type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(user_id)
        writeInt(is_anchor_speak)
        writeString(handle_user )
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceBean> {
            override fun createFromParcel(source: Parcel): VoiceBean = VoiceBean(source)
            override fun newArray(size: Int): Array<VoiceBean?> = arrayOfNulls(size)
        }
    }
    /**
     * A read out of step with writeToParcel shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString()!!
    )

}
