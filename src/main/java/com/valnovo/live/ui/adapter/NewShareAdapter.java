/*
 * Binds share targets to rows with a name and an icon. The constructor takes no data, so rows
 * appear only once items are supplied through the base adapter.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.NewShareBean;

public class NewShareAdapter extends BaseQuickAdapter<NewShareBean, BaseViewHolder> {

    private Context context;

    public NewShareAdapter() {
        super(R.layout.dialog_share_live_room_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShareBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getName());
        // The icon value is a drawable resource id, set directly rather than loaded from a URL.
        helper.setImageResource(R.id.iv, item.getIcon());
    }
}
