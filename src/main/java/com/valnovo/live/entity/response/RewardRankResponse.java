package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardRankResponse implements Parcelable {

    private String avatar;
    private String rank;
    private String user_id;
    private int is_follow;
    private String give_coin;
    private String nickname;

    public RewardRankResponse() {
    }

    protected RewardRankResponse(Parcel in) {
        avatar = in.readString();
        rank = in.readString();
        user_id = in.readString();
        is_follow = in.readInt();
        give_coin = in.readString();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(rank);
        dest.writeString(user_id);
        dest.writeInt(is_follow);
        dest.writeString(give_coin);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardRankResponse> CREATOR = new Creator<RewardRankResponse>() {
        @Override
        public RewardRankResponse createFromParcel(Parcel in) {
            return new RewardRankResponse(in);
        }

        @Override
        public RewardRankResponse[] newArray(int size) {
            return new RewardRankResponse[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getRank() {
        return rank;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getGive_coin() {
        return give_coin;
    }

    public String getNickname() {
        return nickname;
    }
}
