/*
 * Binds hot live-stream entries into one section of a vlayout DelegateAdapter, using a full-width
 * card layout when the GridLayoutHelper has one span and a square grid tile otherwise. The span
 * count picks the view type, the view type picks the layout to inflate and the views the holder
 * looks up, and onBindViewHolder fills whichever views exist. Every bind also points the row's
 * SampleCoverVideo at the stream's pull URL through one GSYVideoOptionBuilder shared by all rows.
 * Taps on a row go to the registered onLiveClickListener, and taps on the card avatar open
 * HomePageActivity.
 */
package com.valnovo.live.ui.adapter.delegate;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
 * The list is held by reference and never copied, so a caller that changes it must also notify
 * this adapter.
 */
public class LiveHotListAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    public static final String TAG = "LiveHotListAdapter";
    private final Context mContext;

    /**
     * Passed in by the caller and returned to vlayout unchanged; its span count alone decides the
     * view type of every row.
     */
    private GridLayoutHelper mLayoutHelper;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<HotLiveListBean> list;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private onLiveClickListener monLiveClickListener;
    public void setMonLiveClickListener(onLiveClickListener monLiveClickListener) {
        this.monLiveClickListener = monLiveClickListener;
    }

    /**
     * Gets the row's adapter position at tap time plus the bean that was bound to that row.
     */
    public interface onLiveClickListener{
        public void onLiveClickListener(int position, HotLiveListBean bean);
    }

    /**
     * The builder is created here rather than where the field is declared, so it exists before the
     * first bind.
     */
    public LiveHotListAdapter(Context context, GridLayoutHelper layoutHelper, List<HotLiveListBean> list) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each delegate for its layout helper, so this section is laid out by the
        // grid helper the caller supplied.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = null;
        // 134 comes from getItemViewType when the span count is 1 and selects the card layout;
        // every other value gets the grid tile.
        if (viewType == 134) {
            layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_linear_item, null);
        }
        else{
            layout = LayoutInflater.from(mContext).inflate(R.layout.adapter_livefilm_grid_item, null);
        }
        // viewType is passed on so the holder looks up only the views that exist in the inflated
        // layout.
        return new ViewContentHolder(layout, viewType);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if(holder instanceof ViewContentHolder){
            ViewContentHolder gridViewHolder = ((ViewContentHolder) holder);
            // Views missing from the current layout stay null in the holder, which is why each one
            // is null-checked before use.
            HotLiveListBean bean = list.get(position);
            if (gridViewHolder.mTvLiveCity != null) {
                // An empty or null city shows the localized unknown string, so a recycled row
                // never keeps the previous city.
                if (TextUtils.isEmpty(bean.getCity())) {
                    gridViewHolder.mTvLiveCity.setText(StringUtils.getString(R.string.unknown));
                } else {
                    gridViewHolder.mTvLiveCity.setText(bean.getCity());
                }
            }
            if(gridViewHolder.iv_level != null){
                // Every row gets the same level icon, because the key "27" is fixed.
                gridViewHolder.iv_level.setImageResource(LiveUtils.getLevelRes("27"));
            }
            // Read once per bind; if it contains "en", the rest and attention labels below use
            // their English image variants.
            String language = MyApplication.getInstance().getProperty("locallanguage");
            if(gridViewHolder.iv_live_type != null){
                // The status text is compared with localized strings, so the labels match only
                // when the server sends text in the app's language; any other status falls through
                // to the attention label.
                if (Objects.equals(bean.getStatus_desc(), StringUtils.getString(R.string.livein))) {
                    gridViewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_live);

                } else  if (Objects.equals(bean.getStatus_desc(), StringUtils.getString(R.string.in_the_rest))) {
                    if (language.contains("en")){
                        gridViewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_xiuxi_en);
                    }else {
                        gridViewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_xiuxi);
                    }
                }else {
                    if (language.contains("en")){
                        gridViewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_attention_en);
                    }else {
                        gridViewHolder.iv_live_type.setImageResource(R.mipmap.icon_label_attention);
                    }
                }
            }
            // ivRest is hidden for live rows and shown for every other status; visibility is set
            // on each branch because holders are reused.
            if(gridViewHolder.ivRest != null){
                if (Objects.equals(bean.getStatus_desc(), StringUtils.getString(R.string.livein))) {
                    gridViewHolder.ivRest.setVisibility(View.GONE);
                    gridViewHolder.ivRest.setImageResource(R.mipmap.icon_label_live);

                } else  if (Objects.equals(bean.getStatus_desc(), StringUtils.getString(R.string.in_the_rest))) {
                    gridViewHolder.ivRest.setVisibility(View.VISIBLE);
                    if (language.contains("en")){
                        gridViewHolder.ivRest.setImageResource(R.mipmap.icon_label_xiuxi_en);
                    }else {
                        gridViewHolder.ivRest.setImageResource(R.mipmap.icon_label_xiuxi);
                    }
                }else {
                    gridViewHolder.ivRest.setVisibility(View.VISIBLE);
                    if (language.contains("en")){
                        gridViewHolder.ivRest.setImageResource(R.mipmap.icon_label_attention_en);
                    }else {
                        gridViewHolder.ivRest.setImageResource(R.mipmap.icon_label_attention);
                    }
                }
            }
            // An empty nickname clears the text so a recycled holder does not show the old name.
            if (!TextUtils.isEmpty(bean.getNickname())) {

                if (gridViewHolder.mTvLiveNick != null) {
                    gridViewHolder.mTvLiveNick.setText(bean.getNickname());
                }
            } else if (gridViewHolder.mTvLiveNick != null) {
                gridViewHolder.mTvLiveNick.setText("");
            }
            // With a photo frame URL, the frame is loaded into ivPkQueen and both frame views are
            // shown; without one, both are hidden again for reuse.
            if(!TextUtils.isEmpty(bean.getPhoto_frame())){
                if(gridViewHolder.ivPkQueen != null){
                    GlideUtil.getInstance().loadRectangleHWDefaultCorner(mContext, bean.getPhoto_frame(), gridViewHolder.ivPkQueen);
                }
                if(gridViewHolder.ivPkQueen != null){
                    gridViewHolder.ivPkQueen.setVisibility(View.VISIBLE);
                }
                if(gridViewHolder.ivPkQueenBg != null){
                    gridViewHolder.ivPkQueenBg.setVisibility(View.VISIBLE);
                }
            }else{
                if(gridViewHolder.ivPkQueen != null){
                    gridViewHolder.ivPkQueen.setVisibility(View.GONE);
                }
                if(gridViewHolder.ivPkQueenBg != null){
                    gridViewHolder.ivPkQueenBg.setVisibility(View.GONE);
                }
            }
            // Card-only fields; the grid tile's fields are filled in the 124 branch below.
            if(getItemViewType(position) == 134){
                if (gridViewHolder.mTvLiveTime != null){
                    gridViewHolder.mTvLiveTime.setText(bean.getCreate_time());
                }

                if (gridViewHolder.mIvLiveUserPic != null){
                    GlideUtil.getInstance().loadSquareCustomCorner(mContext,bean.getCover_url(),gridViewHolder.mIvLiveUserPic,15);
                }
                if (gridViewHolder.mIvAvatar != null){
                    GlideUtil.getInstance().loadRound(mContext,bean.getAvatar(),gridViewHolder.mIvAvatar);
                }
                if (gridViewHolder.mTvLiveNum != null){
                    // Audience is concatenated into a string here, so 0 shows as "0", while the
                    // grid branch blanks it.
                    gridViewHolder.mTvLiveNum.setText("" + bean.getAudience());
                }
                if (gridViewHolder.mLiveTitle != null){
                    // An empty title hides the view entirely instead of leaving a blank line on
                    // the card.
                    if (TextUtils.isEmpty(bean.getTitle())){
                        gridViewHolder.mLiveTitle.setVisibility(View.GONE);
                    }else {
                        gridViewHolder.mLiveTitle.setVisibility(View.VISIBLE);
                        gridViewHolder.mLiveTitle.setText(bean.getTitle());
                    }
                }
                //跳转个人主页
                if (gridViewHolder.mIvAvatar != null){
                    // The bean is captured when the row is bound, so the intent carries that
                    // bean's user_id.
                    gridViewHolder.mIvAvatar.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, HomePageActivity.class);
                        intent.putExtra("user_id", bean.getUser_id());
                        mContext.startActivity(intent);
                    });
                }
                if (gridViewHolder.itemView != null) {
                    // getAdapterPosition is read at tap time, so the reported position follows
                    // later inserts or removals, while bean stays the one captured at bind.
                    gridViewHolder.itemView.setOnClickListener(v -> {
                        if (monLiveClickListener != null) {
                            monLiveClickListener.onLiveClickListener(gridViewHolder.getAdapterPosition(), bean);
                        }
                    });
                }
            }else if(getItemViewType(position) == 124){
                if (gridViewHolder.iv_cover != null) {
                    GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getCover_url(),gridViewHolder.iv_cover);
                }
                if (gridViewHolder.watch_num != null) {
                    // A zero audience shows blank text rather than "0".
                    if(bean.getAudience() != 0){
                        gridViewHolder.watch_num.setText(bean.getAudience()+"");
                    }else{
                        gridViewHolder.watch_num.setText("");
                    }

                }
                if(gridViewHolder.watch_num != null){
                    FontsUtils.getInstance().setOcticons("medium",gridViewHolder.watch_num);
                }
                if (gridViewHolder.itemView != null) {
                    gridViewHolder.itemView.setOnClickListener(v -> {
                        if (monLiveClickListener != null) {
                            monLiveClickListener.onLiveClickListener(gridViewHolder.getAdapterPosition(), bean);
                        }
                    });
                }
            }
            // Both layouts look up gsp_item, and this runs for either view type; the tag and
            // position identify this row to the player.
            if(gridViewHolder.gsp_item != null){
                gridViewHolder.gsp_item.setPlayTag(TAG);
                gridViewHolder.gsp_item.setPlayPosition(position);


                // A new thumbnail ImageView is created on every bind and handed to the builder, so
                // the cover stays visible until playback starts.
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // Glide's frame option takes microseconds, so a video URL yields the frame one
                // second in; centerCrop fills the thumbnail, and the placeholder and error image
                // cover loading and failure.
                RequestOptions options = new RequestOptions().frame(1000000);
                options.centerCrop();
                options.error(R.mipmap.default_rectangle_hw);
                options.placeholder(R.mipmap.default_rectangle_hw);
                Glide.with(mContext.getApplicationContext())
                        .load(bean.getCover_url())
                        .apply(options)
                        .into(imageView);
                // These headers go to the player through setMapHeadData with the stream request.
                Map<String, String> header = new HashMap<>();
                header.put("ee", "33");
                // The builder is shared by all rows, so every option is set again before build
                // applies it to this row's player; touch gestures are off and the pull URL is
                // played without caching.
                gsyVideoOptionBuilder
                        .setThumbImageView(imageView)
                        .setIsTouchWiget(false)
                        .setUrl(bean.getPull())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(header)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack(){
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // GSYVideoManager is a singleton, so this mutes the shared player
                                // whenever a row's stream becomes ready outside fullscreen.
                                if (!gridViewHolder.gsp_item.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        }).build(gridViewHolder.gsp_item);
                // Clips the video surface to the outline that TextureVideoViewOutlineProvider
                // builds from 36.
                gridViewHolder.gsp_item.setOutlineProvider(new TextureVideoViewOutlineProvider(36));
                gridViewHolder.gsp_item.setClipToOutline(true);

            }
            // Only the grid tile has cons, and its parent must use LinearLayout.LayoutParams or
            // this cast throws.
            if (gridViewHolder.cons != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridViewHolder.cons.getLayoutParams();
                // Two square tiles share the screen width minus 33dp; on a 1080px screen at 3x
                // density that is (1080 - 99) / 2 = 490px after integer division.
                lp.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
                lp.height = lp.width;
                // Even positions form the left column with a 12dp left margin, and odd positions
                // the right column with 6dp.
                if (position % 2 == 0) {
                    lp.leftMargin = DensityUtil.dip2px(mContext,12);
                } else {
                    lp.leftMargin = DensityUtil.dip2px(mContext,6);
                }
                gridViewHolder.cons.setLayoutParams(lp);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so vlayout draws no rows for this section.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one type for all rows, chosen only by the helper's span count, never by the
        // item's data.
        if (mLayoutHelper.getSpanCount() == 1) {
            return 134;
        } else {
            return 124;
        }
    }

    /**
     * Inner class, so it can use the adapter's mContext to measure the screen in the constructor.
     */
    class ViewContentHolder extends MainViewHolder {

        TextView mTvLiveNick,mTvLiveTime,mTvLiveCity,mTvLiveNum,watch_num,mLiveTitle;
        ImageView mIvAvatar,mIvLiveUserPic,ivPkQueen,ivPkQueenBg,iv_level,iv_live_type,ivRest,iv_cover;
        LottieAnimationView mLottView;
        SampleCoverVideo gsp_item;
        ConstraintLayout cons;

        /**
         * Fields not found in the chosen layout, or not looked up for this view type, stay null.
         */
        public ViewContentHolder(View itemView,int viewType) {
            super(itemView);
            if (viewType == 134) {
                mIvAvatar = itemView.findViewById(R.id.iv_avatar);
                ivRest = itemView.findViewById(R.id.iv_rest);
                mTvLiveNick = itemView.findViewById(R.id.tv_live_nick);
                mTvLiveTime = itemView.findViewById(R.id.tv_live_time);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                mTvLiveNum = itemView.findViewById(R.id.tv_live_num);
                mIvLiveUserPic = itemView.findViewById(R.id.iv_live_user_pic);
                mLiveTitle = itemView.findViewById(R.id.live_title);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                mLottView = itemView.findViewById(R.id.lottView);
                iv_level = itemView.findViewById(R.id.iv_level);
                iv_live_type = itemView.findViewById(R.id.iv_live_type);
                gsp_item = itemView.findViewById(R.id.gsp_item);
                // Square cover: screen width minus 24dp of side padding
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIvLiveUserPic.getLayoutParams();
                int width = DimensUtil.getInsatance().getwidthPixels(mContext);

                lp.width = width - DensityUtil.dip2px(mContext,24);
                lp.height = width -  DensityUtil.dip2px(mContext,24);
                mIvLiveUserPic.setLayoutParams(lp);
                // The same params object is set on both views, so the frame background gets the
                // cover's size; the cover's parent must be a FrameLayout for the cast above.
                ivPkQueenBg.setLayoutParams(lp);
            } else {
                iv_cover = itemView.findViewById(R.id.iv_cover);
                ivRest = itemView.findViewById(R.id.iv_rest);
                watch_num = itemView.findViewById(R.id.watch_num);
                mTvLiveNick = itemView.findViewById(cn.tillusory.tiui.R.id.tv_title);
                mTvLiveCity = itemView.findViewById(R.id.tv_live_city);
                ivPkQueen = itemView.findViewById(R.id.iv_pk_queen);
                ivPkQueenBg = itemView.findViewById(R.id.iv_pk_queen_bg);
                cons = itemView.findViewById(R.id.cons);
                gsp_item = itemView.findViewById(R.id.gsp_item);
                mLottView = itemView.findViewById(R.id.lottView);
                iv_level = itemView.findViewById(R.id.iv_level);
                iv_live_type = itemView.findViewById(R.id.iv_live_type);
            }
        }
    }
    /**
     * One instance for the whole adapter, set up again in each bind.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
}
