// Stand-in for GravitySnapHelper 1.x (the served 2.2.2 lacks the 3-argument GravityPagerSnapHelper): the members this app calls.
package com.github.rubensousa.gravitysnaphelper;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list one page at a time and reports the page it settled on (only when it changed).
 * gravity and enableSnapLastItem are kept: a page fills the list, so every edge snaps alike.
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final int gravity;
    private final boolean enableSnapLastItem;
    private final GravitySnapHelper.SnapListener listener;
    private int lastPosition = RecyclerView.NO_POSITION;

    public GravityPagerSnapHelper(int gravity, boolean enableSnapLastItem, GravitySnapHelper.SnapListener listener) {
        this.gravity = gravity;
        this.enableSnapLastItem = enableSnapLastItem;
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null || rv.getLayoutManager() == null) {
                    return;
                }
                View snapped = findSnapView(rv.getLayoutManager());
                int position = snapped == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(snapped);
                if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                    lastPosition = position;
                    listener.onSnap(position);
                }
            }
        });
    }
}
