/*
 * A panel for choosing a background-music clip. setBgmDuration sizes the slider in whole seconds
 * and shows the total time. resetRangePos places the window's start and width. Dragging updates
 * the start label as it moves; on release, an attached BGMChangeListener gets the window's start
 * and end in milliseconds. The confirm button forwards to the same listener, so a listener must be
 * set before any callback reaches the host.
 */
package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.demo.common.R;

import java.util.Locale;

/**
 * 音乐编辑组件
 */
public class TCBGMRecordPannel extends RelativeLayout implements View.OnClickListener {
    /**
     * Shows the current start position, formatted from milliseconds.
     */
    private TextView           mCutAudioCurrentTxt;
    private TextView           mCutAudioMaxTxt;
    private ScaleRoundRectView mRangeSlider;
    private LinearLayout layoutBottom;
    private ImageView          mBtnConfirm;
    private BGMChangeListener  mBGMChangeListener;
    /**
     * The last total music length passed to setBgmDuration, in milliseconds; it drives the
     * maximum-time label.
     */
    private long               mBgmDuration;
    /**
     * Window width in whole seconds, set by resetRangePos and added to the start to compute the
     * end sent on release.
     */
    private int mMaxDuration;

    private ScaleRoundRectView.OnDragListener mOnDragListener = new ScaleRoundRectView.OnDragListener() {
        @Override
        public void onPositionChange(int postion) {
            // Positions from the slider are in whole seconds, so they are scaled to milliseconds
            // for the formatter.
            mCutAudioCurrentTxt.setText(generateTimeFromSymbol(postion * 1000L));
        }

        @Override
        public void onChangeUp(float postion) {
            if (mBGMChangeListener != null) {
                // The end is the start plus the window width; for example, a release at 5 with a
                // width of 10 sends 5000 and 15000.
                mBGMChangeListener.onBGMTimeChanged((long) (postion * 1000), (long) ((mMaxDuration + postion) * 1000));
                LogUtils.eTag("===onChangeUp" + postion);
            }
        }
    };

    /**
     * Returns the bottom LinearLayout, not the slider view itself.
     */
    public LinearLayout getRangeSlider() {
        return layoutBottom;
    }

    public TCBGMRecordPannel(Context context) {
        super(context);
        init(context);
    }

    public TCBGMRecordPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCBGMRecordPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_bgm_record_edit, this);
        mCutAudioCurrentTxt = (TextView) findViewById(R.id.text_current_time);
        mCutAudioMaxTxt = (TextView) findViewById(R.id.text__max_time);
        mRangeSlider = (ScaleRoundRectView) findViewById(R.id.bgm_range_slider);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        // This initial maximum applies only until setBgmDuration replaces it with the real length.
        mRangeSlider.setMax(50);
        mRangeSlider.setOnDragListener(mOnDragListener);

        mBtnConfirm = (ImageView) findViewById(R.id.iv_bgm_confirm);
        mBtnConfirm.setOnClickListener(this);
    }

    public void setBgmDuration(long duration) {
        mBgmDuration = duration;
        // Milliseconds are truncated to whole seconds, so 125500 ms gives a maximum of 125.
        mRangeSlider.setMax((int) (duration / 1000f));
        mRangeSlider.setProgress(0);
        mCutAudioCurrentTxt.setText(generateTimeFromSymbol(0));
        mCutAudioMaxTxt.setText(generateTimeFromSymbol(mBgmDuration));
    }

    public void resetRangePos(long newStartTime, long newDurationTime) {
        if (newDurationTime != 0) {
            // Converts the width to whole seconds, truncating; a zero width leaves a window of 0.
            mMaxDuration = (int) (newDurationTime / 1000f);
        } else {
            mMaxDuration = 0;
        }
        if (newStartTime != 0) {
            mRangeSlider.setProgress((int) (newStartTime / 1000f));
        } else {
            mRangeSlider.setProgress(0);
        }
        // The width is set after the start, so both come from the same call.
        mRangeSlider.setSelectedCount(mMaxDuration);
        // The label uses the unrounded millisecond start, while the slider holds the truncated
        // second.
        mCutAudioCurrentTxt.setText(generateTimeFromSymbol(newStartTime));
    }

    public void setOnBGMChangeListener(BGMChangeListener volumeChangeListener) {
        mBGMChangeListener = volumeChangeListener;
    }

    // time in ms
    private String generateTimeFromSymbol(long time) {
        // Worked example: 3725000 ms gives 3725 s, so h=1, m=2, s=5 and the result is "01:02:05".
        // 65000 ms gives "01:05". Hours are not wrapped.
        int ts = (int) (time / 1000);
        int s = ts % 60;
        int m = ts / 60 % 60;
        int h = ts / 3600;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", m, s).toString();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled, and nothing happens if no listener is set.
        if (v.getId() == R.id.iv_bgm_confirm) {
            if (mBGMChangeListener != null)
                mBGMChangeListener.onClickConfirm();
        }
    }

    public interface BGMChangeListener {
        /**
         * 改变或拖拽改变时触发此事件
         */
        void onBGMTimeChanged(long start, long end);

        void onClickConfirm();
    }
}
