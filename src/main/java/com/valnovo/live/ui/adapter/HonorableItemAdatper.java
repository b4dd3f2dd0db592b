/*
 * Binds each HonorableCarBean.ListBean to a card row: a webp icon loaded through GlideUtil with a
 * default image and a corner argument of 0, and four text views filled from seo_desc, describe,
 * name and price_desc.
 */
package com.valnovo.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.HonorableCarBean;
import com.valnovo.live.utils.GlideUtil;

public class HonorableItemAdatper extends BaseQuickAdapter<HonorableCarBean.ListBean, BaseViewHolder> {
    public HonorableItemAdatper() {
        super(R.layout.adapter_honorable_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, HonorableCarBean.ListBean item) {
        ImageView iv_card_item = helper.getView(R.id.iv_card_item);
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(helper.itemView.getContext(), item.getIcon(), iv_card_item,0);
        helper.setText(R.id.tv_new_arrival,item.getSeo_desc())
                .setText(R.id.tv_enter_honorable,item.getDescribe())
                .setText(R.id.tv_luxury_super_run,item.getName())
                .setText(R.id.tv_bean_num,item.getPrice_desc());
        helper.setOnClickListener(R.id.ib_buy,(view) -> {

        });
    }
}
