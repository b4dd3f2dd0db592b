/*
 * Supplies rows for a delegate list host, one per category in the given list. Each row shows the
 * category title, a fixed view-all label and a nested two-column grid of that category's items.
 * Tapping view-all opens the song sheet list screen with the category title in the "title" extra.
 * The layout helper passed to the constructor is handed back unchanged to the host.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.ui.activity.SongSheetListActivity;

import java.util.List;

public class MusicCategoryAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<CategoryListBean> data;

    public MusicCategoryAdapter(Context context, LayoutHelper layoutHelper, List<CategoryListBean> data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout's root width and height attributes are not
        // applied to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            CategoryListBean categoryListBean=data.get(position);
            viewHolder.textLookAll.setText(StringUtils.getString(R.string.view_all));
            viewHolder.textClassifyTitle.setText(categoryListBean.getTitle());
            // A fresh two-column vertical grid manager and item adapter are set on every bind, so
            // a recycled row never shows the previous category's items.
            viewHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false));
            TwoCategoriesMusicAdapter recommendMusicAdapter = new TwoCategoriesMusicAdapter(categoryListBean.getItem());
            viewHolder.rlvTwoCategories.setAdapter(recommendMusicAdapter);
            // The listener captures this bind's category, so rebinding the holder replaces it with
            // the new row's title.
            viewHolder.textLookAll.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SongSheetListActivity.class);
                intent.putExtra("title",categoryListBean.getTitle());
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return data==null?0:data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so any recycled holder from this adapter fits
        // any row.
        return 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
