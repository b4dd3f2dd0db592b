/*
 * Shows each command entry's command text in one row of the command content layout, one row per
 * item of the list passed to the constructor.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CommandListBean;

import java.util.List;

public class CommandMenuContentAdapter extends BaseQuickAdapter<CommandListBean.DataBean, BaseViewHolder> {

    public CommandMenuContentAdapter(List<CommandListBean.DataBean> data) {
        super(R.layout.adapter_command_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListBean.DataBean item) {
        helper.setText(R.id.text_content,item.getCommand());
    }
}
