/*
 * A vlayout delegate that always holds exactly one row, an empty-state view. The isemty flag
 * decides at bind time whether that row is shown full width or collapsed to zero height. The flag
 * is read only in onBindViewHolder, so a change made through setIsEmty takes effect on the next
 * bind. When the row is shown, tapping it calls the refresh listener, if one is set.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The view type this row reports, fixed at construction.
     */
    private int type;
    boolean isemty = false;
    /**
     * Holds the most recently created holder.
     */
    ViewHolder holder;

    public EmptyDataAdapter(Context context, LayoutHelper layoutHelper, int type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    private onRefreshListener onRefreshListener;

    public void setOnRefreshListener(EmptyDataAdapter.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder = new ViewHolder(
                LayoutInflater.from(mContext)
                        .inflate(R.layout.empty_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (isemty) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the full width and takes
            // its content's height.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder.itemView.setVisibility(View.VISIBLE);
            // The listener is read when the click happens, so a listener set after binding is
            // still used.
            holder.itemView.setOnClickListener(v -> {
                if (onRefreshListener != null) onRefreshListener.onRefresh();
            });
        } else {
            // The row is collapsed to zero height as well as hidden, so it takes up no space in
            // the vlayout flow.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, 0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // Always one row, whether shown or collapsed.
        return 1;
    }

    public interface onRefreshListener {

        void onRefresh();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout empty_ll;

        public ViewHolder(View contentView) {
            super(contentView);
            empty_ll = (LinearLayout) contentView.findViewById(R.id.empty_ll);
        }

    }


}
