/*
 * Binds each post in a feed of followed users to a list row. The row shows a follow button, a
 * sized video frame, up to two inline comment previews, a rich-text description with tappable
 * mentions and topics, a like count and the row's tap handlers. convert drives each bind: it hands
 * playback to setPlayer, comment previews to controllerComment, and follow or like taps to
 * submitFollow or submitZan, whose success callbacks change both the VideoInfo and the row's
 * views. Playback state is read from each VideoInfo (isPlaying, getSeek) and reported to the host
 * through PlayingPositionListener. The two comment dialogs are single cached fragments shared by
 * all rows.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.CommendBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.UpdateFollowHeaderEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.ui.activity.FollowFullVideoActivity;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.ui.fragment.dialog.CommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.FollowCommentDialogFragment;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.FollowLikeAnimationView;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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

public class MainFollowAdapter extends BaseAppQuickAdapter<VideoInfo, BaseViewHolder> {

    /**
     * Host activity, used for the fragment manager, scene transitions and startActivityForResult;
     * mContext from the base adapter is used for everything else.
     */
    private AppCompatActivity mActivity;
    /**
     * Created lazily on first use, then reused for every row; only its arguments change between
     * opens.
     */
    CommentDialogFragment mCommentDialogFragment;
    FollowCommentDialogFragment mFollowCommentDialogFragment;
    /**
     * Screen width in pixels, read once in the constructor; convert sizes the player frame from
     * it.
     */
    private int mWidth;
    private PlayingPositionListener mPositionListener;
    /**
     * Passed to GSYVideoManager.setPlayTag on every bind in setPlayer.
     */
    public static String TAG = "MainFollowAdapter";

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo videoInfo) {
        // The follow button shows only when is_follow is 0; any other value hides it.
        if (videoInfo.getIs_follow() == 0) {
            helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.follow_tv).setVisibility(View.GONE);
        }
        FrameLayout ps = helper.getView(R.id.fl_player_root);
        // Missing or zero dimensions skip resizing, so the frame keeps whatever size the view
        // already has.
        if (videoInfo.getHeight() > 0 && videoInfo.getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = ps.getLayoutParams();
            float width = videoInfo.getWidth();
            float height = videoInfo.getHeight();
            // Landscape fills the screen width minus 16dp on each side and keeps the video ratio;
            // e.g. 1080px screen at density 3 gives 984, and a 1920x1080 video gets 984x553.
            float screen_width = (float) (mWidth - SizeUtils.dp2px(16 * 2));
            if (width > height) {
                layoutParams.width = (int) screen_width;
                layoutParams.height = (int) (screen_width * height / width);
            } else {
                // Portrait and square videos ignore their real ratio and get a fixed 3:4 box at
                // 75% of screen width; a 1080px screen gives 810x1080.
                layoutParams.width = (int) (mWidth * 0.75f);
                layoutParams.height = (int) (mWidth * 0.75f * 4 / 3);
            }
            ps.setLayoutParams(layoutParams);
        }
        ListPlayer player = helper.getView(R.id.listPayer);
        setPlayer(helper, ps, videoInfo, player);
        helper.getView(R.id.follow_tv).setOnClickListener(v -> {
            submitFollow(helper, videoInfo);
        });
        LinearLayout l_comment_root = helper.getView(R.id.l_comment_root);
        // Rows are recycled and controllerComment only appends views, so old comment previews must
        // be cleared first.
        l_comment_root.removeAllViews();
        ((TextView) (helper.getView(R.id.text_userName))).setText(videoInfo.getNickname());

        // A null or empty count becomes 0; otherwise the string is parsed as a decimal int.
        int comment_sum = TextUtils.isEmpty(videoInfo.getComment_sum()) ? 0 : Integer.valueOf(videoInfo.getComment_sum());
        ((TextView) (helper.getView(R.id.tv_commend_num))).setText(StringUtils.getString(R.string.view_all) + comment_sum + StringUtils.getString(R.string.total_of_comments_2));
        // The "view all" label and the preview block appear only for a positive count.
        if (comment_sum > 0) {
            helper.<TextView>getView(R.id.tv_commend_num).setVisibility(View.VISIBLE);
            l_comment_root.setVisibility(View.VISIBLE);
            controllerComment(helper, videoInfo, l_comment_root);
        } else {
            helper.<TextView>getView(R.id.tv_commend_num).setVisibility(View.GONE);
            l_comment_root.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(mContext, videoInfo.getAvatar(), (ImageView) (helper.getView(R.id.iv_headTrend)));
        ((TextView) (helper.getView(R.id.text_time))).setText(videoInfo.getPublish_time());
        // These lists let the description builder map mention and topic text to user and topic
        // ids.
        final List<TopicModel> topicModels = new ArrayList<>();
        final List<UserModel> userModels = new ArrayList<>();
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topic : videoInfo.getTopic_group()) {
                topicModels.add(new TopicModel(topic.getTitle(), topic.getTopic_id()));
            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friend : videoInfo.getFriend_group()) {
                userModels.add(new UserModel(friend.getNickname(), friend.getUser_id()));
            }
        }

        // The avatar and the nickname below both open the poster's home page with the same
        // user_id.
        helper.getView(R.id.iv_headTrend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.text_userName).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());

                mContext.startActivity(intent);
            }
        });

        // Used only for the description; comment previews use the field of the same name instead.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View widget, UserModel userModel) {
                // A transparent highlight stops the tapped span from keeping a colored background.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View widget, TopicModel topicModel) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                mContext.startActivity(intent);
            }

        };

        if (!TextUtils.isEmpty(videoInfo.getDescribe())) {//内容为空隐藏这一项文本
            helper.getView(R.id.text_title).setVisibility(View.VISIBLE);
            // The builder is given this row's text_title view and both id lists, so tapped spans
            // reach the two callbacks above.
            RichTextBuilder richTextBuilder = new RichTextBuilder(mContext)
                    .setContent(videoInfo.getDescribe())
                    .setAtColor(Color.parseColor("#01d0c5"))
                    .setTopicColor(Color.parseColor("#01d0c5"))
                    .setListUser(userModels)
                    .setListTopic(topicModels)
                    .setTextView((TextView) (helper.getView(R.id.text_title)))
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setSpanTopicCallBack(spanTopicCallBack);
            richTextBuilder.build();
        } else {
            helper.getView(R.id.text_title).setVisibility(View.GONE);
        }

        ((TextView) (helper.getView(R.id.tv_zan_num))).setText(videoInfo.getZan_sum());
        ((TextView) (helper.getView(R.id.tv_zaned))).setText(videoInfo.getZan_sum() + StringUtils.getString(R.string.people_praise));
        // is_zan 0 shows the like icon unselected; any other value selects it.
        if (videoInfo.getIs_zan() == 0) {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
        } else {
            ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
        }
        helper.getView(R.id.ll_zan).setOnClickListener(v -> {
            submitZan(helper, videoInfo);
        });

        // The layout position is read when tapped, not when bound, so it matches the row's current
        // place in the list.
        helper.getView(R.id.l_comment).setOnClickListener(v -> {
            commentDialogFragment(helper.getLayoutPosition(), videoInfo);
        });

        helper.getView(R.id.tv_commend_num).setOnClickListener(v -> {
            commentDialogFragment(helper.getLayoutPosition(), videoInfo);
        });
        // Opens the shared add-comment dialog rather than the comment list.
        helper.getView(R.id.tv_add_commend).setOnClickListener(v -> {
            setAddCommentDialogFragment(videoInfo, helper.getLayoutPosition());
        });
        helper.getView(R.id.l_more).setOnClickListener(v -> {
            MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7, null, videoInfo, helper.getLayoutPosition() + getHeaderLayoutCount());
            moreViewDialog.showAtLocation((View) helper.getView(R.id.iv_more), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        });
        // Replaces the inflated row params so the row fills the list width and wraps its height.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shared by every comment preview that controllerComment builds; its behavior matches the
     * local mention callback in convert.
     */
    SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
        @Override
        public void onClickCall(View widget, UserModel userModel) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel.getUser_id());
            mContext.startActivity(intent);
        }

    };

    /**
     * Loops over the whole comment list but builds views only for indexes 0 and 1, skipping null
     * entries. Each preview is a RichTextView made in code and appended to l_comment_root in list
     * order.
     */
    private void controllerComment(BaseViewHolder helper, VideoInfo videoInfo, LinearLayout l_comment_root) {
        List<CommendBean> comment_list = videoInfo.getComment_list();
        if (comment_list != null) {
            for (int i = 0; i < comment_list.size(); i++) {
                CommendBean commendBean = comment_list.get(i);

                if (i < 2) {//默认显示两条
                    List<UserModel> listUser = new ArrayList<>();
                    CommendBean userMentionMap = comment_list.get(i);
                    if (userMentionMap != null) {
                        List<VideoInfo.FriendGroupBean> friend_group = userMentionMap.getFriend_group();
                        if (friend_group != null && friend_group.size() > 0) {
                            for (VideoInfo.FriendGroupBean friendbean : friend_group) {
                                listUser.add(new UserModel(friendbean.getNickname(), friendbean.getUser_id()));
                            }
                        }
                        // The nickname prefix is made part of the text; e.g. non-anchor "Ann"
                        // gives "Ann\t：" (length 5), anchor gives "Ann  ：" (length 6).
                        String text = "";
                        // Only the exact string "1" marks an anchor; null or any other value is
                        // treated as a normal user.
                        boolean anchor = TextUtils.equals("1", commendBean.getIs_anchor());
                        String user_name = commendBean.getNickname();
                        List<TopicModel> listTopic = new ArrayList<>();
                        if (anchor) {
                            text += user_name + "  " + "：";
                            // The prefix is registered as a topic carrying the commenter's user
                            // id, so it takes the topic color set below.
                            listTopic.add(new TopicModel(text, commendBean.getUser_id()));
                        } else {
                            text = user_name + "\t" + "：";
                            listTopic.add(new TopicModel(text, commendBean.getUser_id()));
                        }
                        String content = commendBean.getContent();
                        RichTextView textView = new RichTextView(mContext);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        // The padding values are raw pixels, not dp.
                        textView.setPadding(0, 2, 0, 0);
                        textView.setEmojiVerticalAlignment(ImageSpan.ALIGN_BASELINE);
                        textView.setTextColor(Color.parseColor("#B8C2C2"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // Tapping a preview opens the comment dialog with that comment's id, so
                        // the dialog can jump to it.
                        textView.setOnClickListener(v -> {
                            commentDialogFragment(helper.getLayoutPosition(), videoInfo, userMentionMap.getComment_id());
                        });
                        // setUserLenght gets the prefix length, and the content is the prefix
                        // followed by the comment body.
                        RichTextBuilder richTextBuilder = new RichTextBuilder(mContext)
                                .setListUser(listUser)
                                .setListTopic(listTopic)
                                .setUserLenght(text.length())
                                .setContent(text + content)
                                .setAtColor(Color.parseColor("#F0F8F8"))
                                .setTopicColor(Color.parseColor("#B8C2C2"))
                                .setTextView(textView)
                                .setNeedUrl(true)
                                .setEmojiSize(SizeUtils.dp2px(17))
                                .setSpanAtUserCallBack(spanAtUserCallBack)
                                .setSpanStartCallback((view) -> {
                                    Intent intent = new Intent(mContext, HomePageActivity.class);
                                    intent.putExtra("user_id", commendBean.getUser_id());
                                    mContext.startActivity(intent);
                                });//设置图标和间距
                        // build2 gets the anchor flag, two sizes converted from dp and a drawable
                        // id.
                        richTextBuilder.build2(anchor, SizeUtils.dp2px(28), SizeUtils.dp2px(13), R.drawable.emoji_115);
                        l_comment_root.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * Configures the row's player and starts it only when the item is flagged as playing. Tapping
     * the player or its frame opens the full-screen activity with the item, position and seek.
     */
    private void setPlayer(BaseViewHolder helper, FrameLayout ps, VideoInfo videoInfo, ListPlayer player) {

        player.setVideoTitle(videoInfo.getMusic().getTitle());
        player.setLooping(true);
        player.setThumbPlay(true);
        player.setIsTouchWiget(false);
        // Tags the global player manager with TAG on every bind.
        GSYVideoManager.instance().setPlayTag(TAG);
        player.setNeedLockFull(false);
        player.setVideoInfo(videoInfo);
        // Stored so the player's click listener can report this row's position back.
        player.setItemPosition(helper.getLayoutPosition());

        // For a playing item this reports the position minus headers here, then the raw layout
        // position again after start; with one header and layout position 3 the listener gets 2,
        // then 3.
        if (mPositionListener != null) {
            //这里是处理 上一个视播放的视频 的显示和是否继续播放
            if (videoInfo.isPlaying())
                mPositionListener.previousPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
        }
        if (videoInfo.isPlaying()) {
            // currentPlaying is rewritten on every bind to match isPlaying.
            videoInfo.setCurrentPlaying(true);
            player.setUpLazy(videoInfo.getVideo_url(), true, null, null, "");
            // A seek of 0 or less starts the video from the beginning.
            if (videoInfo.getSeek() > 0) {
                player.setSeekOnStart(videoInfo.getSeek());
            }
            player.startPlayLogic();
            if (mPositionListener != null)
                mPositionListener.previousPlayingPosition(helper.getLayoutPosition());
        } else {
            videoInfo.setCurrentPlaying(false);
        }
        // The position here comes from the player, which is the one set by setItemPosition at bind
        // time.
        player.setClickPlayerListener((isPlaying, position) -> {
            if (mPositionListener != null) {
                //保存当前播放位置
                mPositionListener.currentPlayingPosition(position);
            }
            //启动方式
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            // The seek value comes from the global player, so it is passed only when this item is
            // the one playing; otherwise playback starts from the beginning.
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", videoInfo.isPlaying() ? GSYVideoManager.instance().getCurrentPosition() : 0);
            ActivityOptionsCompat options1 = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(mActivity, player, "player");
            // Request code 100 lets the host match the result; the player view is the shared
            // element named "player".
            mActivity.startActivityForResult(intent, 100, options1.toBundle());
        });
        // Same launch as the player click, but the position is read from the holder when tapped.
        ps.setOnClickListener(v -> {
            if (mPositionListener != null) {
                //保存当前播放位置
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
            //启动方式
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", videoInfo.isPlaying() ? GSYVideoManager.instance().getCurrentPosition() : 0);
            ActivityOptionsCompat options1 = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(mActivity, player, "player");
            mActivity.startActivityForResult(intent, 100, options1.toBundle());
        });
    }

    /**
     * Stores the listener and activity and reads the screen width once for all later binds.
     */
    public MainFollowAdapter(AppCompatActivity flActivity, List<VideoInfo> data, PlayingPositionListener positionListener) {
        super(R.layout.item_main_follow, data);
        mPositionListener = positionListener;
        mActivity = flActivity;
        DisplayMetrics displayMetrics = flActivity.getResources().getDisplayMetrics();
        mWidth = displayMetrics.widthPixels;
    }

    /**
     * Sends the poster's user_id. On success with data, it hides the button, sets is_follow to 1
     * and posts a header update. Success without data shows the server message, and errors do
     * nothing.
     */
    private void submitFollow(BaseViewHolder helper, VideoInfo newPublishResponse) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("user_id", newPublishResponse.getUser_id());
        // The cast requires the adapter's context to be an Activity.
        AppApiService.getInstance().getFollow(requestParams, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> o) {
                if (o.getData() != null) {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    // "footer" is sent as the event's first argument, together with the user id
                    // and the new follow flag.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    MyToast.INSTANCE.show(MainFollowAdapter.this.mContext, o.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base adapter's addCompositeDisposable.
                MainFollowAdapter.this.addCompositeDisposable(d);
            }

        });
    }


    /**
     * Sends the like flag as it was before the tap. The local flag flips only in the success
     * callback, so a failed request leaves the icon and counts unchanged.
     */
    private void submitZan(BaseViewHolder helper, VideoInfo newPublishResponse) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("id", newPublishResponse.getId());
        requestParams.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(requestParams, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                // The new count comes from the server's total rather than being computed locally.
                String total = response.getData().getTotal();
                if (newPublishResponse.getIs_zan() == 0) {
                    // Going from 0 to 1 plays the dig animation and selects the icon; the else
                    // branch reverses both.
                    newPublishResponse.setIs_zan(1);

                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                } else {
                    newPublishResponse.setIs_zan(0);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                }
                ((TextView) helper.getView(R.id.tv_zan_num)).setText(total);
                ((TextView) helper.getView(R.id.tv_zaned)).setText(total + StringUtils.getString(R.string.people_praise));

                // Posts the updated item so other screens can sync their like state.
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
            }


            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable d) {
                MainFollowAdapter.this.addCompositeDisposable(d);
            }

        });
    }

    /**
     * 点击执行播放的位置
     */
    public interface PlayingPositionListener {
        /**
         * Called with the tapped row's position just before the full-screen video opens.
         */
        void currentPlayingPosition(int position);

        /**
         * Called from setPlayer while binding the item flagged as playing.
         */
        void previousPlayingPosition(int position);
    }

    /**
     * An empty id means no target comment; the three-argument version skips putting it.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo) {
        commentDialogFragment(position, videoInfo, "");
    }

    /**
     * The cached dialog works as a toggle: if it is already added, this call only dismisses it and
     * ignores the new arguments.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo, String commendId) {
        if (mCommentDialogFragment == null)
            mCommentDialogFragment = new CommentDialogFragment();
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("video_id", videoInfo.getId());
            args.putInt("position", position);
            if (!TextUtils.isEmpty(commendId))
                args.putString("commentId", commendId);
            // The count is passed as the raw string from VideoInfo.
            args.putString("commentCount", videoInfo.getComment_sum());
            mCommentDialogFragment.setArguments(args);
            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * The arguments are replaced before the isAdded check, so even a tap that only dismisses
     * overwrites them.
     */
    public void setAddCommentDialogFragment(VideoInfo videoInfo, int layoutPosition) {
        if (mFollowCommentDialogFragment == null)
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        Bundle argsComment = new Bundle();
        argsComment.putString("video_id", videoInfo.getId());
        argsComment.putInt("position", layoutPosition);
        mFollowCommentDialogFragment.setArguments(argsComment);
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        }
    }

}
