/*
 * Describes a song by id, title, artist and path and makes it Parcelable. The Parcel constructor
 * reads the long and three strings in exactly the order writeToParcel writes them.
 */
package com.valnovo.live.ui.hichat.model

import android.os.Parcel
import android.os.Parcelable

data class Song(val id:Long, val title:String, val artist:String, val path:String):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)= with(parcel){
        writeLong(id)
        writeString(title)
        writeString(artist)
        writeString(path)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<Song> {
            override fun createFromParcel(source: Parcel) = Song(source)
            override fun newArray(size: Int) = arrayOfNulls<Song>(size)
        }
    }
    /**
     * A null string in the parcel makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )


}
