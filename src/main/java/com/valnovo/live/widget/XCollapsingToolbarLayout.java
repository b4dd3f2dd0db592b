package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 折叠时出现、展开时消失的遮罩(scrim)状态变化会回调 OnScrimsListener
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface OnScrimsListener {
        void onScrimsStateChange(boolean isVisible);
    }

    private OnScrimsListener mOnScrimsListener;
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mOnScrimsListener != null) {
                mOnScrimsListener.onScrimsStateChange(shown);
            }
        }
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mOnScrimsListener = listener;
        if (mOnScrimsListener != null) {
            mOnScrimsListener.onScrimsStateChange(mScrimsShown);
        }
    }
}
