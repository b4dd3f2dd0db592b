/*
 * Binds a list of HotLiveListBean rows into a vlayout DelegateAdapter section, as one-column cards
 * or as grid tiles depending on the span count of the GridLayoutHelper it is given. That span
 * count gives every row the same view type. The type decides which views ViewContentHolder looks
 * up, and onBindViewHolder fills only those views. Each row with a player view gets an inline GSY
 * video preview built from the row's pull URL through one shared option builder, muted unless
 * fullscreen. Row taps go to the listener set through setMonLiveClickListener, and in the
 * one-column layout avatar and nickname taps open HomePageActivity.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.ui.dynamic.view.TextureVideoViewOutlineProvider;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The list and layout helper come from the caller and are kept by reference, so the caller must
 * call notify methods on this adapter after changing the list.
 */
public class LiveRecentlyAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    public static final String TAG = "LiveRecentlyAdapter";

    private Context mContext;
    private GridLayoutHelper mLayoutHelper;

    private List<HotLiveListBean> list;
    private onLiveClickListener monLiveClickListener;
    /**
     * A single builder is shared by every bind; each bind overwrites its settings and then builds
     * them into that row's player, so no per-row options are kept here.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * May be left unset; every click handler checks for null before calling it.
     */
    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    public LiveRecentlyAdapter(Context mContext, GridLayoutHelper mLayoutHelper, List<HotLiveListBean> list) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this adapter's rows with this helper; its span count also drives
        // getItemViewType.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, parent, false);
        // The view type is passed on so the holder looks up only the views that this layout
        // variant uses.
        return new ViewContentHolder(layout, viewType);
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        if (holder instanceof ViewContentHolder) {
            final ViewContentHolder contentHolder = (ViewContentHolder) holder;
            final HotLiveListBean bean = list.get(position);

            if (TextUtils.isEmpty(bean.getCity())) {
                // A blank or null city falls back to the localized unknown text.
                contentHolder.mTvLiveCity.setText(StringUtils.getString(R.string.unknown));
            } else {
                contentHolder.mTvLiveCity.setText(bean.getCity());
            }


            // The numeric level is turned into a string before LiveUtils maps it to a badge
            // drawable.
            contentHolder.iv_level.setImageResource    (LiveUtils.getLevelRes(bean.getLevel()+""));
            // With an empty nickname the text is cleared so an earlier bind does not show through.
            if (!TextUtils.isEmpty(bean.getNickname())) {
                contentHolder.mTvLiveNick.setText(bean.getNickname());
            } else {
                contentHolder.mTvLiveNick.setText("");
            }

            //装扮
            if (!TextUtils.isEmpty(bean.getPhoto_frame())) {
                // A present frame URL shows both the frame and its background; otherwise both are
                // hidden so a recycled row does not keep an earlier frame.
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), contentHolder.ivPkQueen);
                contentHolder.ivPkQueen.setVisibility(View.VISIBLE);
                contentHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                contentHolder.ivPkQueen.setVisibility(View.GONE);
                contentHolder.ivPkQueenBg.setVisibility(View.GONE);
            }

            // Read once per bind; a value containing "en" picks the English label images below.
            String local_language = MyApplication.getInstance().getProperty("locallanguage");


            // The status is matched against localized strings, so it only matches when the server
            // text uses the same language as the app resources. Any status other than the live
            // text, including the rest text, gets the leisure label.
            if(Objects.equals(bean.getStatus_desc() , StringUtils.getString(R.string.livein))){
                contentHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
            }else if(Objects.equals(bean.getStatus_desc() , StringUtils.getString(R.string.in_the_rest))){
                if (local_language.contains("en")) {
                    contentHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                } else {
                    contentHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                }
            }else {
                if (local_language.contains("en")) {
                    contentHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                } else {
                    contentHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                }
            }



            // The play tag and position mark the player with its row, so the player manager can
            // tell which list item is currently playing.
            if (contentHolder.gsp_item != null) {

                contentHolder.gsp_item.setPlayTag("LiveRecentlyAdapter");
                contentHolder.gsp_item.setPlayPosition(position);

                Map<String, String> header = new HashMap<>();
                header.put("ee", "33");
                // The builder overwrites the shared option state with this row's URL and position
                // and then applies it to this row's player through build.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)

                        .setUrl(bean.getPull())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag("LiveRecentlyAdapter")
                        .setMapHeadData(header)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Previews start muted in the list; a player that is already
                                // fullscreen keeps its sound. The mute flag is set on the global
                                // GSYVideoManager, not on this row's view alone.
                                if (!contentHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(true);

                                }

                            }
                        })
                        .build(contentHolder.gsp_item);

                // The cover image shows until playback starts; the default drawable covers a
                // missing or failing URL.
                contentHolder.gsp_item.loadCoverImage(bean.getCover_url(), R.mipmap.default_rectangle_hw);
                //设置圆角
                contentHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36.0F));
                // Without clip-to-outline enabled, the outline provider would not round the video
                // surface.
                contentHolder.gsp_item.setClipToOutline(true);


            }

            LinearLayout.LayoutParams cons_par = null;
            // cons is looked up only in grid holders, so in the one-column layout this block is
            // skipped and cons_par stays null.
            if (contentHolder.cons != null) {
                cons_par = (LinearLayout.LayoutParams) contentHolder.cons.getLayoutParams();
                int getwidthPixels = DimensUtil.getInsatance().getwidthPixels(mContext);
                // Two square tiles share the screen width minus 30dp. For example, with 1080px and
                // a density of 3, 30dp is 90px, so each tile is (1080 - 90) / 2 = 495px square.
                cons_par.width = (getwidthPixels - SizeUtils.dp2px(30)) / 2;
                cons_par.height = cons_par.width;

                // The left margin scales with screen width; for example, 1080px gives (int) 15.99
                // = 15px.
                cons_par.leftMargin = (int) (getwidthPixels * 0.01481);


                contentHolder.cons.setLayoutParams(cons_par);
            }


            // The player's layout params are read and set back unchanged. The cons_par values
            // below repeat the ones set above and are not applied again here.
            LinearLayout.LayoutParams gsp_item_par = (LinearLayout.LayoutParams) contentHolder.gsp_item.getLayoutParams();
            int wwidth = DimensUtil.getInsatance().getwidthPixels(mContext);
            if (cons_par != null) {
                cons_par.width = (wwidth - SizeUtils.dp2px(30)) / 2;
                cons_par.height = cons_par.width;
            }

            contentHolder.gsp_item.setLayoutParams(gsp_item_par);

            // Every row has the same type, because getItemViewType depends only on the span count
            // and not on the position.
            if (getItemViewType(position) == 0x86) {
                contentHolder.mTvLiveTime.setText(bean.getCreate_time());

                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.mIvLiveUserPic);
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), contentHolder.mIvAvatar);
                // The audience count is always shown here, even when it is zero.
                contentHolder.mTvLiveNum.setText(bean.getAudience() + "");

                if (TextUtils.isEmpty(bean.getTitle())) {
                    // A title-less card hides the title view, so the card collapses instead of
                    // leaving a blank line.
                    contentHolder.mLiveTitle.setVisibility(View.GONE);
                } else {
                    contentHolder.mLiveTitle.setVisibility(View.VISIBLE);
                    contentHolder.mLiveTitle.setText(bean.getTitle());
                }

                contentHolder.mIvAvatar.setOnClickListener(v -> {
                    Intent intent1 = new Intent(mContext, HomePageActivity.class);
                    // The profile page receives the anchor's user id under the "user_id" extra.
                    intent1.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent1);
                });

                contentHolder.mTvLiveNick.setOnClickListener(v -> {
                    Intent intent1 = new Intent(mContext, HomePageActivity.class);
                    intent1.putExtra("user_id", bean.getUser_id());
                    mContext.startActivity(intent1);
                });

                contentHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        // The current layout position is read at click time, so the reported index
                        // stays correct if rows moved after bind. The bean, however, is the one
                        // captured at bind.
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);
                    }
                });

            }else if (getItemViewType(position) == 0x7C) {
                GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCoverUrl(), contentHolder.iv_cover);

                if (bean.getAudience() != 0) {
                    // A zero audience leaves the count blank rather than showing 0.
                    contentHolder.watch_num.setText(bean.getAudience() + "");
                } else {
                    contentHolder.watch_num.setText("");
                }
                // The count text is restyled on every bind through FontsUtils with the "medium"
                // weight.
                FontsUtils.getInstance().setOcticons("medium", contentHolder.watch_num);


                contentHolder.itemView.setOnClickListener(v -> {
                    if (monLiveClickListener != null) {
                        monLiveClickListener.onLiveClickListener(contentHolder.getLayoutPosition(), bean);
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //根据你的逻辑来返回viewType
        if (mLayoutHelper.getSpanCount() == 1) {
            return 0x86;
        } else {
            return 0x7C;
        }

    }


    public interface onLiveClickListener {
        /**
         * Receives the row's layout position at click time and the bean bound to that row.
         */
        void onLiveClickListener(int pos, HotLiveListBean videoLocation);
    }

    /**
     * Fills only the fields of its view type and leaves the rest null: the card type never sets
     * cons, iv_cover or watch_num, and the grid type never sets mIvAvatar, mTvLiveTime,
     * mTvLiveNum, mIvLiveUserPic or mLiveTitle. Bind code must touch only the fields its type
     * looks up.
     */
    class ViewContentHolder extends MainViewHolder {
        ImageView      mIvAvatar;
        LottieAnimationView mLottView;

        ImageView iv_level;
        ImageView iv_live_type;

        TextView mTvLiveNick, mTvLiveTime, mTvLiveCity, mTvLiveNum,watch_num;
        ImageView    mIvLiveUserPic, iv_cover,ivRest;
        TextView mLiveTitle;
        ConstraintLayout cons;
        ImageView   ivPkQueen;
        ImageView ivPkQueenBg;
        SampleCoverVideo gsp_item;//直播间视频播放

        public ViewContentHolder(View itemView, int varType) {
            super(itemView);

            if (varType == 0x86) {
                ivRest = (ImageView) itemView.findViewById(R.id.iv_rest);
                mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                mTvLiveNick = (TextView) itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = (TextView) itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = (TextView) itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = (TextView) itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = (ImageView) itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = (TextView) itemView.findViewById(R.id.live_title);
                ivPkQueen = (ImageView) itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = (ImageView) itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.mLottView);

                iv_live_type = itemView.findViewById(R.id.iv_live_type);
                gsp_item = (SampleCoverVideo) itemView.findViewById(R.id.gsp_item);

                iv_level = (ImageView) itemView.findViewById(R.id.iv_level);


                // The cast needs the picture's parent in the card layout to be a FrameLayout. The
                // picture is made square at screen width minus 10dp.
                FrameLayout.LayoutParams mIvLiveUserPic_Params = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);
                mIvLiveUserPic_Params.width = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic_Params.height = width - DensityUtil.dip2px(mContext, 10);
                mIvLiveUserPic.setLayoutParams(mIvLiveUserPic_Params);
                // The same params instance goes to the frame background, so it matches the
                // picture's size and position.
                ivPkQueenBg.setLayoutParams(mIvLiveUserPic_Params);

            } else {
                ivRest = (ImageView) itemView.findViewById(R.id.iv_rest);
                iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
                watch_num = (TextView) itemView.findViewById(R.id.watch_num);
                iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
                // The nickname view's id comes from the tiui library's R class, not from the
                // app's.
                mTvLiveNick = (TextView) itemView.findViewById(cn.tillusory.tiui.R.id.tv_title);
                mTvLiveCity = (TextView) itemView.findViewById(R.id.tv_live_city);
                cons = (ConstraintLayout) itemView.findViewById(R.id.cons);
                mLottView = (LottieAnimationView) itemView.findViewById(R.id.mLottView);
                ivPkQueen = (ImageView) itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = (ImageView) itemView.findViewById(R.id.iv_pk_queen_bg);

                iv_live_type = itemView.findViewById(R.id.iv_live_type);
                gsp_item = (SampleCoverVideo) itemView.findViewById(R.id.gsp_item);
                iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            }
        }
    }
}
