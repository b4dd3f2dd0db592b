/*
 * Shows video channel tiles: each channel name is mapped to a bundled mipmap icon, which is loaded
 * into iv_channel through GlideUtil, and the name is written as the tile label. The layout
 * resource and data list come from the caller, so whatever layout is passed must contain
 * iv_channel and tv_channel.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.FilmChannelResponse;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class ChannelVideoAdapter extends BaseQuickAdapter<FilmChannelResponse, BaseViewHolder>
{
    private Context context;

    public ChannelVideoAdapter(Context context,int layoutResId, List<FilmChannelResponse>data)
    {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmChannelResponse item) {
        // Rows with an empty name are skipped entirely, leaving both the icon and the label as the
        // recycled view last had them.
        if (!TextUtils.isEmpty(item.getName())) {
            String strType = item.getName();
            // Zero is the fallback: a name that matches none of the fixed category labels in the
            // switch keeps iconId at 0, and that value is still passed to loadNativeResource.
            int iconId = 0;
            // Matching is exact string equality on the whole name, so extra spaces or other text
            // around a label miss every case.
            switch (strType) {
                case "萌宠":
                    iconId = R.mipmap.ic_video_pets;
                    break;
                case "生活":
                    iconId = R.mipmap.ic_video_lift;
                    break;
                case "美食":
                    iconId = R.mipmap.ic_video_cate;
                    break;
                case "搞笑":
                    iconId = R.mipmap.ic_video_funny;
                    break;
                case "游戏":
                    iconId = R.mipmap.ic_video_game;
                    break;
                case "电影":
                    iconId = R.mipmap.ic_video_video;
                    break;
                case "童趣":
                    iconId = R.mipmap.ic_video_children;
                    break;
                case "综艺":
                    iconId = R.mipmap.ic_video_variety;
                    break;
                case "音乐":
                    iconId = R.mipmap.ic_video_music;
                    break;
                case "科技":
                    iconId = R.mipmap.ic_video_science;
                    break;
                case "其他":
                    iconId = R.mipmap.ic_video_other;
                    break;
                case "妹纸":
                    iconId = R.mipmap.ic_video_sister;
                    break;
                case "全部":
                    iconId = R.mipmap.all;
                    break;
            }

            // The icon is loaded before the label is set, using the id chosen by the switch above.
            GlideUtil.getInstance().loadNativeResource(mContext,iconId, (ImageView) helper.getView(R.id.iv_channel));
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_channel, item.getName());
            }
        }
    }
}
