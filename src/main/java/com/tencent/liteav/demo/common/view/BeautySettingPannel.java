package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnovo.live.utils.FilterUtils;

import java.util.Arrays;

/**
 * The beauty panel of the camera screens: a row of settings (beauty, whitening, ruddy, face
 * slim, big eye, face short, V face, chin, nose, filter) and a slider for the chosen one, plus a
 * row of filters. Every change goes to the listener with the full parameters and the key of what
 * changed (1 beauty, 2 whitening, 3 face slim, 4 big eye, 5 filter, 6 filter strength, 10 ruddy,
 * 11 nose, 12 chin, 13 V face, 14 face short). Levels run 0 to 9.
 */
public class BeautySettingPannel extends LinearLayout {
    public static final int ITEM_TYPE_BEAUTY = 1;
    public static final int ITEM_TYPE_WHITE = 2;
    public static final int ITEM_TYPE_FACE_SLIM = 3;
    public static final int ITEM_TYPE_BIG_EYE = 4;
    public static final int ITEM_TYPE_FILTER = 5;
    public static final int ITEM_TYPE_FILTER_MIX = 6;
    public static final int ITEM_TYPE_RUDDY = 10;
    public static final int ITEM_TYPE_NOSE = 11;
    public static final int ITEM_TYPE_CHIN = 12;
    public static final int ITEM_TYPE_FACE_V = 13;
    public static final int ITEM_TYPE_FACE_SHORT = 14;
    private static final int MAX_LEVEL = 9;
    private static final int DEFAULT_FILTER_PROGRESS = 5;

    /** All beauty settings; levels 0..9. */
    public static class BeautyParams {
        public int mBeautyStyle = 0;
        public int mBeautyLevel = 4;
        public int mWhiteLevel = 1;
        public int mRuddyLevel = 0;
        public int mFaceSlimLevel = 0;
        public int mBigEyeLevel = 0;
        public int mFaceShortLevel = 0;
        public int mFaceVLevel = 0;
        public int mChinSlimLevel = 0;
        public int mNoseScaleLevel = 0;
        public int mFilterMixLevel = DEFAULT_FILTER_PROGRESS;
        public int filterIndex = 0;
        public Bitmap mFilterBmp;
        public String mMotionTmplPath;
        public String mGreenFile;
    }

