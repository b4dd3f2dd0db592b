/*
 * Reports a press-and-hold gesture on an image view. Holding for one second fires onPressDown
 * through a delayed Handler message, and releasing afterwards fires onPressUp. Releasing or
 * cancelling sooner drops the pending message and fires onTimeShort. The press start time in
 * mDownTime is shared between the down and up branches of onTouchEvent.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordVideoImageView extends AppCompatImageView {

    private long mDownTime;
    /**
     * Message 1 is the one-second hold signal posted on ACTION_DOWN; it fires onPressDown if a
     * listener is set.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mRecordVoiceListener != null) {
                    mRecordVoiceListener.onPressDown();
                }
            }
            return false;
        }
    });
    private OnRecordVoiceListener mRecordVoiceListener;

    public RecordVideoImageView(Context context) {
        super(context);
    }

    public RecordVideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setFocusable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Under 1000 ms, the pending hold message is removed so onPressDown never fires,
                // and onTimeShort is reported; at 1000 ms or more the hold has already fired and
                // onPressUp follows. CANCEL is handled the same way as UP.
                if ((System.currentTimeMillis() - mDownTime) < 1000) {
                    mHandler.removeCallbacksAndMessages(null);
                    if (mRecordVoiceListener != null) {
                        mRecordVoiceListener.onTimeShort();
                    }
                } else {
                    if (mRecordVoiceListener != null) {
                        mRecordVoiceListener.onPressUp();
                    }
                }
                break;
        }
        // Returning true for every event claims the gesture, which is what lets MOVE, UP and
        // CANCEL reach this view after DOWN.
        return true;
    }

    public void setOnRecordVoiceListener(OnRecordVoiceListener listener){
        mRecordVoiceListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending hold message so onPressDown cannot fire after the view leaves the
        // window.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public interface OnRecordVoiceListener {
        void onPressDown();
        void onPressUp();
        void onTimeShort();
    }
}
