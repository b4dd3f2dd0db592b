/*
 * Child-reply type that travels through a Parcel with no fields. Its constructor reads nothing and
 * writeToParcel writes nothing, so each restored element is an empty object.
 */
package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommendChildList implements Parcelable {

    public static final Creator<CommendChildList> CREATOR = new Creator<CommendChildList>() {
        @Override
        public CommendChildList createFromParcel(Parcel in) {
            return new CommendChildList(in);
        }

        @Override
        public CommendChildList[] newArray(int size) {
            return new CommendChildList[size];
        }
    };

    protected CommendChildList(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: any field written here has to be read there
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
