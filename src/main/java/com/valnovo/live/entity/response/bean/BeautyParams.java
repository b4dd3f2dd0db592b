/*
 * Carries five int settings (three progress values, a filter index and a filter mix level) that
 * can be flattened into a Parcel and rebuilt from it. The Parcel constructor reads the ints in
 * exactly the order writeToParcel writes them, because a Parcel stores no field names.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeautyParams implements Parcelable {
    public int mBeautyProgress;
    public int mWhiteProgress;
    public int mRuddyProgress;
    public int mFilterIdx;
    public int mFilterMixLevel;

    /**
     * Leaves all five values at 0 until they are assigned.
     */
    public BeautyParams() {
    }

    /**
     * Reads the five ints in the writer's order; swapping two lines on one side only would
     * silently put each value into the wrong field.
     */
    protected BeautyParams(Parcel in) {
        mBeautyProgress = in.readInt();
        mWhiteProgress = in.readInt();
        mRuddyProgress = in.readInt();
        mFilterIdx = in.readInt();
        mFilterMixLevel = in.readInt();
    }

    /**
     * The platform finds this field by name when it rebuilds an instance from a Parcel, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<BeautyParams> CREATOR = new Creator<BeautyParams>() {
        @Override
        public BeautyParams createFromParcel(Parcel in) {
            return new BeautyParams(in);
        }

        @Override
        public BeautyParams[] newArray(int size) {
            return new BeautyParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBeautyProgress);
        dest.writeInt(mWhiteProgress);
        dest.writeInt(mRuddyProgress);
        dest.writeInt(mFilterIdx);
        dest.writeInt(mFilterMixLevel);
    }

    /**
     * Prints only the three progress fields; the filter index and mix level are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "BeautyParams{" +
                "mBeautyProgress=" + mBeautyProgress +
                ", mWhiteProgress=" + mWhiteProgress +
                ", mRuddyProgress=" + mRuddyProgress +
                '}';
    }
}
