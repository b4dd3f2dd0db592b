/*
 * Shows the titles of AMap POI search results in a row, capped at six entries. The entry whose
 * position equals selectIndex is marked selected and drawn in a different text colour. It starts
 * at -1, so no entry is highlighted until setSelectIndex is called, and that call refreshes the
 * whole list. Taps are forwarded to OnChildViewClick with the row's adapter position and view.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.valnovo.live.R;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {
    private List<PoiItem> firstItems;
    private Context mContext;
    private int selectIndex=-1;
    public PoiSearchAdapter(final Context context, List<PoiItem> datas) {
        this.mContext=context;
        this.firstItems = datas;
    }

    public void setSelectIndex(int mselectIndex){
        this.selectIndex=mselectIndex;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poisearch, null);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder and reads getAdapterPosition at tap time. This
        // gives the row's current position after rebinding, or RecyclerView.NO_POSITION while the
        // row is being laid out.
        view.setOnClickListener(v -> {
            if (childViewClick != null) {
                childViewClick.itemOnclick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tv_address.setText(firstItems.get(position).getTitle());

        // Both branches set selection and colour so that recycled rows do not keep an old
        // highlight.
        if(selectIndex==position){
            viewHolder.tv_address.setSelected(true);
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.gray_f8f8f8));
        }else{
            viewHolder.tv_address.setSelected(false);
            viewHolder.tv_address.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
        }

        // Each bind replaces the row's layout params with wrap-content width and match-parent
        // height.
        viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        if (firstItems == null) {
            return 0;
        }
        if (firstItems.size() == 0) {
            return 0;
        }

        // With 10 results only the first 6 are shown; with 4, all 4 are shown.
        if (firstItems.size() <= 6) {
            return firstItems.size();
        }
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address;

        public ViewHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
        }
    }

    private OnChildViewClick childViewClick;

    public void setOnChildViewClick(OnChildViewClick refreshPart) {
        childViewClick = refreshPart;
    }

    public interface OnChildViewClick {
        void itemOnclick(int position, View v);
    }
}
