/*
 * Binds short-video items to RecyclerView rows, each holding a player, author and follow controls,
 * counters, an optional music row, a web overlay and reward-rank avatars. onBindViewHolder resets
 * a recycled row's optional views, fills them from the VideoInfo at that position, and wires click
 * listeners that call the OnChildViewClick host, start activities or post EventBus events. Follow
 * and like taps change the VideoInfo first, redraw through the host, then send a request through
 * AppApiService; getFollow and support undo the change on error and redraw only rows still on
 * screen, found through the RecyclerView kept by onAttachedToRecyclerView. The from value passed
 * to the constructor switches several behaviors, and mContext must be an Activity because it is
 * cast for the network observers and the screen-size lookup.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.UpdateZanNumsEvent;
import com.valnovo.live.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.widget.RippleSpreadView;
import com.valnovo.live.widget.music.MusicalNoteLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class VideoHomePageAdapter extends RecyclerView.Adapter<VideoHomePageAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Backing list, held by reference rather than copied; rows read it by position, and the error
     * handlers find an item again with indexOf, so matching follows VideoInfo.equals.
     */
    private List<VideoInfo> datas;
    /**
     * Host callbacks; setOnChildViewClick must be called before the user taps, because the
     * listeners and both error handlers call this field without a null check.
     */
    private OnChildViewClick refreshPart;
    /**
     * Overwritten by every onCreateViewHolder, so it refers to the most recently created holder,
     * not to any bound position; onBindViewHolder uses its own parameter of the same name, which
     * shadows this field.
     */
    ViewHolder holder;
    /**
     * Caller-supplied code compared with 3, 11 and 12 below to switch the live badge, gift target,
     * author taps and web-link forwarding; it is also sent in each UpdateZanNumsEvent.
     */
    private int from;
    public VideoHomePageAdapter(Context context, List<VideoInfo> mDatas, int from) {
        this.mContext = context;
        this.datas = mDatas;
        this.from = from;
    }

    @NonNull
    @Override
    public VideoHomePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the new holder in the field as well, which is what getItemView returns.
        holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false));
        return holder;
    }


    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    private final int totalTime = 1000;
    @Override
    public void onBindViewHolder(@NonNull final VideoHomePageAdapter.ViewHolder holder, final int position) {

        // Captured by the listeners below, so each later click reads and mutates this same object
        // rather than a fresh lookup.
        final VideoInfo info = datas.get(position);
        holder.gsyVideoPlayer.setTranData(info, position, false);
        if (info.getCover_url() != null) {
            holder.gsyVideoPlayer.loadCoverImage(info.getCover_url(), R.color.background_publish);
        }
        holder.gsyVideoPlayer.setLooping(true);

        //增加title
        holder.gsyVideoPlayer.setUpLazy(info.getVideo_url(), true, null, null, "这是title");

        //隐藏标题
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按键
        holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //绑定Tag和position，主要作用拖动或者换肤清晰度时能够获取对应视频
        holder.gsyVideoPlayer.setPlayTag("" + position);
        holder.gsyVideoPlayer.setPlayPosition(position);
        //根据视频尺寸自动选择全屏方向
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        //失去音频焦点时不释放
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        //小屏幕时是否可以滑动
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        //不显示wifi提示
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.setKeepScreenOn(true);
        //播放回调
        holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }
        });


        // Each optional view is reset to hidden or default before being shown on data, because
        // RecyclerView reuses holders and a row would otherwise keep the previous item's music
        // row, note layout or comment count.
        holder.animation_treasure.setVisibility(View.GONE);
        holder.rl_music.setVisibility(View.GONE);
        holder.ll_musicsrc.setVisibility(View.GONE);
        holder.music_note_layout.setVisibility(View.INVISIBLE);
        // The count defaults to "0" and is replaced only when comment_sum is non-null and
        // non-empty.
        holder.tv_commentNum.setText("0");
        if (info.getComment_sum() != null && !info.getComment_sum().equals("")) {

            holder.tv_commentNum.setText(info.getComment_sum());
        }
        // The music row appears only with a non-empty music id; its text is the music title, a
        // dash and the author nickname, and setSelected(true) lets the TextView select its marquee
        // state, with the width capped at 300 pixels.
        if (info.getMusic() != null && info.getMusic().getMusic_id() != null && !info.getMusic().getMusic_id().equals("")) {
            holder.rl_music.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mContext, info.getMusic().getImage(), holder.iv_musiccover);
            holder.ll_musicsrc.setVisibility(View.VISIBLE);
            holder.tv_music.setMaxWidth(300);
            holder.tv_music.setText(info.getMusic().getTitle() + "-" + info.getNickname());
            holder.tv_music.setSelected(true);
            holder.music_note_layout.setVisibility(View.VISIBLE);
        }
        if (info.getNickname() != null) {
            holder.tv_nickname.setText("@" + info.getNickname());
        }
        // Only a value of exactly 1 counts as followed: the follow button is hidden and the
        // followed marker shown; any other value shows the follow button instead.
        if (info.getIs_follow() == 1) {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
            holder.iv_attention.setVisibility(View.VISIBLE);
            holder.iv_myattention.setVisibility(View.INVISIBLE);
        }
        // The selected state of the like view mirrors is_zan, so the click handler only has to
        // flip the flag and ask the host to redraw.
        if (info.getIs_zan() == 1) {
            holder.iv_commend.setSelected(true);
        } else {
            holder.iv_commend.setSelected(false);
        }
        if (info.getZan_sum() != null) {
            holder.tv_commend.setText(info.getZan_sum());
        }
        if (info.getPlay_sum() != null) {

            holder.tv_lookNum.setText(info.getPlay_sum());
        }
        if (info.getShare_sum() != null) {
            // A share count of exactly "0" shows the share label text instead of a number; any
            // other non-null string is shown as is.
            if (info.getShare_sum().equals("0")) {
                holder.tv_share.setText(StringUtils.getString(R.string.share));
            } else {
                holder.tv_share.setText(info.getShare_sum());
            }
        }
        // A null location or an empty name hides tv_adress.
        holder.tv_adress.setVisibility(View.GONE);
        if (info.getLocation() != null && info.getLocation().getName() != null) {
            if (!info.getLocation().getName().equals("")) {

                holder.tv_adress.setText(info.getLocation().getName());
                holder.tv_adress.setVisibility(View.VISIBLE);
            } else {
                holder.tv_adress.setVisibility(View.GONE);
            }
        }

        // The web overlay is set up only when both position and slider_url are non-empty.
        // Otherwise the WebView is blanked and hidden.
        if (info.getVideo_act() != null && info.getVideo_act().getPosition() != null && info.getVideo_act().getSlider_url() != null && !info.getVideo_act().getSlider_url().equals("") && !info.getVideo_act().getPosition().equals("")) {
            holder.mWevViewNiuDanji.setVisibility(View.VISIBLE);
            initWebView(holder.mWevViewNiuDanji, info);

        } else {
            // Loading a blank page drops whatever page a recycled WebView still holds from the
            // previous item before the view is hidden.
            holder.mWevViewNiuDanji.loadUrl("about:blank");
            holder.mWevViewNiuDanji.setVisibility(View.GONE);
        }
        // Tapping an @user span clears the TextView highlight color so the span does not stay
        // tinted, then opens HomePageActivity with that user's id.
        SpanAtUserCallBack atUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel userModel) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // Same pattern for #topic spans, opening TopicDetailActivity with the topic id.
        SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View view, TopicModel topicModel) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                mContext.startActivity(intent);
            }
        };


        // The topic and friend groups are turned into TopicModel and UserModel lists for
        // RichTextBuilder; both getters must return non-null lists, as size() is called on them
        // directly.
        List<TopicModel> list = new ArrayList<>();
        List<UserModel> list1 = new ArrayList<>();
        if (info.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : info.getTopic_group()) {
                list.add(new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id()));
            }
        }
        if (info.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : info.getFriend_group()) {
                list1.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }
        // An empty description hides the text view while the builder still runs over it; a null
        // description skips both the visibility change and the builder.
        if (info.getDescribe() != null) {
            if (info.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);

            }
            new RichTextBuilder(mContext)
                    .setContent(info.getDescribe())
                    .setAtColor(Color.parseColor("#ffffff"))

                    .setTopicColor(Color.parseColor("#ffffff"))
                    .setListUser(list1)
                    .setListTopic(list)
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(atUserCallBack)
                    .setSpanTopicCallBack(topicCallBack)
                    .build();

        }

        Log.i("live", "" + info.getIs_live());
        // The round avatar with ripple and living icon appears only when is_live is 1 and from is
        // 3 or 11; every other case uses the bordered avatar and hides both live markers.
        if (info.getIs_live() == 1) {
            if (from == 3 || from == 11) {
                GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), holder.author_icon);
                holder.rippleImageView.setVisibility(View.VISIBLE);
                holder.iv_video_living.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, info.getAvatar(), holder.author_icon);
                holder.rippleImageView .setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }

        } else {
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, info.getAvatar(), holder.author_icon);
            holder.rippleImageView.setVisibility(View.INVISIBLE);
            holder.iv_video_living.setVisibility(View.GONE);
        }
        // When the stored user_id property is empty the tap opens LoginActivity and stops;
        // otherwise is_follow flips between 0 and 1, the host redraws, and getFollow sends the
        // request with the already-flipped value.
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (info.getIs_follow() == 0) {
                    info.setIs_follow(1);

                } else {
                    info.setIs_follow(0);
                }
                refreshPart.refreshFollow(holder.itemView, position, datas.get(position));
                getFollow(datas.get(position));
            }
        });
        // Same login check, then support is called before the flag flips so it captures the
        // pre-tap is_zan; the count then moves with the new state, e.g. is_zan 0 with "10" becomes
        // is_zan 1 with "11".
        holder.iv_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                support(datas.get(position));
                if (info.getIs_zan() == 1) {
                    info.setIs_zan(0);
                    // Accepts an optional sign followed by digits only, so counts such as "1.2w"
                    // stay unchanged; a digit string too large for int would make parseInt throw
                    // NumberFormatException.
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (pattern.matcher(info.getZan_sum()).matches()) {

                        info.setZan_sum((Integer.parseInt(info.getZan_sum()) - 1) + "");
                    }
                } else {
                    info.setIs_zan(1);
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    //验证该属性
                    if (pattern.matcher(info.getZan_sum()).matches()) {

                        info.setZan_sum((Integer.parseInt(info.getZan_sum()) + 1) + "");
                    }
                }


                // The updated item and from are broadcast so other subscribers can sync their like
                // counts before the host redraws this row.
                EventBus.getDefault().post(new UpdateZanNumsEvent(info, from));
                refreshPart.refreshCommend(holder.itemView, position, datas.get(position));
            }
        });
        // The eye icon needs no login; it goes straight to the host with the row view and item.
        holder.iv_lookNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.refreshLooker(holder.itemView, position, datas.get(position));
            }
        });
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getProperty("user_id").equals("")) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                refreshPart.refreshShare(holder.itemView, position, datas.get(position));

            }
        });
        holder.author_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When from is 12 author taps do nothing; otherwise the host decides what the
                // avatar opens, while the nickname below opens HomePageActivity directly.
                if (from != 12) {
                    refreshPart.onClickAuthorIcon(datas.get(position));
                }

            }
        });
        holder.tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from != 12) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", datas.get(position).getUser_id());
                    mContext.startActivity(intent);
                }

            }
        });
        // Per the state codes noted inside, playing starts the rl_music animation and shows the
        // note layout, pausing clears both; any other state leaves them as they are.
        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int state) {
                // Returns early if any of the three views was not found in the layout, since each
                // is dereferenced below.
                if (holder.rl_music == null || holder.tv_music == null || holder.music_note_layout == null) {
                    return;
                }
                // 2: 播放中, 5: 暂停
                if (state == 2) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                    holder.tv_music.setSelected(true);
                    holder.music_note_layout.setVisibility(View.VISIBLE);
                    holder.rl_music.startAnimation(animation);

                } else if (state == 5) {
                    holder.tv_music.setSelected(false);
                    holder.music_note_layout.setVisibility(View.INVISIBLE);
                    holder.rl_music.clearAnimation();
                }
            }

            @Override
            public void onDigger(String mode) {

            }
        });

        holder.ivGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift tap posts a MessageEvent whose tag depends on from: 3 and 11 have their
                // own tag, and any other value posts nothing.
                if (from == 3) {
                    EventBus.getDefault().post(new MessageEvent("videoIndex", info));
                } else if (from == 11) {
                    EventBus.getDefault().post(new MessageEvent("VideoListScrollActivity", info));
                }

            }
        });
        holder.tv_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickLocation(datas.get(position));
            }
        });

        holder.rl_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickMusic(datas.get(position));
            }
        });
        holder.ll_musicsrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickMusic(datas.get(position));
            }
        });
        holder.animation_treasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onAnimationEnd", "onClickonAnimationEnd");
                refreshPart.onClickTreasure(datas.get(position));
            }
        });
        // The rank list and its three rows are reset first for the same recycling reason as above.
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);
        // The list becomes visible at alpha 0, so it is laid out but drawn fully transparent;
        // sizes 1 to 3 show that many avatars in order, and a size above 3 shows the list with
        // none of its rows.
        if (datas.get(position).getReward_rank() != null && datas.get(position).getReward_rank().size() > 0) {
            holder.ll_ranklist.setVisibility(View.VISIBLE);
            holder.ll_ranklist.setAlpha(0F);
            if (datas.get(position).getReward_rank().size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
            } else if (datas.get(position).getReward_rank().size() == 2) {

                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(1).getAvatar(), holder.iv_twoimage);

            } else if (datas.get(position).getReward_rank().size() == 3) {

                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(2).getAvatar(), holder.iv_threeimage);


            }
        }
        holder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                refreshPart.onReWardRank(datas.get(position));
            }
        });
        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickComment(datas.get(position));
            }
        });


        // mContext is cast to Activity for the screen-size lookup; the single LayoutParams object
        // taken from ll_leftsetting is then applied to both ll_video_menu and ll_leftsetting.
        double i = ScreenUtils.getScreenInch((Activity) mContext);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ll_leftsetting.getLayoutParams();
        if (i > 6.0) {
            layoutParams.bottomMargin = SizeUtils.dp2px(15);
        } else {
            layoutParams.bottomMargin = SizeUtils.dp2px(15);
        }
        holder.ll_video_menu.setLayoutParams(layoutParams);
        holder.ll_leftsetting.setLayoutParams(layoutParams);
    }




    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The position argument is not used; the result depends only on which holder was created last.
     */
    public View getItemView(int position) {
        // 返回最近一次创建的 item view
        return holder.itemView;
    }

    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so findItemView can map an adapter position back to a row that is currently laid
        // out.
        mRecyclerView = recyclerView;
    }

    /**
     * Returns null when the adapter is not attached, when the position is negative (indexOf found
     * nothing), or when no holder is bound at that position, e.g. the row scrolled off screen.
     */
    private View findItemView(int position) {
        if (mRecyclerView == null || position < 0) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        return viewHolder != null ? viewHolder.itemView : null;
    }

    public void setOnChildViewClick(OnChildViewClick refreshPart) {
        this.refreshPart = refreshPart;
    }
    /**
     * Implemented by the hosting screen; each method receives the tapped item, and the refresh
     * methods also get the row view and position so the host can redraw only that row.
     */
    public interface OnChildViewClick {
        void refreshFollow(View view, int position, VideoInfo videoInfo);

        void refreshCommend(View view, int position, VideoInfo videoInfo);

        void refreshLooker(View view, int position, VideoInfo videoInfo);

        void refreshShare(View view, int position, VideoInfo videoInfo);

        void onClickAuthorIcon(VideoInfo videoInfo);

        /**
         * Called only from initWebView when from is 3, with the URL the web overlay tried to open.
         */
        void videoActivity(String url, VideoInfo videoInfo);

        void onClickLocation(VideoInfo videoInfo);

        void onClickMusic(VideoInfo videoInfo);

        void onClickTreasure(VideoInfo videoInfo);

        void onReWardRank(VideoInfo videoInfo);

        void onClickComment(VideoInfo videoInfo);
    }




    /**
     * The success result is ignored. On error the follow flag flipped in the click handler is
     * restored and redrawn.
     */
    protected void getFollow(VideoInfo videoInfo) {
        // Only the user id is sent; the server is not told the intended follow state.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", videoInfo.getUser_id());
        // The click handler flips is_follow before calling here, so this is the post-tap value;
        // onError compares against it to tell whether the user has tapped again since.
        final int followed = videoInfo.getIs_follow();

        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {


            }

            @Override
            public void onError(int code, String msg) {
                // If the flag no longer equals the sent value, a later tap already changed it and
                // the error is ignored rather than undoing that newer state.
                if (videoInfo.getIs_follow() != followed) {
                    return;
                }
                // Example: is_follow 0, the tap sets 1 and sends; on error the flag is still 1, so
                // it returns to 0 and the row is redrawn if it is visible.
                videoInfo.setIs_follow(followed == 0 ? 1 : 0);
                // The data rollback happens even when the row is off screen; only the redraw
                // depends on findItemView returning a view.
                int index = datas.indexOf(videoInfo);
                View view = findItemView(index);
                if (view != null) {
                    refreshPart.refreshFollow(view, index, videoInfo);
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * Called before the like handler flips is_zan, so status holds the pre-tap value and is what
     * the request carries.
     */
    private void support(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        final int status = videoInfo.getIs_zan();
        map.put("status", status);

        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {


            }

            @Override
            public void onError(int code, String msg) {
                // Equality means the flag is already back at its pre-tap value, for example after
                // a second tap, so there is nothing to undo.
                if (videoInfo.getIs_zan() == status) {
                    return;
                }
                // Undoing a like adds one back only if it was liked before; e.g. status 0, tap
                // made is_zan 1 and "11", the error restores 0 and 11 - 1 = "10".
                videoInfo.setIs_zan(status);
                if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                    videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + (status == 1 ? 1 : -1)) + "");
                }
                // The rollback is broadcast the same way as the tap so subscribers reverse their
                // counts too.
                EventBus.getDefault().post(new UpdateZanNumsEvent(videoInfo, from));
                int index = datas.indexOf(videoInfo);
                View view = findItemView(index);
                if (view != null) {
                    refreshPart.refreshCommend(view, index, videoInfo);
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * Requires video_act position to be a comma-separated string with at least four fields; fewer
     * fields make the split indexes below throw ArrayIndexOutOfBoundsException.
     */
    public void initWebView(WebView mWeb, VideoInfo videoInfo) {
        String[] split = videoInfo.getVideo_act().getPosition().split(",");

        String slider_url = videoInfo.getVideo_act().getSlider_url();


        // The fields are read in the order left, top, width, height; only width and height are
        // applied, as dp values converted to pixels.
        String left = split[0];
        String top = split[1];
        String width = split[2];
        String height = split[3];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
        layoutParams.width = DimensUtil.dp2px(mContext, com.valnovo.live.utils.StringUtils.getInsatance().toInt(width));
        layoutParams.height = DimensUtil.dp2px(mContext, com.valnovo.live.utils.StringUtils.getInsatance().toInt(height));
        mWeb.setLayoutParams(layoutParams);

        String urlStr = "";
        // The user id and video id are appended with "&" when slider_url already has a query and
        // with "?" otherwise, so the result is always one valid query string.
        if (slider_url.contains("?")) {
            urlStr = slider_url + "&user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        } else {
            urlStr = slider_url + "?" + "user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        }
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.getSettings().setBuiltInZoomControls(false);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Caching is disabled, so every bind reloads the page from the network.
        mWeb.requestFocus();

        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 透明背景
        mWeb.setBackgroundColor(Color.TRANSPARENT);
        mWeb.getBackground().setAlpha(0);
        mWeb.loadUrl(urlStr);
        // The client is installed after loadUrl, so it governs navigations started by the page;
        // returning true keeps the WebView from ever navigating itself, and only from 3 hands the
        // URL to the host.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (from == 3) {
                    refreshPart.videoActivity(url, videoInfo);
                }
                return true;
            }
        });
    }

    /**
     * Looks up every child view once when the holder is created, so onBindViewHolder can reach
     * them without repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FullScreenLayoutVideo gsyVideoPlayer;
        public ImageView author_icon;
        public ImageView iv_attention;
        public TextView tv_commend;
        public TextView tv_lookNum;
        public TextView tv_commentNum;
        public TextView tv_share;
        public TextView tv_adress;
        public RichTextView tv_contentinfo;
        public LikeAnimationView iv_commend;
        public ImageView iv_share;
        public TextView tv_nickname;
        public ImageView iv_myattention;
        public WebView mWevViewNiuDanji;
        public RippleSpreadView rippleImageView;
        public ImageView ivGiftSend;
        public ImageView iv_video_living;
        public ImageView iv_lookNum;
        public RelativeLayout rl_music;
        public ImageView iv_musiccover;
        public TextView tv_music;
        public LinearLayout ll_musicsrc;
        public MusicalNoteLayout music_note_layout;
        public LottieAnimationView animation_treasure;
        public LinearLayout ll_ranklist;
        public ImageView iv_comment;
        public ImageView iv_oneimage;
        public ImageView iv_twoimage;
        public ImageView iv_threeimage;
        public RelativeLayout rl_two;
        public RelativeLayout rl_one;
        public RelativeLayout rl_three;
        public LinearLayout ll_fixranklist;
        public LinearLayout ll_leftsetting;
        public LinearLayout ll_video_menu;

        public ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = itemView.findViewById(R.id.detail_player);
            author_icon = itemView.findViewById(R.id.author_icon);
            iv_attention = itemView.findViewById(R.id.iv_attention);
            iv_lookNum = itemView.findViewById(R.id.iv_lookNum);
            tv_commend = itemView.findViewById(R.id.tv_commend);
            tv_lookNum = itemView.findViewById(R.id.tv_lookNum);
            tv_commentNum = itemView.findViewById(R.id.tv_commentNum);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            tv_contentinfo = itemView.findViewById(R.id.tv_contentinfo);
            iv_commend = itemView.findViewById(R.id.iv_commend);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_myattention = itemView.findViewById(R.id.iv_myattention);
            mWevViewNiuDanji = itemView.findViewById(R.id.webview_niudanjivideo);
            rippleImageView = itemView.findViewById(R.id.rippleImageView);
            ivGiftSend = itemView.findViewById(R.id.iv_gift_send);
            iv_video_living = itemView.findViewById(R.id.iv_video_living);
            rl_music = itemView.findViewById(R.id.rl_music);
            iv_musiccover = itemView.findViewById(R.id.iv_musiccover);
            tv_music = itemView.findViewById(R.id.tv_music);
            ll_musicsrc = itemView.findViewById(R.id.ll_musicsrc);
            music_note_layout = itemView.findViewById(R.id.music_note_layout);
            animation_treasure = itemView.findViewById(R.id.animation_treasure);
            ll_ranklist = itemView.findViewById(R.id.ll_ranklist);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_oneimage = itemView.findViewById(R.id.iv_oneimage);
            iv_twoimage = itemView.findViewById(R.id.iv_twoimage);
            iv_threeimage = itemView.findViewById(R.id.iv_threeimage);
            rl_two = itemView.findViewById(R.id.rl_two);
            rl_one = itemView.findViewById(R.id.rl_one);
            rl_three = itemView.findViewById(R.id.rl_three);
            ll_fixranklist = itemView.findViewById(R.id.ll_fixranklist);
            ll_leftsetting = itemView.findViewById(R.id.ll_leftsetting);
            ll_video_menu = itemView.findViewById(R.id.ll_video_menu);


        }
    }
}
