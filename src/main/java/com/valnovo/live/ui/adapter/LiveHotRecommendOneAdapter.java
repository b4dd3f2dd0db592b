/*
 * Supplies the cells of a recommended-live grid section to a vlayout DelegateAdapter, showing at
 * most the first four entries of the given list. onCreateViewHolder inflates one item layout and
 * wraps it in a ViewHolder whose views ButterKnife binds. onBindViewHolder fills those views from
 * the entry at that position, sizes the cell as a square about half the screen wide, and
 * configures the cell's video player from one builder object shared by all binds. Clicks on the
 * cell or on its top frame go to the listener set through setOnItemClickListener, which is read at
 * click time.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class LiveHotRecommendOneAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    public static final String TAG = LiveHotRecommendOneAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener;
    /**
     * Held by reference as passed, so changes to this list show up in the next getItemCount and
     * bind calls.
     */
    private List<HotLiveListInfo.DataBean.RecommendOneBean> list;
    private GSYVideoHelper videoHelper;
    private int mPlayType = 0;
    /**
     * One builder reused by every bind. Each bind sets its options again before build, so any
     * option not set in onBindViewHolder would carry over from the previously bound item.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public void setOnItemClickListener(OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LiveHotRecommendOneAdapter(Context context, LayoutHelper layoutHelper, List<HotLiveListInfo.DataBean.RecommendOneBean> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied; the next
        // lines attach wrap-content params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final HotLiveListInfo.DataBean.RecommendOneBean recommendOneBean = list.get(position);
            GlideUtil.getInstance().loadWebpCustomCorner(mContext, recommendOneBean.getCover_url(), viewHolder.ivCover,
                    12.0F);
            // The level icon comes from a fixed key rather than from the entry, so every cell
            // shows the same level image.
            viewHolder.iv_level.setImageResource(LiveUtils.getLevelRes("27"));
            if (TextUtils.isEmpty(recommendOneBean.getCity())) {
                viewHolder.tvLiveCity.setText(StringUtils.getString(R.string.unknown));
            } else {
                viewHolder.tvLiveCity.setText(recommendOneBean.getCity());
            }
            String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
            // Only a status equal to the localized live string gets the live label. Any other
            // status, including the rest string, gets the leisure label, and uses the English
            // image when the stored language property contains "en".
            if (Objects.equals(recommendOneBean.getStatus_desc(), StringUtils.getString(R.string.livein))) {
                viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);
            } else {
                if (!Objects.equals(recommendOneBean.getStatus_desc(), StringUtils.getString(R.string.in_the_rest))) {
                    if (locallanguage.contains("en")) {
                        viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                    } else {
                        viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                    }
                } else {
                    if (locallanguage.contains("en")) {
                        viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure_en);
                    } else {
                        viewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_leisure);
                    }
                }
            }
            if (!TextUtils.isEmpty(recommendOneBean.getNickname())) {
                viewHolder.tvTitle.setText(recommendOneBean.getNickname());
            } else {
                viewHolder.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(recommendOneBean.getPhoto_frame())) {
                GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, recommendOneBean.getPhoto_frame(), viewHolder.ivPkQueen);
                viewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                viewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPkQueen.setVisibility(View.GONE);
                viewHolder.ivPkQueenBg.setVisibility(View.GONE);
            }
            // An audience of exactly "0" leaves the count empty; any other value is shown as its
            // text.
            if (TextUtils.equals(recommendOneBean.getAudience(), "0")) {
                viewHolder.watchNum.setText("");
            } else {
                viewHolder.watchNum.setText("" + recommendOneBean.getAudience());
            }
            FontsUtils.getInstance().setOcticons("medium", viewHolder.watchNum);

            // The tag and position are set on the player here and again in the builder below.
            // Together they tie this player to this adapter and this row for the shared video
            // manager.
            viewHolder.gsp_item.setPlayTag(LiveHotRecommendOneAdapter.TAG);
            viewHolder.gsp_item.setPlayPosition(position);

            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");

            // build applies every option to this holder's player. The URL is the entry's pull
            // address, and the header map goes with the stream request.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                    .setUrl(recommendOneBean.getPull())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setAutoFullWithSize(true)
                    .setLockLand(true)
                    .setPlayTag(LiveHotRecommendOneAdapter.TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position).setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (!viewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                        //静音
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }
            }).build(viewHolder.gsp_item);

            viewHolder.gsp_item.loadCoverImage(recommendOneBean.getCover_url(), R.mipmap.default_rectangle_hw);
            // Clipping the player to the outline this provider builds with 36.0F trims the video
            // surface to that shape.
            viewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36.0F));
            viewHolder.gsp_item.setClipToOutline(true);

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewHolder.cons.getLayoutParams();
            // Cell width is half of the screen width left after 33dp of spacing, and the height
            // equals the width. For example, a 1080px screen at density 3 gives (1080 - 99) / 2 =
            // 490 px, with integer division dropping the half pixel.
            linearLayoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33.0F)) / 2;
            linearLayoutParams.height = linearLayoutParams.width;

            // Even positions get a 12dp left margin and odd positions get 6dp, so the margins
            // alternate from cell to cell.
            if (position % 2 == 0) {
                linearLayoutParams.leftMargin = DensityUtil.dip2px(mContext, 12.0F);
            } else {
                linearLayoutParams.leftMargin = DensityUtil.dip2px(mContext, 6.0F);
            }
            viewHolder.cons.setLayoutParams(linearLayoutParams);

            // The player gets the same square size as its container, so the video fills the cell.
            LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) viewHolder.gsp_item.getLayoutParams();
            linearLayoutParams1.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33.0F)) / 2;
            linearLayoutParams1.height = linearLayoutParams1.width;
            viewHolder.gsp_item.setLayoutParams(linearLayoutParams1);

            // The whole cell and the top frame both report the entry captured at bind time. The
            // listener is checked on each click, so one set after binding still receives clicks.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, recommendOneBean);
                }
            });
            viewHolder.fl_top.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, recommendOneBean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Caps the section at four cells: 7 entries give 4, 3 give 3, and a null list gives 0.
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            if (list.size() > 4) {
                size = 4;
            } else {
                size = list.size();
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell reports the same view type 2, so all holders come from the one layout
        // inflated above.
        return 2;
    }


    class ViewHolder extends MainViewHolder {

        @BindView(R.id.fl_top)
        FrameLayout fl_top;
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
        @BindView(R.id.barrier)
        Barrier barrier;
        @BindView(R.id.iv_live_type)
        ImageView iv_live_type;
        @BindView(R.id.iv_level)
        ImageView iv_level;
        @BindView(R.id.iv_pk_queen_bg)
        ImageView ivPkQueenBg;
        @BindView(R.id.iv_pk_queen)
        ImageView ivPkQueen;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.gsp_item)
        SampleCoverVideo gsp_item;
        @BindView(R.id.ll_all)
        LinearLayout ll_all;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
