/*
 * Shows NotifyResponse items as two kinds of row. Type 1 is a time header that shows the item's
 * content. Type 2 shows a title and body and opens the item's URL through JsToJumpUtil when
 * tapped. The layout each row gets depends on the item type each NotifyResponse reports to the
 * multi-item adapter.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.NotifyResponse;

import java.util.List;

public class MsgNotifyAdapter extends BaseMultiItemQuickAdapter<NotifyResponse, BaseViewHolder> {

    public MsgNotifyAdapter(List<NotifyResponse> data) {
        super(data);
        addItemType(1, R.layout.msg_notify_time_item);
        addItemType(2, R.layout.msg_notify_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyResponse item) {
        final Context context = helper.itemView.getContext();
        // Only types 1 and 2 have layouts registered in the constructor. Any other type binds
        // nothing here.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.msg_time, item.getContent());
                break;
            case 2:
                helper.setText(R.id.content_tv, item.getContent());
                helper.setText(R.id.sys_notify, item.getMsg_title());
                helper.itemView.setOnClickListener(v -> {
                    JsToJumpUtil.getInstance().JsTo(item.getUrl(), context, "", false);
                });
                break;
        }
    }
}
