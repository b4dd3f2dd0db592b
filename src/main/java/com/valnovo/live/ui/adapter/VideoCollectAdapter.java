/*
 * Binds collected-video cells showing a cover image and a count, and sizes each card to a third of
 * the screen width with a fixed 123:165 aspect ratio.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class VideoCollectAdapter  extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public VideoCollectAdapter() {
        super(R.layout.adapter_videocollect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        CardView cardView  = helper.getView(R.id.cardview);
        TextView coll_number = helper.getView(R.id.coll_number);
        coll_number.setText(item.getZan_sum());
        GlideUtil.getInstance().loadWebp(mContext, item.getCover_url(), iv_cover);
        // Example: a 1080px screen with 6dp = 18px gives (1080 − 18) / 3 = 354px wide, and the
        // height is 354 × 165 / 123 = 474px after integer division.
        int width = (DimensUtil.getInsatance().getwidthPixels(mContext) - DensityUtil.dip2px(mContext, 6 )) / 3;
        // The cast requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        // The top margin of 12 is in raw pixels, not dp.
        layoutParams.setMargins(0,12,0,0);
        layoutParams.width = width;
        layoutParams.height = width * 165 / 123;
        cardView.setLayoutParams(layoutParams);
    }
}
