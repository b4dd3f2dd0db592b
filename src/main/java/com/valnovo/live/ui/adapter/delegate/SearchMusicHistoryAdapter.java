/*
 * Shows music search history entries in a RecyclerView, one row per entry with the entry's name
 * and a clear button. The owner fills the list through setDataList, which replaces every entry and
 * redraws. The owner also registers two optional callbacks. onBindViewHolder routes taps on the
 * clear button and on the row itself to those callbacks with the row's position. The listener
 * decides what to do, such as removing an entry or searching again.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.MusicSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicHistoryAdapter extends RecyclerView.Adapter<SearchMusicHistoryAdapter.MyViewHolder> {

    /**
     * The adapter owns this list: setDataList copies entries into it, so changes to the caller's
     * list show only after the next setDataList call.
     */
    private List<MusicSearchHistory> searchHistoryList = new ArrayList<>();
    /**
     * Both listeners may stay null; each click handler checks first, so a tap with no listener
     * registered does nothing.
     */
    private onCloseClickListener onCloseClickListener;
    private SearchMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses adapter_search_history_item, whatever viewType is passed.
        return new SearchMusicHistoryAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // position must be below getItemCount; the row shows only getName() of the entry.
        final MusicSearchHistory local = searchHistoryList.get(position);
        myViewHolder.mHistoryKeyWordsTv.setText(local.getName());
        // The lambda captures the position this row was bound with and hands that value to the
        // listener.
        myViewHolder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseListener(position);
            }
        });

        myViewHolder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) {
                onClickHistoryItemListener.onHistoryItemListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }


    /**
     * Empties the list, then copies all of dataList, so an empty dataList clears the view and a
     * null one makes addAll throw. notifyDataSetChanged redraws every row because no finer change
     * is reported.
     */
    public void setDataList(List<MusicSearchHistory> dataList) {
        if (searchHistoryList.size() > 0)
            searchHistoryList.clear();
        searchHistoryList.addAll(dataList);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_keywords)
        TextView mHistoryKeyWordsTv;
        @BindView(R.id.clear_keywords_ib)
        ImageButton mClearKeyWordsIb;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the bound position when a row's clear button is tapped.
     */
    public interface onCloseClickListener {
        void onCloseListener(int pos);

    }

    /**
     * Receives the bound position when the row itself, not its clear button, is tapped.
     */
    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int pos);

    }
}