    public interface IOnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    private static final String[] ITEM_NAMES = {"美颜", "美白", "红润", "瘦脸", "大眼", "短脸", "V脸", "瘦下巴", "瘦鼻", "滤镜强度"};
    private static final int[] ITEM_KEYS = {ITEM_TYPE_BEAUTY, ITEM_TYPE_WHITE, ITEM_TYPE_RUDDY, ITEM_TYPE_FACE_SLIM,
            ITEM_TYPE_BIG_EYE, ITEM_TYPE_FACE_SHORT, ITEM_TYPE_FACE_V, ITEM_TYPE_CHIN, ITEM_TYPE_NOSE, ITEM_TYPE_FILTER_MIX};
    /** In the order of FilterUtils' filters; 0 is the original picture. */
    private static final String[] FILTER_NAMES = {"原图", "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};

    private final BeautyParams params = new BeautyParams();
    private final int[] filterProgress = new int[FILTER_NAMES.length];
    private final SeekBar seekBar;
    private final LinearLayout itemRow;
    private final LinearLayout filterRow;
    private IOnBeautyParamsChangeListener listener;
    private int currentKey = ITEM_TYPE_BEAUTY;
    private boolean exposureEnabled = true;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        int pad = dp(10);
        setPadding(pad, pad, pad, pad);
        Arrays.fill(filterProgress, DEFAULT_FILTER_PROGRESS);

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX_LEVEL);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    setLevel(currentKey, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        itemRow = new LinearLayout(context);
        for (int i = 0; i < ITEM_NAMES.length; i++) {
            final int key = ITEM_KEYS[i];
            itemRow.addView(label(ITEM_NAMES[i], v -> selectItem(key)));
        }
        addView(scroll(itemRow));

        filterRow = new LinearLayout(context);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            final int index = i;
            filterRow.addView(label(FILTER_NAMES[i], v -> selectFilter(index)));
        }
        addView(scroll(filterRow));
        selectItem(ITEM_TYPE_BEAUTY);
        highlight(filterRow, 0);
    }

    private HorizontalScrollView scroll(LinearLayout row) {
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(row);
        return scrollView;
    }

    private TextView label(String text, OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(10), dp(8), dp(10), dp(8));
        view.setOnClickListener(click);
        return view;
    }

    private void highlight(LinearLayout row, int index) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FF2D52") : Color.WHITE);
        }
    }

    private void selectItem(int key) {
        currentKey = key;
        for (int i = 0; i < ITEM_KEYS.length; i++) {
            if (ITEM_KEYS[i] == key) {
                highlight(itemRow, i);
            }
        }
        seekBar.setProgress(level(key));
    }

    private void selectFilter(int index) {
        params.filterIndex = index;
        params.mFilterBmp = getFilterBitmapByIndex(index);
        params.mFilterMixLevel = filterProgress[index];
        highlight(filterRow, index);
        if (currentKey == ITEM_TYPE_FILTER_MIX) {
            seekBar.setProgress(filterProgress[index]);
        }
        notifyChange(ITEM_TYPE_FILTER);
    }

    private int level(int key) {
        switch (key) {
            case ITEM_TYPE_BEAUTY:
                return params.mBeautyLevel;
            case ITEM_TYPE_WHITE:
                return params.mWhiteLevel;
            case ITEM_TYPE_RUDDY:
                return params.mRuddyLevel;
            case ITEM_TYPE_FACE_SLIM:
                return params.mFaceSlimLevel;
            case ITEM_TYPE_BIG_EYE:
                return params.mBigEyeLevel;
            case ITEM_TYPE_FACE_SHORT:
                return params.mFaceShortLevel;
            case ITEM_TYPE_FACE_V:
                return params.mFaceVLevel;
            case ITEM_TYPE_CHIN:
                return params.mChinSlimLevel;
            case ITEM_TYPE_NOSE:
                return params.mNoseScaleLevel;
            case ITEM_TYPE_FILTER_MIX:
                return filterProgress[params.filterIndex];
            default:
                return 0;
        }
    }

    private void setLevel(int key, int value) {
        switch (key) {
            case ITEM_TYPE_BEAUTY:
                params.mBeautyLevel = value;
                break;
            case ITEM_TYPE_WHITE:
                params.mWhiteLevel = value;
                break;
            case ITEM_TYPE_RUDDY:
                params.mRuddyLevel = value;
                break;
            case ITEM_TYPE_FACE_SLIM:
                params.mFaceSlimLevel = value;
                break;
            case ITEM_TYPE_BIG_EYE:
                params.mBigEyeLevel = value;
                break;
            case ITEM_TYPE_FACE_SHORT:
                params.mFaceShortLevel = value;
                break;
            case ITEM_TYPE_FACE_V:
                params.mFaceVLevel = value;
                break;
            case ITEM_TYPE_CHIN:
                params.mChinSlimLevel = value;
                break;
            case ITEM_TYPE_NOSE:
                params.mNoseScaleLevel = value;
                break;
            case ITEM_TYPE_FILTER_MIX:
                filterProgress[params.filterIndex] = value;
                params.mFilterMixLevel = value;
                break;
            default:
                return;
        }
        notifyChange(key);
    }

    private void notifyChange(int key) {
        if (listener != null) {
            listener.onBeautyParamsChange(params, key);
        }
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        this.listener = listener;
    }

    /** The camera screens have no exposure setting; kept for them to say so. */
    public void disableExposure() {
        exposureEnabled = false;
    }

    public boolean isExposureEnabled() {
        return exposureEnabled;
    }

    /** The names of the filters, in filter-index order. */
    public String[] getBeautyFilterArr() {
        return FILTER_NAMES.clone();
    }

    /** The strength (0..9) set for the filter at index. */
    public int getFilterProgress(int index) {
        return index >= 0 && index < filterProgress.length ? filterProgress[index] : 0;
    }

    /** The filter picture at index, or null for the original picture. */
    public Bitmap getFilterBitmapByIndex(int index) {
        return FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), index);
    }

    /** Marks the filter at index as chosen (after a swipe on the preview chose it). */
    public void setCurrentFilterIndex(int index) {
        if (index < 0 || index >= FILTER_NAMES.length) {
            return;
        }
        params.filterIndex = index;
        params.mFilterBmp = getFilterBitmapByIndex(index);
        params.mFilterMixLevel = filterProgress[index];
        highlight(filterRow, index);
        if (currentKey == ITEM_TYPE_FILTER_MIX) {
            seekBar.setProgress(filterProgress[index]);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
