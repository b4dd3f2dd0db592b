// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;

/** An image on the device, with its EXIF orientation in degrees. */
public class ImageFile extends BaseFile {
    private int orientation;

    public ImageFile() {
    }

    protected ImageFile(Parcel in) {
        super(in);
        orientation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(orientation);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
