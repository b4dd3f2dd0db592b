package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfo implements Parcelable {

    private String type;
    private String share_result_amount;
    private String red_id;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        type = in.readString();
        share_result_amount = in.readString();
        red_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(share_result_amount);
        dest.writeString(red_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getShare_result_amount() {
        return share_result_amount;
    }

    public void setShare_result_amount(String share_result_amount) {
        this.share_result_amount = share_result_amount;
    }

    public String getRed_id() {
        return red_id;
    }
}
