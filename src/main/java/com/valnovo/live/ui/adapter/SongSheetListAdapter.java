/*
 * Binds each song sheet category item to a row. The row shows the item's icon as a square image
 * with a corner radius of 1.0 and its title.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.utils.GlideUtil;

public class SongSheetListAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {


    public SongSheetListAdapter() {
        super(R.layout.adapter_list_songsheet);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CategoryListBean.ItemBean songSheetResponse) {
        ImageView coverIv = baseViewHolder.getView(R.id.cover_iv);
        // The square image loader is given a fixed 1.0 corner value.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, songSheetResponse.getIcon(), coverIv, 1.0F);
        baseViewHolder.setText(R.id.name_tv, songSheetResponse.getTitle());
    }
}
