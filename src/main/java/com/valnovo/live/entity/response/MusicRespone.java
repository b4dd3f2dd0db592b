package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicRespone implements Parcelable {

    private String image;
    private String title;
    private String singer;
    private int is_collect;
    private boolean play;
    private String link;
    private String music_id;
    private String lrc;
    private String user_id;
    private String use_num;

    public MusicRespone() {
    }

    protected MusicRespone(Parcel in) {
        image = in.readString();
        title = in.readString();
        singer = in.readString();
        is_collect = in.readInt();
        play = in.readByte() != 0;
        link = in.readString();
        music_id = in.readString();
        lrc = in.readString();
        user_id = in.readString();
        use_num = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(singer);
        dest.writeInt(is_collect);
        dest.writeByte((byte) (play ? 1 : 0));
        dest.writeString(link);
        dest.writeString(music_id);
        dest.writeString(lrc);
        dest.writeString(user_id);
        dest.writeString(use_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicRespone> CREATOR = new Creator<MusicRespone>() {
        @Override
        public MusicRespone createFromParcel(Parcel in) {
            return new MusicRespone(in);
        }

        @Override
        public MusicRespone[] newArray(int size) {
            return new MusicRespone[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getLink() {
        return link;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getLrc() {
        return lrc;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUse_num() {
        return use_num;
    }
}
