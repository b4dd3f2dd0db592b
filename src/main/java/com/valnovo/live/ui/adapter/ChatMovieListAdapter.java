/*
 * Binds movie-room chat rows: message text, an optional rounded avatar, and a background chosen by
 * level and VIP flag. Every bind also replaces the row's layout params.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.websocket.ChatBean;

import java.util.List;

public class ChatMovieListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {
    private Context mContext;

    public ChatMovieListAdapter(Context context, List<ChatBean> data) {
        super(R.layout.item_movie_live_chat, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        helper.setText(R.id.tv_chat_2, item.getSendChatMsg());
        // setGone(id, true) makes the avatar visible and false sets it to GONE, so rows without an
        // avatar collapse that space.
        if(!TextUtils.isEmpty(item.getAvatar())){
            helper.setGone(R.id.iv_head,true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        }else{
            helper.setGone(R.id.iv_head,false);
        }

        // Only a level of 50 or below without VIP keeps the plain background; level 51 without
        // VIP, or level 30 with VIP, both get icon_chst_item_bg.
        if (item.getLevel() <= 50 && item.getIsVip() != 1) {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        } else {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        }

        if(!TextUtils.isEmpty(item.getAvatar())){
            helper.setGone(R.id.iv_head,true);
        }else{
            helper.setGone(R.id.iv_head,false);
        }

        // New MATCH_PARENT by WRAP_CONTENT params replace whatever the inflated row had, so each
        // row spans the list width and fits its content height.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
