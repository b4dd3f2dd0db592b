/*
 * Carries one seat occupant's user id, speaking flags, position, gender, score, avatar, nickname,
 * stream and noble data, and makes them Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order with the same types. Android finds the static CREATOR by
 * name and sends each read to that constructor.
 */
package com.valnovo.live.ui.hichat.model

import android.os.Parcel
import android.os.Parcelable

import com.valnovo.live.entity.response.bean.Noble

data class EnterSeatBean(val user_id:String,val is_anchor_speak:Int,val position:Int,val gender:Int,val total_score:String,val avatar:String,val nickname:String,val is_speak:String,val stream:String,val noble: Noble) :Parcelable{
    /**
     * Returning 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.run {
              writeString(user_id)
              writeInt(is_anchor_speak)
              writeInt(position)
              writeInt(gender)
              writeString(total_score)
              writeString(avatar)
              writeString(nickname)
              writeString(is_speak)
              writeString(stream)
              // Read back with readParcelable at this same position.
              writeParcelable(noble,flags)
          }
    }
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterSeatBean> {
            override fun createFromParcel(source: Parcel) = EnterSeatBean(source)
            override fun newArray(size: Int) = arrayOfNulls<EnterSeatBean>(size)
        }
    }
    /**
     * Each !! throws NullPointerException if the parcel holds null where a value is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Noble::class.java.classLoader)!!
    )
}
