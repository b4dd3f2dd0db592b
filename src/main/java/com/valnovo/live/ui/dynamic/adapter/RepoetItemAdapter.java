/*
 * Binds report categories to rows with a title and a checkbox. The checkbox reflects the model's
 * click flag, and taps on it go to the host as child clicks, so the host flips the flag.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.RepoetTypeBean;

public class RepoetItemAdapter extends BaseQuickAdapter<RepoetTypeBean, BaseViewHolder> {
    public RepoetItemAdapter() {
        super(R.layout.view_item_repoet_title);
    }
    @Override
    protected void convert(BaseViewHolder helper, RepoetTypeBean item) {
        CheckBox cbRepoetBox= helper.itemView.findViewById(R.id.cb_repoet);
       helper.setText(R.id.tv_repoet_title,item.getChild_name());
       // The checked state is restored from the model on each bind, so recycled rows match their
       // data.
       cbRepoetBox.setChecked(item.isClick());
        helper.addOnClickListener(R.id.cb_repoet);
    }
}
