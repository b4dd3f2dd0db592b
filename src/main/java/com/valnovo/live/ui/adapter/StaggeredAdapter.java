/*
 * Supplies video cards to a vlayout DelegateAdapter section, placed by the LayoutHelper handed to
 * the constructor. The list passed in is held, not copied, so setData and setAddData change the
 * caller's list and then redraw everything. onCreateViewHolder reads the screen width into a
 * field. onBindViewHolder then uses that width to size each card from the video's width and
 * height, pick the moving or still cover, fill the play, like and caption text, and show a badge
 * for treasure chests. Taps are passed by position to an optional OnClickListener.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class StaggeredAdapter extends DelegateAdapter.Adapter{
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private List<VideoInfo> videoInfoList;
    /**
     * Screen width in pixels, written in onCreateViewHolder. Binding depends on it, which works
     * because a holder is always created before it is bound.
     */
    private float width;
    private OnClickListener onClickListener;
    /**
     * Appends to the held list, then rebinds every item rather than only the new range.
     */
    public void setAddData(List<VideoInfo> data ){
        videoInfoList.addAll(data);
        this.notifyDataSetChanged();
    }
    /**
     * Empties the held list in place and refills it with the new items. The list object stays the
     * same, so any outside reference to it sees the change.
     */
    public void setData(List<VideoInfo> data) {
        videoInfoList.removeAll(videoInfoList);
        videoInfoList.addAll(data);

        this.notifyDataSetChanged();
    }
    public StaggeredAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        videoInfoList = data;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return videoInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        return new StaggeredViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_staggered_view, parent, false));
    }

    static class StaggeredViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_videocover,ivtreasure;
        private TextView tv_playnum, tv_commend_num, tv_title;

        public StaggeredViewHolder(View itemView) {
            super(itemView);


            this.iv_videocover = itemView.findViewById(R.id.iv_videocover);
            this.ivtreasure = itemView.findViewById(R.id.ivtreasure);
            this.tv_playnum = itemView.findViewById(R.id.tv_playnum);
            this.tv_commend_num = itemView.findViewById(R.id.tv_commend_num);
            this.tv_title = itemView.findViewById(cn.tillusory.tiui.R.id.tv_title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaggeredViewHolder staggeredViewHolder = (StaggeredViewHolder)holder;
        // The 200 height is only a starting value; both branches below replace it.
        VirtualLayoutManager.LayoutParams lp = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // Cards are half the screen width less a 15dp gap. With known dimensions the height
        // follows the video's height-to-width ratio; otherwise the card is square. For example, at
        // 1080 px wide with 15dp = 45 px, a video without dimensions gets (1080 - 45) / 2 = 517.5,
        // stored as 517 px.
        if (videoInfoList.get(position).getWidth() > 0 && videoInfoList.get(position).getHeight() >0){
            lp.height = (int) (videoInfoList.get(position).getHeight()/videoInfoList.get(position).getWidth() * ((width - DimensUtil.dp2px(mContext,15))/2));
        }else {
            lp.height = (int) (((width - DimensUtil.dp2px(mContext,15))/2));
        }

        staggeredViewHolder.itemView.setLayoutParams(lp);
        // A non-empty animate_url wins over cover_url. A null or empty animate_url falls back to
        // cover_url, and when both are missing no image load is started.
        if (videoInfoList.get(position).getAnimate_url() != null){
            if(videoInfoList.get(position).getAnimate_url().equals("")){
                if (videoInfoList.get(position).getCover_url() != null) {
                    GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover,
                            R.mipmap.image_placeholder_long_2, 12);
                }
            }else {
                GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getAnimate_url(),
                        staggeredViewHolder.iv_videocover,
                        R.mipmap.image_placeholder_long_2, 12);
            }
        }else {
            if (videoInfoList.get(position).getCover_url() != null) {
                GlideUtil.getInstance().loadCustomizeRoundImage(mContext, videoInfoList.get(position).getCover_url(), staggeredViewHolder.iv_videocover,
                        R.mipmap.image_placeholder_long_2, 12);
            }
        }

        // Each text is set only when its value is non-null; the count strings get a localized word
        // appended.
        if (videoInfoList.get(position).getPlay_sum() != null)
            staggeredViewHolder.tv_playnum.setText(videoInfoList.get(position).getPlay_sum() + StringUtils.getString(R.string.playback));
        if (videoInfoList.get(position).getZan_sum() != null)
            staggeredViewHolder.tv_commend_num.setText(videoInfoList.get(position).getZan_sum() + StringUtils.getString(R.string.like));
        if (videoInfoList.get(position).getDescribe() != null) {
            staggeredViewHolder.tv_title.setText(videoInfoList.get(position).getDescribe());
        }
        // The listener field is read at tap time, so a listener set later still applies. The
        // position reported is the one captured at this bind.
        staggeredViewHolder.itemView.setOnClickListener(v->{if (onClickListener != null){
            onClickListener.onItemClick(position);
        }});
        // Hidden first so a reused holder does not keep the badge from an earlier item; only the
        // exact string "1" shows it.
        staggeredViewHolder.ivtreasure.setVisibility(View.GONE);
        if (videoInfoList.get(position).getTreasure_chest().equals("1")){
            staggeredViewHolder.ivtreasure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 0, so all cards share one holder type.
        return 0;
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onItemClick(int pos);
    }
}
