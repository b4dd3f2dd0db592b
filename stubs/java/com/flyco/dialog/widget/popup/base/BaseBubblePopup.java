// Stand-in for FlycoDialog (not served): the members this app calls.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A bubble (the view of onCreateBubbleView on a rounded bubbleColor fill) with a triangle
 * pointing at anchorView, shown below it (gravity BOTTOM) or above it (TOP).
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {
    private View anchorView;
    private int gravity = Gravity.BOTTOM;
    private float triangleWidth;
    private float triangleHeight;
    private int bubbleColor = 0xFFFFFFFF;

    public BaseBubblePopup(Context context) {
        super(context);
        triangleWidth = dp2px(24);
        triangleHeight = dp2px(12);
    }

    public abstract View onCreateBubbleView();

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleWidth(float dp) {
        triangleWidth = dp2px(dp);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleHeight(float dp) {
        triangleHeight = dp2px(dp);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T bubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return (T) this;
    }

    @Override
    public View onCreateView() {
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        View triangle = new View(mContext) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path path = new Path();

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(bubbleColor);
                float cx = getWidth() / 2f;
                path.reset();
                if (gravity == Gravity.TOP) {
                    path.moveTo(cx - triangleWidth / 2, 0);
                    path.lineTo(cx + triangleWidth / 2, 0);
                    path.lineTo(cx, getHeight());
                } else {
                    path.moveTo(cx - triangleWidth / 2, getHeight());
                    path.lineTo(cx + triangleWidth / 2, getHeight());
                    path.lineTo(cx, 0);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        View bubble = onCreateBubbleView();
        bubble.setBackground(CornerUtils.cornerDrawable(bubbleColor, dp2px(5)));
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) triangleHeight);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bp.gravity = Gravity.CENTER_HORIZONTAL;
        if (gravity == Gravity.TOP) {
            column.addView(bubble, bp);
            column.addView(triangle, tp);
        } else {
            column.addView(triangle, tp);
            column.addView(bubble, bp);
        }
        return column;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null || anchorView == null) {
            return;
        }
        View content = mLlTop.getChildAt(0);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int x = location[0] + anchorView.getWidth() / 2 - content.getMeasuredWidth() / 2;
        int y = gravity == Gravity.TOP ? location[1] - content.getMeasuredHeight() : location[1] + anchorView.getHeight();
        mLlTop.setGravity(Gravity.TOP | Gravity.START);
        content.setTranslationX(Math.max(x, 0));
        content.setTranslationY(y);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
