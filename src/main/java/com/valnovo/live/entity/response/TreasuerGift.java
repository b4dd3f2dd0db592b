package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TreasuerGift implements Parcelable {

    private String name;
    private String icon;
    private String count;

    public TreasuerGift() {
    }

    protected TreasuerGift(Parcel in) {
        name = in.readString();
        icon = in.readString();
        count = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TreasuerGift> CREATOR = new Creator<TreasuerGift>() {
        @Override
        public TreasuerGift createFromParcel(Parcel in) {
            return new TreasuerGift(in);
        }

        @Override
        public TreasuerGift[] newArray(int size) {
            return new TreasuerGift[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }
}
