/*
 * Feeds a vlayout delegate section with at most two recommended live rooms, each drawn as a square
 * card. The card shows a cover, city, nickname, audience count and status badge, an optional frame
 * image and a muted preview player. The section's layout helper is supplied from the constructor.
 * onCreateViewHolder inflates the card, and onBindViewHolder fills it from the bean at that
 * position. Binding also configures one shared GSY option builder onto the holder's player, and a
 * tap forwards the bean to the optional listener.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.HotLiveListInfo;
import com.valnovo.live.listener.OnItemClickListener;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.ui.dynamic.view.TextureVideoViewOutlineProvider;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LiveHotRecommendTwoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    public static final String TAG = LiveHotRecommendTwoAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Optional; while it is null, taps on a card do nothing.
     */
    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean> onItemClickListener;
    /**
     * The caller's list is kept as given, not copied, so later changes to it show up on the next
     * bind.
     */
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> list;
    private GSYVideoHelper videoHelper;
    /**
     * One builder is shared by every bind. Each bind sets its options again and then builds onto
     * that card's player, so a setting left out in one bind would carry over from the previous
     * card.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendTwoAdapter(Context context, LayoutHelper mLayoutHelper, List<HotLiveListInfo.DataBean.RecommendTwoBean> list) {
        this.mContext = context;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }  //展示样式

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, which is why explicit
        // wrap_content LinearLayout params are set next.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int position) {
        if (mainViewHolder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) mainViewHolder);
            // getItemCount never reports more than two, so position is 0 or 1 here and the list
            // must hold at least position + 1 beans.
            HotLiveListInfo.DataBean.RecommendTwoBean dataBean = list.get(position);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, dataBean.getCover_url(), viewHolder.ivCover);
            // A null or empty city falls back to the localized "unknown" string.
            if (TextUtils.isEmpty(dataBean.getCity())) {
                viewHolder.tvLiveCity.setText(StringUtils.getString(R.string.unknown));
            } else {
                viewHolder.tvLiveCity.setText(dataBean.getCity());
            }
            // The level icon comes from a fixed argument, not from the bean, so every card shows
            // the same level.
            viewHolder.ivLevel.setImageResource(LiveUtils.getLevelRes("27"));
            String language1 = MyApplication.getInstance().getProperty("locallanguage");
            // The status text is compared with localized strings. Only the "live" text gets the
            // live label. The rest state and any other status share the leisure badge, whose
            // English variant is picked when the stored language contains "en".
            if (Objects.equals(dataBean.getStatus_desc(), StringUtils.getString(R.string.livein))){
                viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
            }else if (Objects.equals(dataBean.getStatus_desc(), StringUtils.getString(R.string.in_the_rest))){
                if (language1.contains("en")) {
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                } else {
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                }
            }else {
                if (language1.contains("en")) {
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                } else {
                    viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                }
            }
            if (!TextUtils.isEmpty(dataBean.getNickname())) {
                viewHolder.tvTitle.setText(dataBean.getNickname());
            } else {
                viewHolder.tvTitle.setText("");
            }
            // A non-empty frame URL is loaded into ivPkQueen and shows both frame views; otherwise
            // both are hidden, which also resets a recycled card.
            if (!TextUtils.isEmpty(dataBean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, dataBean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }

            // The audience string "0" shows blank; any other value is shown as is, e.g. "128" →
            // "128".
            if (TextUtils.equals(dataBean.getAudience(), "0")) {
                //观看数为0
                viewHolder.watchNum.setText("");
            } else {
                viewHolder.watchNum.setText("" + dataBean.getAudience());
            }
            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);//设置字体

            viewHolder.ivCover.setVisibility(View.VISIBLE);
            // Tag and position let the GSY player match itself to this list row.
            viewHolder.gsp_item.setPlayTag(TAG);
            viewHolder.gsp_item.setPlayPosition(position);
            // A fixed header pair, sent with the stream request through setMapHeadData.
            Map<String, String> header= new HashMap<>();
            header.put("ee", "33");
            // The pull URL is played without caching and without touch gestures. Full-screen
            // rotation and landscape lock are enabled, and the options are applied to this card's
            // player by build.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(dataBean.getPull())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)//设置是否随着系统旋转角度变化
                    .setLockLand(true)//setLockLand 设置横向是否锁住
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)//开启动画
                    .setNeedLockFull(true)///全屏锁屏
                    .setPlayPosition(position)

                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // Once the stream is prepared, audio is muted globally unless this
                            // player is in full screen, so inline previews play silently.
                            super.onPrepared(url, objects);
                            //非全屏时静音播放
                            if (!viewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }
                    })
                    .build(viewHolder.gsp_item);
            // Shows the cover URL, or the default placeholder, on the player until video frames
            // arrive.
            viewHolder.gsp_item.loadCoverImage(dataBean.getCover_url(), R.mipmap.default_rectangle_hw);//加载加载前的封面
            // Rounded corners of radius 36f come from the outline provider; setClipToOutline is
            // what makes the player's content actually clip to it.
            viewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36f));
            viewHolder.gsp_item.setClipToOutline(true);
            //cons
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // The card fills half the screen minus 33dp, computed with integer division. Example:
            // on a 1080 px screen at density 3, dp2px(33) is 99, and (1080 − 99) / 2 = 490 px. The
            // height then copies it, giving a square. The cast assumes cons sits in a
            // LinearLayout.
            layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
            layoutParams.height = layoutParams.width;
            // Even positions (the left card) get a 12dp left margin, odd positions (the right
            // card) 6dp.
            if (position % 2 == 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 12f);
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 6f);
            }
            viewHolder.cons.setLayoutParams(layoutParams);

            //gsp_item
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewHolder.gsp_item.getLayoutParams();
            // The player uses 30dp instead of 33dp; with the same numbers it gets (1080 − 90) / 2
            // = 495 px square.
            linearLayoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(30)) / 2;
            linearLayoutParams.height = linearLayoutParams.width;
            viewHolder.gsp_item.setLayoutParams(linearLayoutParams);

            // The lambda captures this bind's bean and checks the listener at tap time, so a
            // listener set after binding still receives taps.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, dataBean);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at two: a null list → 0, one bean → 1, five beans → 2.
        int size = 0;
        if (list == null) {
            return 0;
        } else if (list.size() <= 2) {
            size = list.size();
        } else {
            size = 2;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 2.
        return 2;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching generated
     * binding class.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.watch_num)
        TextView watchNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_live_city)
        TextView tvLiveCity;
        @BindView(R.id.lottview)
        LottieAnimationView lottview;
        @BindView(R.id.iv_rest)
        ImageView ivRest;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_live_type)
        ImageView iv_live_type;
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.gsp_item)
        SampleCoverVideo gsp_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
