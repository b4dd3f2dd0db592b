package com.valnovo.live.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valnovo.live.R;

/**
 * 直播美颜滤镜：滤镜序号对应的滤镜图，进度条进度换算成级别
 */
public class FilterUtils {

    private static FilterUtils filterUtils;

    /** 与美颜面板中滤镜列表的顺序一致，0 为原图 */
    private static final int[] FILTERS = {
            0,
            R.drawable.filter_langman,
            R.drawable.filter_qingxin,
            R.drawable.filter_weimei,
            R.drawable.filter_fennen,
            R.drawable.filter_huaijiu,
            R.drawable.filter_landiao,
            R.drawable.filter_qingliang,
            R.drawable.filter_rixi
    };

    public static FilterUtils getFilterUtilsManager() {
        if (filterUtils == null) {
            filterUtils = new FilterUtils();
        }
        return filterUtils;
    }

    /** 第 index 个滤镜的图；原图或越界为 null(不加滤镜) */
    public Bitmap getFilterBitmap(Resources resources, int index) {
        if (index <= 0 || index >= FILTERS.length) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, FILTERS[index], options);
    }

    /** 进度 progress(0..max) 换算成 0..level 的级别 */
    public int filtNumber(int level, int max, int progress) {
        if (max <= 0) {
            return 0;
        }
        return Math.round(progress * level / (float) max);
    }
}
