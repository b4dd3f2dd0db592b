/*
 * Inflates its layout into the parent without attaching it; subclasses override refreshData to
 * fill a row, and the default refreshData does nothing.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T>
        extends RecyclerView.ViewHolder {

    public BaseHolder(int viewId, ViewGroup parent, int viewType) {
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(viewId, parent, false));
    }

    public void refreshData(T t, int position) {

    }

}
