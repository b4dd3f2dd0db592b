package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAlbumBean implements Parcelable {

    private String thumb;
    private String image;
    private String id;

    public UserAlbumBean() {
    }

    protected UserAlbumBean(Parcel in) {
        thumb = in.readString();
        image = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAlbumBean> CREATOR = new Creator<UserAlbumBean>() {
        @Override
        public UserAlbumBean createFromParcel(Parcel in) {
            return new UserAlbumBean(in);
        }

        @Override
        public UserAlbumBean[] newArray(int size) {
            return new UserAlbumBean[size];
        }
    };

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
