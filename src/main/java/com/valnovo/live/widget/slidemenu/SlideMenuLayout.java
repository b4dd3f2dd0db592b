package com.valnovo.live.widget.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧滑菜单：第一个子 View 为内容，第二个为右侧菜单(宽度取它自己的宽)。
 * 可拖动打开/关闭(setEnableScrollView)，菜单打开时点内容区关闭(setAllowTogging)
 */
public class SlideMenuLayout extends FrameLayout {

    public static final int SLIDE_MODE_LEFT = 1001;
    public static final int SLIDE_MODE_RIGHT = 1002;
    public static final int SLIDE_MODE_LEFT_RIGHT = 1003;
    public static final int SLIDE_MODE_NONE = 1004;

    private static final long DURATION = 250;

    private final List<OnSlideChangedListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private int mSlideMode = SLIDE_MODE_RIGHT;
    private boolean mAllowTogging = true;
    private boolean mEnableScrollView = true;
    private boolean mRightOpened;
    /** 内容已向左移动的距离，0 ~ 菜单宽度 */
    private float mOffset;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideMode(int slideMode) {
        mSlideMode = slideMode;
    }

    public void setAllowTogging(boolean allowTogging) {
        mAllowTogging = allowTogging;
    }

    public void setEnableScrollView(boolean enable) {
        mEnableScrollView = enable;
    }

    public void addOnSlideChangedListener(OnSlideChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public boolean isRightSlideOpen() {
        return mRightOpened;
    }

    public void openRightSlide() {
        animateTo(menuWidth());
    }

    public void closeRightSlide() {
        animateTo(0);
    }

    public void toggleRightSlide() {
        if (mRightOpened) {
            closeRightSlide();
        } else {
            openRightSlide();
        }
    }

    private boolean rightEnabled() {
        return mSlideMode == SLIDE_MODE_RIGHT || mSlideMode == SLIDE_MODE_LEFT_RIGHT;
    }

    private View contentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menuView();
        if (menu != null) {
            int width = menu.getMeasuredWidth();
            menu.layout(right - left, menu.getTop(), right - left + width, menu.getBottom());
        }
        applyOffset(mOffset);
    }

    private void applyOffset(float offset) {
        mOffset = Math.max(0, Math.min(offset, menuWidth()));
        View content = contentView();
        View menu = menuView();
        if (content != null) {
            content.setTranslationX(-mOffset);
        }
        if (menu != null) {
            menu.setTranslationX(-mOffset);
        }
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!rightEnabled()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        mAnimator.start();
        applyState(target > 0);
    }

    private void applyState(boolean rightOpened) {
        if (mRightOpened == rightOpened) {
            return;
        }
        mRightOpened = rightOpened;
        for (OnSlideChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onSlideChanged(this, false, rightOpened);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (mRightOpened && mAllowTogging && ev.getX() < getWidth() - mOffset) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mEnableScrollView && rightEnabled() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && ((dx < 0 && !mRightOpened) || (dx > 0 && mRightOpened))) {
                    mDragging = true;
                    mLastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    applyOffset(mOffset - (event.getX() - mLastX));
                    mLastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    animateTo(mOffset > menuWidth() / 2f ? menuWidth() : 0);
                } else if (mRightOpened && mAllowTogging) {
                    closeRightSlide();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
