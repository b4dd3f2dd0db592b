/*
 * Lists sing search history entries in a RecyclerView, using the same row layout as the music
 * history list: each row shows an entry's name and a clear button. setDataList swaps in a new set
 * of entries and redraws everything. Two optional listeners, set independently, receive the bound
 * position when the clear button or the row is tapped, so any removal or new search happens in the
 * owner, not here.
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
import com.valnovo.live.entity.MusicSingSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchSingMusicHistoryAdapter extends RecyclerView.Adapter<SearchSingMusicHistoryAdapter.MyViewHolder> {

    /**
     * Kept by this adapter and never replaced; setDataList copies entries in rather than storing
     * the caller's list.
     */
    private List<MusicSingSearchHistory> searchHistoryList = new ArrayList<>();
    /**
     * Either listener may be null; the click lambdas check before each call, so unregistered taps
     * are ignored.
     */
    private SearchSingMusicHistoryAdapter.onCloseClickListener onCloseClickListener;
    private SearchSingMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchSingMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchSingMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates adapter_search_history_item without attaching it
        // to parent.
        return new SearchSingMusicHistoryAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // Expects position within getItemCount; only getName() of the entry is displayed.
        final MusicSingSearchHistory local = searchHistoryList.get(position);
        myViewHolder.mHistoryKeyWordsTv.setText(local.getName());
        // The position passed on is the one captured when this row was bound.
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
     * Clears the old entries and copies all of dataList. For example, binding three entries and
     * then an empty list leaves zero rows; a null dataList throws from addAll. Every visible row
     * is redrawn via notifyDataSetChanged.
     */
    public void setDataList(List<MusicSingSearchHistory> dataList) {
        if (searchHistoryList.size() > 0)
            searchHistoryList.clear();
        searchHistoryList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Inner holder whose constructor binds both fields through ButterKnife, so they are set before
     * any bind call uses them.
     */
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
     * Called with the bound position after a tap on the row's clear button.
     */
    public interface onCloseClickListener {
        void onCloseListener(int pos);

    }

    /**
     * Called with the bound position after a tap on the row body.
     */
    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int pos);

    }
}
