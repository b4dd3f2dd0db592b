/*
 * Carries a version string, an is_incr flag and a list of resource strings, and round-trips them
 * through an Android Parcel. writeToParcel and the Parcel constructor use the same order: version,
 * is_incr, resource. createStringArrayList reads back exactly what writeStringList wrote and
 * returns null when the list was null.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineUpgrade implements Parcelable {
    private String version;
    /**
     * Kept as a String, so any comparison against a flag value happens in the caller.
     */
    private String is_incr;
    private List<String> resource;

    protected OnlineUpgrade(Parcel in) {
        version = in.readString();
        is_incr = in.readString();
        resource = in.createStringArrayList();
    }

    /**
     * The framework looks this field up by name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<OnlineUpgrade> CREATOR = new Creator<OnlineUpgrade>() {
        @Override
        public OnlineUpgrade createFromParcel(Parcel in) {
            return new OnlineUpgrade(in);
        }

        @Override
        public OnlineUpgrade[] newArray(int size) {
            return new OnlineUpgrade[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(is_incr);
        dest.writeStringList(resource);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIs_incr() {
        return is_incr;
    }

    public void setIs_incr(String is_incr) {
        this.is_incr = is_incr;
    }

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
