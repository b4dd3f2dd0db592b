package com.valnovo.live.utils;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表停在条目的起始(或末尾)边；可按页(column 个条目)翻动
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;
    private int column = 1;
    private boolean canPageScroll;
    private OrientationHelper horizontalHelper;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    /** 每页的条目数 */
    public void setColumn(int column) {
        this.column = Math.max(1, column);
    }

    /** 为 true 时快速滑动一次只翻一页 */
    public void setCanPageScroll(boolean canPageScroll) {
        this.canPageScroll = canPageScroll;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private boolean isEnd() {
        return gravity == Gravity.END;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            out[0] = isEnd() ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                    : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = getHelper(layoutManager);
        int first = isEnd() ? manager.findLastVisibleItemPosition() : manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        if (child == null) {
            return null;
        }
        boolean lastComplete = isEnd() ? manager.findFirstCompletelyVisibleItemPosition() == 0
                : manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1;
        if (lastComplete) {
            return null;
        }
        int visible = isEnd() ? helper.getTotalSpace() - helper.getDecoratedStart(child) : helper.getDecoratedEnd(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return manager.findViewByPosition(isEnd() ? first - 1 : first + 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!canPageScroll || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int target = velocityX > 0 ? first + column : first;
        return Math.max(0, Math.min(target, manager.getItemCount() - 1));
    }
}
