/*
 * Shows category tiles, each with an icon and a title, capped at eight, and opens
 * MusicRecommendActivity with the category id and title as extras when a tile is tapped.
 */
package com.valnovo.live.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.ui.activity.MusicRecommendActivity;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class TwoCategoriesMusicAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {


    public TwoCategoriesMusicAdapter(List<CategoryListBean.ItemBean> data) {
        super(R.layout.adapter_songsheet_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, item.getIcon(), (ImageView) helper.getView(R.id.songsheet_icon), 1f);
        helper.setText(R.id.songsheet_name, item.getTitle());
        // The click listener is set again on every bind, so a recycled tile always opens its
        // current item.
        helper.itemView.setOnClickListener(v->{
            Intent intent = new Intent(mContext, MusicRecommendActivity.class);
            intent.putExtra("category_id" ,item.getCategory_id());
            intent.putExtra("title" ,item.getTitle());
            mContext.startActivity(intent);
        });
    }

    // Show at most 8 items
    @Override
    public int getItemCount() {
        // Only the count is capped; mData is untouched. For example, 12 items give 8, 5 give 5 and
        // null gives 0, so positions 8 and above are never bound.
        return mData == null ? 0 : mData.size() > 8 ? 8 : mData.size();
    }
}
