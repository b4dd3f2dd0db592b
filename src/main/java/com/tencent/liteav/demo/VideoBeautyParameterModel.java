/*
 * Keeps the current strength of each beauty effect in static fields shared across the process,
 * keyed by the id of the panel control that edits it. getValueByLive reads a strength by control
 * id; setValueByLive updates the field and also saves the value through SPUtils under a key for
 * that effect. The fields are not loaded from storage here, so each starts at its default.
 */
package com.tencent.liteav.demo;

import com.star.baselibrary.util.SPUtils;
import com.tencent.liteav.demo.common.R;

import java.util.HashMap;
import java.util.Map;

public class VideoBeautyParameterModel {
    public static final String sStrFilterLevel = "FilterLevel_";
    public static Map<String, Float> sFilterLevel = new HashMap<>();

    /**
     * Starting values, used until setValueByLive changes them.
     */
    private static float sColorLevel = 0.5f; //美白
    private static float sHeavyBlurLevel = 0.7f; //磨皮
    private static float sCheekThinning = 0.4f; //瘦脸
    private static float sEyeEnlarging = 0.4f; //大眼
    private static float sRedLevel = 0.5f; //红润
    private static float sIntensityChin = 0.3f;
    private static float sIntensityForehead = 0.3f;
    private static float sIntensityNose = 0.5f;

    /**
     * An id that matches none of the eight controls falls through every branch and returns 0f, not
     * an error.
     */
    public static float getValueByLive(int id) {
        float value = 0;
        if (id == R.id.beauty_box_buffing) {
            value = sHeavyBlurLevel;
        } else if (id == R.id.beauty_box_white) {
            value = sColorLevel;
        } else if (id == R.id.beauty_ruddy_seek_bar_new) {
            value = sRedLevel;
        } else if (id == R.id.beauty_box_thin_face) {
            value = sCheekThinning;
        } else if (id == R.id.beauty_box_chin_seek_bar) {
            value = sIntensityChin;
        } else if (id == R.id.beauty_box_forehead_seek_bar) {
            value = sIntensityForehead;
        } else if (id == R.id.beauty_box_nose_seek_bar) {
            value = sIntensityNose;
        } else if (id == R.id.beauty_box_big_eye) {
            value = sEyeEnlarging;
        }
        return value;
    }

    /**
     * An id that matches no control changes nothing and saves nothing. On a match, the field is
     * set before the value is stored, so getValueByLive returns the new value straight away.
     */
    public static void setValueByLive(int id, float value) {
        if (id == R.id.beauty_box_buffing) {
            sHeavyBlurLevel = value;
            // Each effect has its own storage key, so changing a key string makes values saved
            // under the old key unreachable.
            SPUtils.getInstance().put("short_video_beauty_blur", value);
        } else if (id == R.id.beauty_box_white) {
            sColorLevel = value;
            SPUtils.getInstance().put("short_video_beauty_white", value);
        } else if (id == R.id.beauty_box_big_eye) {
            sEyeEnlarging = value;
            SPUtils.getInstance().put("short_video_beauty_big_eye", value);
        } else if (id == R.id.beauty_box_thin_face) {
            sCheekThinning = value;
            SPUtils.getInstance().put("short_video_beauty_thin_face", value);
        } else if (id == R.id.beauty_ruddy_seek_bar_new) {
            sRedLevel = value;
            SPUtils.getInstance().put("short_video_beauty_ruddy", value);
        } else if (id == R.id.beauty_box_chin_seek_bar) {
            sIntensityChin = value;
            SPUtils.getInstance().put("short_video_beauty_chin", value);
        } else if (id == R.id.beauty_box_forehead_seek_bar) {
            sIntensityForehead = value;
            SPUtils.getInstance().put("short_video_beauty_forehead", value);
        } else if (id == R.id.beauty_box_nose_seek_bar) {
            sIntensityNose = value;
            SPUtils.getInstance().put("short_video_beauty_nose", value);
        }
    }
}
