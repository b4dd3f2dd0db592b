package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that, on startScroll, runs once from the right edge out to the left in
 * rndDuration ms and then tells its OnMarqueeCompleteListener.
 */
public class MarqueeTextView extends AppCompatTextView {

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    private final Scroller scroller;
    private int rndDuration = 10000;
    private boolean scrolling;
    private OnMarqueeCompleteListener completeListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(null);
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        this.completeListener = listener;
    }

    public void startScroll() {
        if (getWidth() == 0) {
            post(this::startScroll);
            return;
        }
        int textWidth = (int) getPaint().measureText(getText().toString());
        scrolling = true;
        scroller.startScroll(-getWidth(), 0, textWidth + getWidth(), 0, rndDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrolling && scroller.isFinished()) {
            scrolling = false;
            if (completeListener != null) {
                completeListener.onMarqueeComplete();
            }
        }
    }
}
