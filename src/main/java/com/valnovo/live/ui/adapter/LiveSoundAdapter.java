/*
 * Lists sound option names, with a single highlighted row whose index is kept in this adapter. On
 * each bind the row's adapter position is compared with that index to choose a selected or
 * unselected background and text colour. Row 0 also shows a no-sound icon.
 */
package com.valnovo.live.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;

import java.util.List;

/**
 * 声音适配器
 */
public class LiveSoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    private int selected = 0;

    public void setSelected(int pos) {
        selected = pos;
        // The whole list is redrawn so the previously highlighted row loses its style as well.
        notifyDataSetChanged();
    }

    public LiveSoundAdapter(List<String> data) {
        super(R.layout.adapter_live_sound, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (helper.getAdapterPosition() == 0) {
            // Only the first row shows the no-sound icon; every other row hides it on rebind.
            helper.setVisible(R.id.iv_noSound, true);
        } else {
            helper.setVisible(R.id.iv_noSound, false);
        }

        helper.setText(cn.tillusory.tiui.R.id.tv_title, item);

        if (selected == helper.getAdapterPosition()) {
            helper.getView(cn.tillusory.tiui.R.id.tv_title).setSelected(true);

            helper.setBackgroundRes(cn.tillusory.tiui.R.id.tv_title, R.drawable.bg_img_setting_select_dialog);
            helper.setTextColor(cn.tillusory.tiui.R.id.tv_title, Color.parseColor("#F8F8F8"));
        } else {
            helper.getView(cn.tillusory.tiui.R.id.tv_title).setSelected(false);

            helper.setBackgroundRes(cn.tillusory.tiui.R.id.tv_title, R.drawable.bg_img_setting_no_select_dialog);
            helper.setTextColor(cn.tillusory.tiui.R.id.tv_title, Color.parseColor("#8C8C8C"));
        }

    }
}
