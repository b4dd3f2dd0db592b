/*
 * Lists command menu entries by name and marks one row as selected. Calling setIsSelect stores the
 * chosen adapter position and redraws every row, so the previous row loses its selected state.
 */
package com.valnovo.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CommandMenuBean;

import java.util.List;

public class CommandMenuAdapter extends BaseQuickAdapter<CommandMenuBean.DataBean, BaseViewHolder> {
    /**
     * -1 matches no row because adapter positions start at 0, so nothing is selected at first.
     */
    private int isSelect = -1;

    public CommandMenuAdapter(List<CommandMenuBean.DataBean> data) {
        super(R.layout.adapter_command_menu, data);
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandMenuBean.DataBean item) {
        helper.setText(R.id.text_menu, item.getName());
        // Selected state is set both ways on each bind, so a recycled row never keeps a stale
        // highlight.
        if (isSelect == helper.getAdapterPosition()){
            helper.itemView.setSelected(true);
        }else {
            helper.itemView.setSelected(false);
        }
    }
}
