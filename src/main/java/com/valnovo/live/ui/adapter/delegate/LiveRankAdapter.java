package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.entity.response.HotLiveAllList;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.ui.live.adapter.LiveRankListAdapter;

import java.util.List;

/**
 * The ranking entries section of the live home page: one row per HotLiveAllList, each row a
 * horizontal strip of its navigation entries (icon, tap opens the entry's link).
 */
public class LiveRankAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final List<HotLiveAllList> mList;

    public LiveRankAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveAllList> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        return new RankHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        RankHolder rankHolder = (RankHolder) holder;
        HotLiveAllList item = mList.get(position);
        if (item.getItemNav() != null) {
            rankHolder.adapter.addList(item.getItemNav());
        } else {
            rankHolder.adapter.clear();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class RankHolder extends MainViewHolder {
        final LiveRankListAdapter adapter = new LiveRankListAdapter();

        RankHolder(RecyclerView itemView) {
            super(itemView);
            itemView.setAdapter(adapter);
        }
    }
}
