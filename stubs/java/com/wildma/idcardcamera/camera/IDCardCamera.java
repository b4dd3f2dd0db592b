// Stand-in for IDCardCamera (not served): the members this app calls, over the system camera.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Takes a photo of an ID card side with the system camera (CameraActivity); the activity gets
 * resultCode RESULT_CODE, requestCode the type, and getImagePath(data) is the JPEG file.
 */
public final class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x14;
    static final String IMAGE_PATH = "image_path";
    private final WeakReference<Activity> activity;

    private IDCardCamera(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Activity a = activity.get();
        if (a != null) {
            a.startActivityForResult(new Intent(a, CameraActivity.class), type);
        }
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
