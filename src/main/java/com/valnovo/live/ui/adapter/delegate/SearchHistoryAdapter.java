/*
 * Lists past search keywords in a RecyclerView, one row per stored entry. Each row's clear button
 * and row tap are reported by position to optional listeners. setDataList replaces the whole list
 * and redraws every row. getSearchHistoryList hands back the same list object the adapter draws
 * from.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    private List<SearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }


    public void setOnClickHistoryItemListener(SearchHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_history_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Each bind sets the keyword text and replaces both click listeners on the reused holder.
        final SearchHistory searchHistory = searchHistoryList.get(i);
        myViewHolder.mHistoryKeyWordsTv.setText(searchHistory.getName());
        // The listener reports the position as of this bind; since setDataList refreshes every
        // row, positions line up after each replacement.
        myViewHolder.mClearKeyWordsIb.setOnClickListener(v -> {
            // Both listeners are optional; with none set, a tap does nothing.
            if (onCloseClickListener!=null){
                onCloseClickListener.onCloseListener(i);
            }
        });

        myViewHolder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener!=null){
                onClickHistoryItemListener.onHistoryItemListener(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return null ==searchHistoryList?0:searchHistoryList.size();
    }


    /**
     * Clears and then copies, so the adapter keeps its own list object and later changes to data
     * do not show through. data must not be null, since ArrayList.addAll throws on null.
     */
    public void setDataList(List<SearchHistory> data) {
        if (searchHistoryList.size()>0){
            searchHistoryList.clear();
        }
        searchHistoryList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are not drawn until the adapter
     * is notified.
     */
    public List<SearchHistory> getSearchHistoryList(){
        return searchHistoryList;
    }

    public interface onCloseClickListener{
        void onCloseListener(int position);

    }
    public interface onClickHistoryItemListener{
        void onHistoryItemListener(int position);

    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_keywords)
        TextView mHistoryKeyWordsTv;
        @BindView(R.id.clear_keywords_ib)
        ImageButton mClearKeyWordsIb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
