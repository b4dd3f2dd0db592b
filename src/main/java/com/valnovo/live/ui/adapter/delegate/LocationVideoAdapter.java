/*
 * Supplies one section of a vlayout DelegateAdapter, with one card per VideoInfo showing the
 * author, cover, a description with clickable @user and topic spans, play and like counts, and a
 * follow button. onBindViewHolder fills each card and wires taps to open the profile, topic or
 * detail screens. Like and follow taps call the API through submitZan and submitFollow, whose
 * success callbacks update both the VideoInfo item and the bound views. Items are changed in
 * place, so their like and follow state carries into later binds. A flag of "search" hides the
 * follow button and leaves the like and follow taps unwired.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.UpdateFollowHeaderEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.activity.VideoDetail_DoushuActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocationVideoAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /**
     * This context is used both to inflate rows and to start activities. submitZan, submitFollow
     * and the avatar transition cast it to Activity, so it must be one.
     */
    private Context mContext;

    /**
     * onCreateLayoutHelper hands this back unchanged, which is how the enclosing DelegateAdapter
     * decides how this section is arranged.
     */
    private LayoutHelper mLayoutHelper;

    /**
     * The caller's list is kept by reference, not copied. getItemCount reads its size and
     * onBindViewHolder reads items by position.
     */
    private List<VideoInfo> list;
    /**
     * Only the value "search" changes behavior. Anything else, including the empty default, gets
     * the follow button and the like/follow handlers.
     */
    private String flag = "";

    public LocationVideoAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> lists, String flag) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.list = lists;
        this.flag = flag;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root layout params from the XML, which is why
        // bind sets them again at the end. The view type argument is ignored because every row
        // uses this one layout.
        return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mapview_trends_item,null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // This check always passes here, since onCreateViewHolder only creates FooterViewHolder;
        // it only guards the cast.
        if (holder instanceof  FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            final VideoInfo videoInfo = list.get(position);
            footerViewHolder.mFollowTv.setVisibility(View.INVISIBLE);
            // Outside search, the follow button shows only while is_follow is 0 (0 gives VISIBLE,
            // 1 gives GONE), and the like area and follow button get their network handlers.
            if (!TextUtils.equals(flag,"search")) {
                if (videoInfo.getIs_follow() == 0) {
                    footerViewHolder.mFollowTv.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                }

                // Taps anywhere in the like container go to submitZan with this holder and item,
                // so the callback updates this exact card.
                footerViewHolder.cons.setOnClickListener(view -> {
                    submitZan(footerViewHolder,videoInfo);
                });
                footerViewHolder.mFollowTv.setOnClickListener(view -> {
                    submitFollow(footerViewHolder,videoInfo);
                });
            } else {
                footerViewHolder.mFollowTv.setVisibility(View.GONE);
            }
            //作者名
            footerViewHolder.mTvNickName.setText(videoInfo.getNickname());
            //头像
            GlideUtil.getInstance().loadRound(mContext,videoInfo.getAvatar(), footerViewHolder.mAvatar);
            //封面
            if (videoInfo.getAnimate_url().equals("")) {
                // An empty animate_url falls back to the static cover, passing 4 as the corner.
                // Otherwise the animated WebP is loaded with a 4dp corner converted to pixels.
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, videoInfo.getCover_url(), footerViewHolder.mTrendsCover,4);
            } else {
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, videoInfo.getAnimate_url(), footerViewHolder.mTrendsCover, SizeUtils.dp2px(4));
            }
            //发布时间
            footerViewHolder.mTime.setText(videoInfo.getPublish_time());

            // The topic and friend lists are rebuilt on every bind so RichTextBuilder has the ids
            // its span callbacks hand back as TopicModel and UserModel.
            List<TopicModel> topicList = new ArrayList<>();
            // This local list shadows the adapter's list field for the rest of the method. From
            // here on, list means the mentioned users, not the video data.
            List<UserModel> list = new ArrayList<>();
            if (videoInfo.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean topic : videoInfo.getTopic_group()) {
                    topicList.add(new TopicModel(topic.getTitle(),topic.getTopic_id()));
                }
            }
            if (videoInfo.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean friend : videoInfo.getFriend_group()) {
                    list.add(new UserModel(friend.getNickname(),friend.getUser_id()));
                }
            }

            // The shared-element listener further down replaces this avatar listener. Only the
            // nickname keeps this plain launch.
            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id",videoInfo.getUser_id());
                mContext.startActivity(intent);
            });

            footerViewHolder.mTvNickName.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id",videoInfo.getUser_id());
                mContext.startActivity(intent);
            });

            //标题
            SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View textView, UserModel userBean) {
                    if (textView instanceof TextView) {
                        TextView tv = (TextView) textView;
                        // A highlight colour of 0 is fully transparent, so tapping a span leaves
                        // no coloured background behind it.
                        tv.setHighlightColor(0);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id",userBean.getUser_id());
                    mContext.startActivity(intent);
                }
            };

            SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {

                @Override
                public void onClickCall(View textView, TopicModel topicModel) {
                    if (textView instanceof TextView) {
                        TextView tv = (TextView) textView;
                        tv.setHighlightColor(0);
                    }
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id",topicModel.getTopicId());
                    mContext.startActivity(intent);
                }
            };

            // An empty or null description hides the text view instead of leaving text from a
            // previously bound row.
            if (!TextUtils.isEmpty(videoInfo.getDescribe())) {
                footerViewHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext).setContent(videoInfo.getDescribe())
                        .setAtColor(Color.parseColor("#ffffff"))
                        .setTopicColor(Color.parseColor("#01D0C5"))
                        .setListUser(list)
                        .setListTopic(topicList)
                        .setTextView(footerViewHolder.mRicchTv)
                        .setNeedUrl(true)
                        .setEmojiSize(SizeUtils.dp2px(20))
                        .setSpanAtUserCallBack(spanAtUserCallBack)
                        .setSpanTopicCallBack(spanTopicCallBack)
                        .build();
            } else {
                footerViewHolder.mRicchTv.setVisibility(View.GONE);
            }
            // This separate like-count text stays hidden; the visible like count is mTvZanNum
            // below.
            footerViewHolder.mZanNums.setVisibility(View.GONE);
            // For example, a play_sum of 120 shows as 120 followed by the localized playback
            // label.
            footerViewHolder.mPlayNums.setText(videoInfo.getPlay_sum() + StringUtils.getString(R.string.playback));
            footerViewHolder.mWatchNumTv.setText(videoInfo.getPlay_sum());
            //点赞数
            footerViewHolder.mTvZanNum.setText(videoInfo.getZan_sum());
            //点赞状态
            if (videoInfo.getIs_zan() == 0) {
                //没点赞
                footerViewHolder.animation_view.setVisibility(View.GONE);
                // An is_zan of 0 shows the static default icon with the Lottie view hidden. Any
                // other value shows the animation view and swaps in the liked icon.
                footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_defaultmap);
            } else {
                //点赞
                footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.details_fabulous_click);
            }

            footerViewHolder.mAvatar.setOnClickListener(view -> {
                // The avatar and nickname are passed as shared elements under these names.
                // HomePageActivity's views need the same transition names for the animation to
                // connect.
                Pair<View, String> pair = Pair.create((View) footerViewHolder.mAvatar, "img_authorcenter");
                Pair<View, String> pair1 = Pair.create((View) footerViewHolder.mTvNickName, "txt_authorcenter");
                ActivityOptionsCompat main = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair, pair1);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                mContext.startActivity(intent, main.toBundle());
            });
            // Tapping elsewhere on the card opens the detail screen with the whole VideoInfo as
            // the "videoinfo" extra, so VideoInfo must be storable in an Intent.
            footerViewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoDetail_DoushuActivity.class);
                intent.putExtra("videoinfo", videoInfo);
                mContext.startActivity(intent);
            });

            footerViewHolder.iv_more.setOnClickListener(v -> {
                // The position is read at tap time, not bind time, so it reflects the row's
                // current place after inserts or removals. It is -1 if the row has left the
                // adapter.
                MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7, null,videoInfo,footerViewHolder.getAdapterPosition());
                moreViewDialog.showAtLocation(footerViewHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
            // These calls restore the full-width, wrap-height params lost by inflating without a
            // parent in onCreateViewHolder.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the current like state as status, not the desired one. For example, is_zan 0 is sent
     * as 0 and becomes 1 on success. The server's returned total then replaces the shown count
     * rather than the count being adjusted locally.
     */
    private void submitZan(FooterViewHolder footerViewHolder,VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id",videoInfo.getId());
        params.put("status",videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {
                String newZanNum = entity.getData().getTotal();
                // The branch tests the old state, because is_zan is only flipped here after the
                // server accepts the request.
                if (videoInfo.getIs_zan() == 0) {
                    //原来未点赞
                    videoInfo.setIs_zan(1);
                    footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                    // data.json is played once without looping, giving a single like animation.
                    // The static icon stays hidden during and after it.
                    footerViewHolder.animation_view.setAnimation("data.json");
                    footerViewHolder.animation_view.loop(false);
                    footerViewHolder.animation_view.playAnimation();
                    footerViewHolder.zan_iv.setVisibility(View.GONE);
                } else {
                    videoInfo.setIs_zan(0);
                    footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                    footerViewHolder.animation_view.setVisibility(View.GONE);
                    footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
                }
                footerViewHolder.mTvZanNum.setText(newZanNum);
                // After either toggle, UpdateMineDataEvent tells any EventBus subscriber that the
                // user's own data changed.
                EventBus.getDefault().post(new UpdateMineDataEvent());
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * This method only follows, never unfollows. The request carries just the author's user_id,
     * and success hides the button and sets is_follow to 1.
     */
    private void submitFollow(FooterViewHolder footerViewHolder,VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", videoInfo.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                // A null data payload counts as failure and shows the server message as a toast,
                // leaving the button and is_follow unchanged.
                if (liveSetBeanBaseResponse.getData() != null) {
                    //成功
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                    videoInfo.setIs_follow(1);
                    // Subscribers get the source tag "footer", the author id and the new follow
                    // state of 1, so other views of the same author can update.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",videoInfo.getUser_id(),videoInfo.getIs_follow()));
                } else {
                    MyToast.INSTANCE.show(mContext,liveSetBeanBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type 4, matching the single holder kind created in
        // onCreateViewHolder.
        return 4;
    }

    /**
     * Holds the views of one card. The fields are package-visible, so the binding class in this
     * package can assign and clear them.
     */
    class FooterViewHolder extends MainViewHolder {
        @BindView(R.id.iv_headTrend)
        ImageView mAvatar;
        @BindView(R.id.text_userName)
        TextView mTvNickName;
        @BindView(R.id.text_time)
        TextView mTime;
        @BindView(R.id.text_title)
        RichTextView mRicchTv;
        @BindView(R.id.trendsCover)
        ImageView mTrendsCover;
        @BindView(R.id.text_playNum)
        TextView mPlayNums;
        @BindView(R.id.text_zanNum)
        TextView mZanNums;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.watch_num_tv)
        TextView mWatchNumTv;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.zan_iv)
        ImageView zan_iv;
        @BindView(R.id.tv_zan_num)
        TextView mTvZanNum;
        @BindView(R.id.animation_view)
        LottieAnimationView animation_view;
        @BindView(R.id.follow_tv)
        TextView mFollowTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The inflated view must contain every @BindView id, or this bind call fails.
            ButterKnife.bind(this,itemView);
        }
    }
}
