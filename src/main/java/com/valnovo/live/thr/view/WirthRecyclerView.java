package com.valnovo.live.thr.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list shown inside a scrolling page: it is as tall as all its items, so the page scrolls
 * instead of the list.
 */
public class WirthRecyclerView extends RecyclerView {
    public WirthRecyclerView(Context context) {
        super(context);
    }

    public WirthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WirthRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expanded);
    }
}
