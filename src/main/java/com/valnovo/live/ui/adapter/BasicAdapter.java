package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list/grid adapters: holds the items and a square layout for three-column grids
 * (each cell a third of the screen width). Subclasses write getView.
 */
public abstract class BasicAdapter extends BaseAdapter {
    protected Context mContext;
    protected List list = new ArrayList();
    /** A square cell one third of the screen wide. */
    protected FrameLayout.LayoutParams frameParams;

    public BasicAdapter(Context context) {
        this.mContext = context;
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        frameParams = new FrameLayout.LayoutParams(size, size);
    }

    /** Uses the given list by reference, so later additions show after notifyDataSetChanged. */
    public BasicAdapter setList(List list) {
        this.list = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
        return this;
    }

    public List getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
