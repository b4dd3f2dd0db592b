package com.valnovo.live.view.new_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的发布按钮：点中间的按钮，加入的各项沿上方半圆弧(半径为 length 的一半)依次展开，再点收起。
 * 开启 setCheckClick 时(如青少年模式)按钮不可展开
 */
public class UnfoldButton extends FrameLayout {

    private static final long DURATION = 250;

    private final ImageView mMainButton;
    private final List<ImageView> mElements = new ArrayList<>();
    private boolean mRotatable;
    private float mScale = 1f;
    private boolean mCheckClick;
    private int mLength;
    private boolean mUnfolded;

    public UnfoldButton(Context context) {
        this(context, null);
    }

    public UnfoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        mLength = (int) (160 * getResources().getDisplayMetrics().density);
        mMainButton = new ImageView(context);
        mMainButton.setImageResource(android.R.drawable.ic_input_add);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mMainButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mMainButton.setOnClickListener(v -> toggle());
    }

    /** 加入一项：图片、背景色与点击 */
    public void addElement(int imageRes, int backgroundColorRes, final OnClickListener listener) {
        ImageView element = new ImageView(getContext());
        element.setImageResource(imageRes);
        element.setBackgroundResource(backgroundColorRes);
        element.setVisibility(INVISIBLE);
        element.setOnClickListener(v -> {
            fold();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(element, getChildCount() - 1, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mElements.add(element);
    }

    /** 展开时中间按钮是否旋转 45° */
    public void setmRotatable(boolean rotatable) {
        mRotatable = rotatable;
    }

    /** 展开后各项的缩放 */
    public void setmScale(float scale) {
        mScale = scale;
    }

    /** 为 true 时不能展开 */
    public void setCheckClick(boolean checkClick) {
        mCheckClick = checkClick;
        if (checkClick) {
            fold();
        }
    }

    /** 展开的宽度(px)，各项所在半圆的直径 */
    public void setLength(int length) {
        mLength = length;
    }

    public boolean isUnfolded() {
        return mUnfolded;
    }

    public void toggle() {
        if (mUnfolded) {
            fold();
        } else {
            unfold();
        }
    }

    public void unfold() {
        if (mCheckClick || mUnfolded || mElements.isEmpty()) {
            return;
        }
        mUnfolded = true;
        float radius = mLength / 2f;
        int count = mElements.size();
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * (count == 1 ? 0.5 : 1 - (i + 0.5) / count);
            final View element = mElements.get(i);
            element.setVisibility(VISIBLE);
            element.setTranslationX(0);
            element.setTranslationY(0);
            element.animate()
                    .translationX((float) (radius * Math.cos(angle)))
                    .translationY((float) (-radius * Math.sin(angle)))
                    .scaleX(mScale).scaleY(mScale).alpha(1f)
                    .setDuration(DURATION).setListener(null).start();
        }
        if (mRotatable) {
            mMainButton.animate().rotation(45).setDuration(DURATION).start();
        }
    }

    public void fold() {
        if (!mUnfolded) {
            return;
        }
        mUnfolded = false;
        for (final View element : mElements) {
            element.animate().translationX(0).translationY(0).alpha(0f).setDuration(DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            element.setVisibility(INVISIBLE);
                        }
                    }).start();
        }
        if (mRotatable) {
            mMainButton.animate().rotation(0).setDuration(DURATION).start();
        }
    }
}
