/*
 * Supplies one row type for a vlayout delegate list of video posts. Each row shows the author,
 * cover, description, play and like counts, and a follow button. onBindViewHolder fills a
 * FooterViewHolder from the VideoInfo at that position and records it as boundItem. It then wires
 * clicks that open profile, topic or detail screens, or that call submitZan and submitFollow.
 * Those two send requests through AppApiService. On success they change the shared VideoInfo in
 * place, update the row only while it still shows that item, and post EventBus events so other
 * screens can refresh.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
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
import com.valnovo.live.ui.adapter.base.BaseDelegateAdapter;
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

public class FollowFooterAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Items are read by position when binding. The same objects have their is_zan and is_follow
     * values changed by the network callbacks, so a later rebind shows the new state.
     */
    private List<VideoInfo> list;

    /**
     * When this equals "search", the follow button stays hidden and gets no click listener. Any
     * other value, null included, shows the button for authors who are not yet followed.
     */
    private String flag; //从搜索进来的值 search


    public FollowFooterAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> list,String s) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        this.flag = s;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this adapter's rows with the helper passed to the constructor.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int postion) {
        // Every row is inflated from the same layout whatever type is asked for. The view is
        // inflated with no parent, so its RecyclerView layout params are set at the end of
        // binding.
        return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_trends_item, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int position) {
        if (mainViewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) mainViewHolder;
            VideoInfo newPublishResponse = list.get(position);
            // boundItem lets the asynchronous callbacks check whether this holder still shows the
            // item they started with. A recycled holder will hold a different object.
            footerViewHolder.boundItem = newPublishResponse;

            if (!TextUtils.equals(flag, "search")) {
                // is_follow 0 means the author is not followed, so the follow button appears. Any
                // other value hides it.
                if (newPublishResponse.getIs_follow() == 0) {
                    footerViewHolder.mFollowTv.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.mFollowTv.setVisibility(View.GONE);
                }

                footerViewHolder.mFollowTv.setOnClickListener(v -> {
                    submitFollow(footerViewHolder, newPublishResponse);
                });


            } else {
                footerViewHolder.mFollowTv.setVisibility(View.GONE);
            }
            // Tapping the like area sends a toggle for this item. The icon and count only change
            // after the server replies.
            footerViewHolder.cons.setOnClickListener(v -> {
                submitZan(footerViewHolder, newPublishResponse);
            });


            footerViewHolder.mTvNickName.setText(newPublishResponse.getNickname());

            GlideUtil.getInstance().loadRound(mContext, newPublishResponse.getAvatar(),
                    footerViewHolder.mAvatar);

            // An empty animate URL falls back to the static cover with a corner radius of 4f
            // passed as is. Otherwise an animated WebP is loaded with 4dp converted to pixels.
            if (newPublishResponse.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(mContext, newPublishResponse.getCover_url(),
                        footerViewHolder.mTrendsCover, 4f);
            } else {
                GlideUtil.getInstance().loadWebpCustomCorner(mContext, newPublishResponse.getAnimate_url(),
                        footerViewHolder.mTrendsCover, SizeUtils.dp2px(4f));
            }

            footerViewHolder.mTime.setText(newPublishResponse.getPublish_time());

            // The item's topics and tagged friends are turned into models, so RichTextBuilder can
            // style and link the matching parts of the description.
            List<TopicModel> list = new ArrayList<>();
            List<UserModel> list1 = new ArrayList<>();
            if (newPublishResponse.getTopic_group().size() > 0) {
                for (VideoInfo.TopicGroupBean topicGroupBean : newPublishResponse.getTopic_group()) {
                    TopicModel topicModel = new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id());
                    list.add(topicModel);
                }
            }
            if (newPublishResponse.getFriend_group().size() > 0) {
                for (VideoInfo.FriendGroupBean bean : newPublishResponse.getFriend_group()) {
                    UserModel userModel = new UserModel(bean.getNickname(), bean.getUser_id());
                    list1.add(userModel);
                }
            }


            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent);
            });
            footerViewHolder.mTvNickName.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent);
            });


            SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                @Override
                public void onClickCall(View view, UserModel model) {
                    // Clearing the highlight colour stops the TextView from tinting the tapped
                    // span. The intent then opens the mentioned user's home page.
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", model.getUser_id());
                    mContext.startActivity(intent);
                }
            };


            SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
                @Override
                public void onClickCall(View view, TopicModel model) {
                    if (view instanceof TextView) {
                        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                    }

                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topic_id", model.getTopicId());
                    mContext.startActivity(intent);
                }
            };


            // The description view is hidden when the text is null or empty. Otherwise the builder
            // renders the text into mRicchTv with topic and mention colours, link detection, 20dp
            // emoji and the two span click callbacks.
            if (!TextUtils.isEmpty(newPublishResponse.getDescribe())) {
                footerViewHolder.mRicchTv.setVisibility(View.VISIBLE);
                new RichTextBuilder(mContext).setContent(newPublishResponse.getDescribe())
                        .setAtColor(Color.parseColor("#01D0C5"))
                        .setTopicColor(Color.parseColor("#01D0C5"))
                        .setListUser(list1)
                        .setListTopic(list)
                        .setTextView(footerViewHolder.mRicchTv)
                        .setNeedUrl(true)
                        .setEmojiSize(SizeUtils.dp2px(20f))
                        .setSpanAtUserCallBack(spanAtUserCallBack)
                        .setSpanTopicCallBack(spanTopicCallBack)
                        .build();
            } else {
                footerViewHolder.mRicchTv.setVisibility(View.GONE);
            }


            // The old like-count view is always hidden. Like counts are shown in mTvZanNum, which
            // submitZan later overwrites with the server total.
            footerViewHolder.mZanNums.setVisibility(View.GONE);

            // For example, a play_sum of "12" followed by the playback string resource is shown in
            // mPlayNums. mWatchNumTv shows the bare value.
            footerViewHolder.mPlayNums.setText(newPublishResponse.getPlay_sum()+StringUtils.getString(R.string.playback));

            footerViewHolder.mWatchNumTv.setText(newPublishResponse.getPlay_sum());

            footerViewHolder.mTvZanNum.setText(newPublishResponse.getZan_sum());


            footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
            // is_zan 0 shows the default like icon with the animation hidden. Any other value
            // shows the liked icon with the animation view visible. Both branches set the icon, so
            // a recycled row does not keep the previous item's state.
            if (newPublishResponse.getIs_zan() == 0) {
                //动画执行状态
                footerViewHolder.animation_view.setVisibility(View.GONE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
            } else {
                //动画执行状态
                footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                footerViewHolder.zan_iv.setImageResource(R.mipmap.details_fabulous_click);


            }



            footerViewHolder.mAvatar.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", newPublishResponse.getUser_id());
                mContext.startActivity(intent);
            });


            footerViewHolder.itemView.setOnClickListener(v -> {
                //跳转视频详情页
                Intent intent = new Intent(mContext, VideoDetail_DoushuActivity.class);
                // The whole VideoInfo is passed to the detail screen as an extra. This compiles
                // only because VideoInfo is Serializable or Parcelable.
                intent.putExtra("videoinfo", newPublishResponse);
                mContext.startActivity(intent);
            });




            footerViewHolder.iv_more.setOnClickListener(v -> {
                // The position is read when the user clicks, not when the row is bound, so it
                // follows any shifts made in the list since binding.
                MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7,null, newPublishResponse, footerViewHolder.getAdapterPosition());
                moreViewDialog.showAtLocation(footerViewHolder.iv_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            });

            // These params make the row match the list's width and wrap its content's height.
            footerViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

        }
    }


    /**
     * Sends a like or unlike request for the item. On success it flips is_zan, updates the icon,
     * animation and count on the row if the row still shows the item, and always posts
     * UpdateMineDataEvent with the item.
     */
    private void submitZan(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", newPublishResponse.getId());
        // The current is_zan value is sent as the status, so the server decides the direction from
        // the state before the tap. The local flag is only flipped once the reply arrives.
        params.put("status", newPublishResponse.getIs_zan());

        AppApiService.getInstance().support(params,
                new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GoodLikeResponse> baseResponse) {

                        String total = baseResponse.getData().getTotal();

                        // The branch follows the pre-toggle state. A 0 means the item was just
                        // liked, so is_zan becomes 1 and the like animation plays. A 1 means it
                        // was just unliked, so is_zan becomes 0 and the default icon comes back.
                        if (newPublishResponse.getIs_zan() == 0) {
                            newPublishResponse.setIs_zan(1);
                            if (footerViewHolder.boundItem == newPublishResponse) {
                            footerViewHolder.animation_view.setVisibility(View.VISIBLE);
                            // The animation file loads asynchronously. The holder may be rebound
                            // to another item before the callback runs, which is why the check is
                            // repeated inside it. The static icon is hidden only once the
                            // animation starts.
                            LottieComposition.Factory.fromAssetFileName(mContext, "data.json", composition -> {
                                if (footerViewHolder.boundItem != newPublishResponse) {
                                    return;
                                }
                                footerViewHolder.animation_view.setComposition(composition);
                                footerViewHolder.animation_view.loop(false);
                                footerViewHolder.animation_view.playAnimation();
                                footerViewHolder.zan_iv.setVisibility(View.GONE);
                            });
                            }
                        } else {
                            newPublishResponse.setIs_zan(0);
                            if (footerViewHolder.boundItem == newPublishResponse) {
                            // The animation is cancelled before it is hidden, so a like animation
                            // still running does not keep playing behind the restored icon.
                            footerViewHolder.animation_view.cancelAnimation();
                            footerViewHolder.zan_iv.setVisibility(View.VISIBLE);
                            footerViewHolder.animation_view.setVisibility(View.GONE);
                            footerViewHolder.zan_iv.setImageResource(R.mipmap.icon_dianzan_default);
                            }
                        }
                        // The server's total replaces the shown count only on a row that still
                        // shows this item. The model's own zan_sum is not changed here.
                        if (footerViewHolder.boundItem == newPublishResponse) {
                            footerViewHolder.mTvZanNum.setText(total);
                        }
                        //发送到我的界面视频点赞数量
                        EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));

                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }


    /**
     * Follows the item's author. A reply with data hides the button, sets is_follow to 1 and posts
     * UpdateFollowHeaderEvent tagged "footer". A reply without data shows the server's message as
     * a toast.
     */
    private void submitFollow(FooterViewHolder footerViewHolder, VideoInfo newPublishResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", newPublishResponse.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseResponse) {
                if (baseResponse.getData() != null) {
                footerViewHolder.mFollowTv.setVisibility(View.GONE);

                //发送到主页头部
                newPublishResponse.setIs_follow(1);
                // The event carries the author id and the new follow value, 1, so listeners can
                // update headers for that user.
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer",newPublishResponse.getUser_id(),newPublishResponse.getIs_follow()));

                    } else {

                    MyToast.INSTANCE.show(mContext,baseResponse.getMsg());

                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows share one holder class.
        return 4;
    }


    /**
     * Holds the row views filled in by ButterKnife, plus the item currently bound to this holder.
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

        /**
         * This is set on every bind and compared by reference in the network callbacks. It is not
         * cleared when the holder is recycled, only replaced by the next bind.
         */
        VideoInfo boundItem;




        public FooterViewHolder(View view) {
            super(view);
            // Binding here fills every @BindView field as soon as the holder exists, before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }


}
