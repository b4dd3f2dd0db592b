/*
 * Binds recommended confession entries to a row showing the entry's content and its from-name.
 */
package com.valnovo.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.ProfessClassfyListBean;

public class ConfessionRecommendAdapter extends BaseQuickAdapter<ProfessClassfyListBean.DataBean, BaseViewHolder> {
    public ConfessionRecommendAdapter() {
        super(R.layout.view_item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessClassfyListBean.DataBean item) {
        helper.setText(R.id.txContent,item.getContent());
        helper.setText(R.id.tx_famous_teacher,item.getFromname());
    }
}
