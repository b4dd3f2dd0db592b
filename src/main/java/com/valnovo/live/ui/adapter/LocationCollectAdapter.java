/*
 * Shows saved locations in rows that each have a cover image and name, street, city and score
 * text, all taken from VideoLocation getters.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoLocation;
import com.valnovo.live.utils.GlideUtil;

/**
 * 定位收藏
 */
public class LocationCollectAdapter extends BaseQuickAdapter<VideoLocation, BaseViewHolder> {

    public LocationCollectAdapter() {
        // Only the row layout is given here; no initial data list is passed.
        super(R.layout.layout_location_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoLocation item) {
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        // Each setText returns the holder, so the four text fields are filled in one chained call.
        helper.setText(R.id.text_Name, item.getName())
                .setText(R.id.street_tv, item.getStreet_address())
                .setText(R.id.tv_city, item.getCity_name())
                .setText(R.id.text_joinNum, item.getComment_score());
    }
}
