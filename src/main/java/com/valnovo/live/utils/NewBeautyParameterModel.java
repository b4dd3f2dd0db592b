/*
 * Holds the live-stream beauty settings as static state shared across the app: a map of filter
 * strengths, the current filter, and eight float levels for blur, whitening, redness, face
 * thinning, eye enlarging, chin, forehead and nose. Both accessors dispatch on an Android view id.
 * getValueByLive reads the matching level. setValueByLive writes it and also persists it through
 * SharedPreUtil under a fixed key, so the in-memory value and the stored one change together. No
 * code in this class reads the stored values back, so the defaults below apply until a setter
 * runs.
 */
package com.valnovo.live.utils;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.Filter;

import java.util.HashMap;
import java.util.Map;

public abstract class NewBeautyParameterModel {
    public static final String TAG = "NewBeautyParameterModel";
    /**
     * 滤镜选项对应的key
     */
    public final static String sStrFilterLevel = "FilterLevel_";
    /**
     * 用于主播预览-滤镜强度
     */
    public static Map<String, Float> sFilterLevel = new HashMap<>();
    /**
     * 当前主播使用的滤镜
     */
    public static Filter sFilterName = FilterEnum.nature_beauty.filter();

    /**
     * Starting levels used until setValueByLive is called for the matching id; for example,
     * whitening reads 0.5 and blur 0.7 before any change.
     */
    private static float sColorLevel = 0.5F;
    private static float sHeavyBlurLevel = 0.7F;
    private static float sCheekThinning = 0.4F;
    private static float sEyeEnlarging = 0.4F;
    private static float sRedLevel = 0.5F;

    private static float sIntensityChin = 0.3F;
    private static float sIntensityForehead = 0.3F;
    private static float sIntensityNose = 0.5F;

    /**
     * Maps a control id to its level. An id not in the chain returns 0, which a caller cannot tell
     * apart from a level that was set to 0.
     */
    public static float getValueByLive(int id) {
        if (id == R.id.beauty_box_buffing) {
            return sHeavyBlurLevel;
        } else if (id == R.id.beauty_box_white) {
            return sColorLevel;
        } else if (id == R.id.beauty_ruddy_seek_bar_new) {
            return sRedLevel;
        } else if (id == R.id.beauty_box_thin_face) {
            return sCheekThinning;
        } else if (id == R.id.beauty_box_chin_seek_bar) {
            return sIntensityChin;
        } else if (id == R.id.beauty_box_forehead_seek_bar) {
            return sIntensityForehead;
        } else if (id == R.id.beauty_box_nose_seek_bar) {
            return sIntensityNose;
        } else if (id == R.id.beauty_box_big_eye) {
            return sEyeEnlarging;
        }
        return 0;
    }

    /**
     * Each branch updates its field and stores the same float under its own key, such as
     * "beauty_blur" for the buffing control. An unknown id changes nothing and stores nothing. The
     * checks run in a different order than in getValueByLive, but each id maps to the same field
     * in both.
     */
    public static void setValueByLive(int id, float filter) {
        if (id == R.id.beauty_box_buffing) {
            sHeavyBlurLevel = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_blur", filter);
        } else if (id == R.id.beauty_box_white) {
            sColorLevel = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_white", filter);
        } else if (id == R.id.beauty_box_big_eye) {
            sEyeEnlarging = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_big_eye", filter);
        } else if (id == R.id.beauty_box_thin_face) {
            sCheekThinning = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_thin_face", filter);
        } else if (id == R.id.beauty_ruddy_seek_bar_new) {
            sRedLevel = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_ruddy", filter);
        } else if (id == R.id.beauty_box_chin_seek_bar) {
            sIntensityChin = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_chin", filter);
        } else if (id == R.id.beauty_box_forehead_seek_bar) {
            sIntensityForehead = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_forehead", filter);
        } else if (id == R.id.beauty_box_nose_seek_bar) {
            sIntensityNose = filter;
            SharedPreUtil.getInsatance().put(MyApplication.getInstance(), "beauty_nose", filter);
        }
    }

}
