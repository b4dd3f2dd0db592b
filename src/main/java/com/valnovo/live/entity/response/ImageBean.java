package com.valnovo.live.entity.response;

public class ImageBean {

    private String imageUri;
    private boolean checked;
    private boolean isChecked;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
