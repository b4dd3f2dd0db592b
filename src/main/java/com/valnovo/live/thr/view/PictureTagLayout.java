package com.valnovo.live.thr.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Goods tags placed on a picture. addTag puts a tag at a point; a tag can be dragged anywhere over
 * the picture (the display range view), and dropping it in the delete area at the bottom removes
 * it. While a tag moves, the listener hears the move state (0 down, 1 move, 2 up), the tag's
 * direction, whether it is over the delete area and its goods name.
 */
public class PictureTagLayout extends RelativeLayout {

    public interface OnMoveViewListener {
        void onMoveView(int state, int direction, boolean isDelete, String tagName);
    }

    public static final int STATE_DOWN = 0;
    public static final int STATE_MOVE = 1;
    public static final int STATE_UP = 2;
    /** The bottom share of the layout that deletes a tag dropped there. */
    private static final float DELETE_AREA = 0.15f;

    private final Rect hit = new Rect();
    private View displayRangeView;
    private OnMoveViewListener onMoveViewListener;
    private PictureTagView touching;
    private float lastX;
    private float lastY;

    public PictureTagLayout(Context context) {
        super(context);
    }

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveViewListener(OnMoveViewListener listener) {
        this.onMoveViewListener = listener;
    }

    /** The view (the picture) tags are kept within. */
    public void setDisplayRangeView(View view) {
        this.displayRangeView = view;
    }

    /** Adds a goods tag (a SearchShopBean.ListBean) with its left edge at x, centred on y. */
    public PictureTagView addTag(Context context, int x, int y, Object bean) {
        PictureTagView tag = new PictureTagView(context, PictureTagView.Direction.Right);
        tag.inputSetTag(bean);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        addView(tag, params);
        return tag;
    }

    /** Shows a tag with its left edge at x, top at y; one that isn't movable can't be dragged. */
    public PictureTagView showTag(int x, int y, boolean movable) {
        PictureTagView tag = new PictureTagView(getContext(), PictureTagView.Direction.Right);
        tag.setEnabled(movable);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        addView(tag, params);
        return tag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touching = tagAt((int) ev.getX(), (int) ev.getY());
            lastX = ev.getX();
            lastY = ev.getY();
            if (touching != null) {
                notifyMove(STATE_DOWN, false);
            }
        }
        return touching != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touching == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveBy(touching, event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                notifyMove(STATE_MOVE, overDeleteArea(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean delete = overDeleteArea(event.getY());
                PictureTagView tag = touching;
                touching = null;
                if (delete) {
                    removeView(tag);
                }
                if (onMoveViewListener != null) {
                    onMoveViewListener.onMoveView(STATE_UP, tag.getDirection(), delete, tagName(tag));
                }
                return true;
            default:
                return true;
        }
    }

    private boolean overDeleteArea(float y) {
        return y > getHeight() * (1 - DELETE_AREA);
    }

    private void notifyMove(int state, boolean isDelete) {
        if (onMoveViewListener != null && touching != null) {
            onMoveViewListener.onMoveView(state, touching.getDirection(), isDelete, tagName(touching));
        }
    }

    private static String tagName(PictureTagView tag) {
        return tag.goodsBean == null ? "" : String.valueOf(tag.goodsBean.getSku_name());
    }

    private PictureTagView tagAt(int x, int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof PictureTagView && child.getVisibility() == VISIBLE && child.isEnabled()) {
                child.getHitRect(hit);
                if (hit.contains(x, y)) {
                    return (PictureTagView) child;
                }
            }
        }
        return null;
    }

    /** Moves the tag, keeping it inside the display range (or this layout without one). */
    private void moveBy(View tag, float dx, float dy) {
        LayoutParams params = (LayoutParams) tag.getLayoutParams();
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();
        if (displayRangeView != null && displayRangeView.getWidth() > 0) {
            left = (int) displayRangeView.getX();
            top = (int) displayRangeView.getY();
            right = left + displayRangeView.getWidth();
            bottom = Math.max(top + displayRangeView.getHeight(), (int) (getHeight() * (1 - DELETE_AREA / 2)));
        }
        params.leftMargin = clamp((int) (params.leftMargin + dx), left, right - tag.getWidth());
        params.topMargin = clamp((int) (params.topMargin + dy), top, bottom - tag.getHeight());
        tag.setLayoutParams(params);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
