/*
 * Binds a mixed feed of posted videos and live rooms into one RecyclerView list, choosing a layout
 * per item from the runtime type of each data object. For video items, convert fills in author,
 * caption, likes and a preview of up to two comments, and sets up the inline player. Taps on the
 * player open the full-screen video screen, and taps on the like and follow buttons start network
 * requests. Playback position changes are reported through PlayingPositionListener. A single
 * comment dialog and a single add-comment dialog are created lazily, reused for every row, and
 * toggled open or closed on each tap.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.CommendBean;
import com.valnovo.live.entity.response.FollowDynamicsInfo;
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
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.TextSpannableUtil;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are plain Objects: VideoInfo rows use the video layout and everything else uses the live
 * layout, so callers may mix both kinds in one data list.
 */
public class MainFollowNewAdapter extends BaseAppQuickAdapter<Object, BaseViewHolder> {
    /**
     * Lazily created on the first comment tap and reused afterwards, so at most one instance
     * exists per adapter.
     */
    CommentDialogFragment mCommentDialogFragment;
    FollowCommentDialogFragment mFollowCommentDialogFragment;
    /**
     * Screen width in pixels, read once at construction. It drives the size of every video box, so
     * a later rotation is not reflected.
     */
    private int mWidth;
    public static String TAG = "MainFollowAdapter";
    /**
     * 播放视频位置
     */
    private PlayingPositionListener mPositionListener;
    private AppCompatActivity mActivity;

    /**
     * View-type codes returned by getItemViewType and checked again in convert. They only need to
     * differ from each other and from the base adapter's own header, footer and empty types.
     */
    private final int VIEW_VIDEO   = 11;
    private final int VIEW_LIVE    = 12;
    /**
     * Callback for playback position changes. currentPlayingPosition reports the row that is now
     * playing, and previousPlayingPosition reports the row that was playing before a rebind.
     */
    static public interface PlayingPositionListener {
        public void currentPlayingPosition(int position);

        public void previousPlayingPosition(int position);
    }

    /**
     * Uses the video row layout as the default, but onCreateDefViewHolder picks the real layout
     * per view type. The activity is kept for the fragment manager, the shared-element transitions
     * and startActivityForResult.
     */
    public MainFollowNewAdapter(AppCompatActivity activity, List<Object> data, PlayingPositionListener positionListener) {
        super(R.layout.item_main_follow, data);
        mPositionListener = positionListener;
        mActivity = activity;
        mWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType==VIEW_VIDEO){
            v = mLayoutInflater.inflate(R.layout.item_main_follow,null);
        }else{
            v = mLayoutInflater.inflate(R.layout.layout_follow_living,null);
        }
        return new BaseViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        if(mData.get(position) instanceof VideoInfo){
            return VIEW_VIDEO;
        }else{
            return VIEW_LIVE;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        if(helper.getItemViewType()==VIEW_VIDEO){
            if(obj instanceof VideoInfo){
                VideoInfo videoInfo = (VideoInfo)obj;
                // The follow button shows only when is_follow is 0. Any other value hides it.
                if (videoInfo.getIs_follow() == 0) {
                    helper.getView(R.id.follow_tv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                }
                FrameLayout fl_player_root = ((FrameLayout) helper.getView(R.id.fl_player_root));
                // The stored size is kept as-is when either dimension is missing or zero. Example
                // for a landscape video: 1920x1080 at mWidth 1080 and 3x density gives a
                // screenwidth of 1080 − 96 = 984, so the box is 984 wide and 984·1080/1920 = 553
                // high.
                if (videoInfo.getHeight() > 0 && videoInfo.getWidth() > 0) {
                    ViewGroup.LayoutParams params = fl_player_root.getLayoutParams();
                    float width = videoInfo.getWidth();
                    float height = videoInfo.getHeight();
                    // Landscape videos span the screen width minus 32dp, with the height scaled
                    // to keep their aspect ratio. Portrait videos use a 3:4 box. For example, with mWidth 1080 the box
                    // is 810 wide and 1080 high.
                    float screenwidth = mWidth - SizeUtils.dp2px(32);
                    if (width > height) {
                        params.width = (int) screenwidth;
                        params.height = (int) (screenwidth * height / width);
                    } else {
                        params.width = (int) (mWidth * 0.75f);
                        params.height = (int) (mWidth * 0.75f * 4 / 3);
                    }
                    fl_player_root.setLayoutParams(params);
                }

                ListPlayer listPayer = helper.getView(R.id.listPayer);
                // Player setup must run on every bind, because isPlaying on the VideoInfo decides
                // whether this recycled player starts again.
                setPlayer(helper, fl_player_root, videoInfo, listPayer);

                helper.getView(R.id.follow_tv).setOnClickListener(v -> {
                    submitFollow(helper, videoInfo);
                });

                LinearLayout l_comment_root = helper.getView(R.id.l_comment_root);
                // Comment rows are added dynamically, so a recycled holder would otherwise keep
                // the previous item's comments.
                l_comment_root.removeAllViews();
                helper.<TextView>getView(R.id.text_userName).setText(videoInfo.getNickname());
                int count = 0;
                // A non-empty comment_sum must be a decimal integer string, otherwise
                // Integer.valueOf throws NumberFormatException. An empty or null value counts as
                // zero comments and hides both the counter and the preview.
                if (TextUtils.isEmpty(videoInfo.getComment_sum())) {
                    count = 0;
                } else {
                    count = Integer.valueOf(videoInfo.getComment_sum());
                }
                helper.<TextView>getView(R.id.tv_commend_num).setText(StringUtils.getString(R.string.view_all) + count + StringUtils.getString(R.string.total_of_comments_2));
                if (count > 0) {
                    helper.<TextView>getView(R.id.tv_commend_num).setVisibility(View.VISIBLE);
                    l_comment_root.setVisibility(View.VISIBLE);
                    controllerComment(helper, videoInfo, l_comment_root);
                } else {
                    helper.<TextView>getView(R.id.tv_commend_num).setVisibility(View.GONE);
                    l_comment_root.setVisibility(View.GONE);
                }
                GlideUtil.getInstance()
                        .loadRound(mContext, videoInfo.getAvatar(), (ImageView) helper.getView(R.id.iv_headTrend));
                helper.<TextView>getView(R.id.text_time).setText(videoInfo.getPublish_time());

                List<TopicModel> listTopic = new ArrayList<>();
                List<UserModel> listUser = new ArrayList<>();

                // getTopic_group and getFriend_group must not return null here. They are converted
                // into the models that let RichTextBuilder highlight topics and mentioned users in
                // the caption.
                if (videoInfo.getTopic_group().size() > 0) {
                    for (VideoInfo.TopicGroupBean s : videoInfo.getTopic_group()) {
                        listTopic.add(new TopicModel(s.getTitle(), s.getTopic_id()));
                    }
                }
                if (videoInfo.getFriend_group().size() > 0) {
                    for (VideoInfo.FriendGroupBean s : videoInfo.getFriend_group()) {
                        listUser.add(new UserModel(s.getNickname(), s.getUser_id()));
                    }
                }

                helper.getView(R.id.iv_headTrend).setOnClickListener(v -> {
                    Intent i = new Intent(mContext, HomePageActivity.class);
                    i.putExtra("user_id", videoInfo.getUser_id());
                    mContext.startActivity(i);
                });
                helper.getView(R.id.text_userName).setOnClickListener(v -> {
                    Intent i = new Intent(mContext, HomePageActivity.class);
                    i.putExtra("user_id", videoInfo.getUser_id());
                    mContext.startActivity(i);
                });

                // Clicking an @mention in the caption opens that user's home page. Setting the
                // highlight colour to 0 stops the TextView from tinting the tapped span.
                SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {
                    @Override
                    public void onClickCall(View clickedView, UserModel userModel) {
                        if (clickedView instanceof TextView) {
                            ((TextView) clickedView).setHighlightColor(0);
                        }
                        Intent i = new Intent(mContext, HomePageActivity.class);
                        i.putExtra("user_id", userModel.getUser_id());
                        mContext.startActivity(i);
                    }
                };

                // Clicking a topic in the caption opens its detail page, using the topic_id stored
                // in the TopicModel.
                SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {
                    @Override
                    public void onClickCall(View clickedView, TopicModel topicModel) {
                        if (clickedView instanceof TextView) {
                            ((TextView) clickedView).setHighlightColor(0);
                        }
                        Intent i = new Intent(mContext, TopicDetailActivity.class);
                        i.putExtra("topic_id", topicModel.getTopicId());
                        mContext.startActivity((i));
                    }
                };

                // The caption is built only when it is non-empty. Otherwise the title view is
                // hidden, so a recycled row never keeps the previous caption.
                if (!TextUtils.isEmpty(videoInfo.getDescribe())) {
                    helper.getView(R.id.text_title).setVisibility(View.VISIBLE);
                    new RichTextBuilder(mContext)
                            .setContent(videoInfo.getDescribe())
                            .setAtColor(mContext.getResources().getColor(R.color.blue_91B8F4))
                            .setTopicColor(mContext.getResources().getColor(R.color.blue_91B8F4))
                            .setListUser(listUser)
                            .setListTopic(listTopic)
                            .setTextView(helper.<TextView>getView(R.id.text_title))
                            .setNeedUrl(true)
                            .setEmojiSize(SizeUtils.dp2px(20))
                            .setSpanAtUserCallBack(spanAtUserCallBack)
                            .setSpanTopicCallBack(spanTopicCallBack)
                            .build();
                } else {
                    helper.getView(R.id.text_title).setVisibility(View.GONE);
                }
                helper.<TextView>getView(R.id.tv_zan_num).setText(videoInfo.getZan_sum());
                helper.<TextView>getView(R.id.tv_zaned).setText(videoInfo.getZan_sum() + StringUtils.getString(R.string.people_praise));
                // The heart's selected state follows is_zan: 0 means not liked, and any other
                // value means liked.
                if (videoInfo.getIs_zan() == 0) {
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                } else {
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                }

                helper.getView(R.id.ll_zan).setOnClickListener(v -> {
                    submitZan(helper, videoInfo);
                });
                helper.getView(R.id.l_comment).setOnClickListener(v -> {
                    // getLayoutPosition is read when the tap happens rather than when the row is
                    // bound, so it stays correct after items above are inserted or removed.
                    commentDialogFragment(helper.getLayoutPosition(), videoInfo);
                });
                helper.getView(R.id.tv_commend_num).setOnClickListener(v -> {
                    commentDialogFragment(helper.getLayoutPosition(), videoInfo);
                });
                //添加评论点击
                helper.getView(R.id.tv_add_commend).setOnClickListener(v -> {
                    setAddCommentDialogFragment(videoInfo, helper.getLayoutPosition());
                });
                helper.getView(R.id.l_more).setOnClickListener(v -> {
                    // Unlike the comment dialogs, the more menu receives the layout position plus
                    // the header count.
                    MoreViewDialog moreViewDialog = new MoreViewDialog(mContext, 7, null, videoInfo, helper.getLayoutPosition() + getHeaderLayoutCount());
                    moreViewDialog.showAtLocation((View) helper.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                });
            }
        }else if(helper.getItemViewType()==VIEW_LIVE){
                // The live branch reuses the text_userName id from the video layout, but reads its
                // fields from the live bean.
                if(obj instanceof FollowDynamicsInfo.DataBean.LiveBean) {
                    FollowDynamicsInfo.DataBean.LiveBean videoInfo = (FollowDynamicsInfo.DataBean.LiveBean) obj;
                    GlideUtil.getInstance()
                            .loadRound(mContext, videoInfo.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

                    GlideUtil.getInstance()
                            .loadSquareDefaultCorner(mContext, videoInfo.getCover_url(), (ImageView) helper.getView(R.id.iv_bg));

                    if (TextUtils.isEmpty(videoInfo.getTitle())) {
                        // BaseViewHolder.setGone(id, true) makes the view visible and false makes
                        // it gone. A live room with no title therefore hides the content line.
                        helper.setGone(R.id.text_content, false);
                    } else {
                        helper.setGone(R.id.text_content, true);
                    }

                    helper.setText(R.id.text_userName, videoInfo.getNickname())
                            .setText(R.id.text_content, videoInfo.getTitle())
                            .setText(R.id.text_audience, videoInfo.getAudience() + "");

                    FrameLayout cover = helper.getView(R.id.fl_cover);
                    // The live cover spans the full screen width and is 32dp shorter than it is
                    // wide. For example, 1080px at 3x density gives 1080 × 984.
                    ViewGroup.LayoutParams params = cover.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(mContext);
                    params.height = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(32);
                    cover.setLayoutParams(params);

                    helper.setOnClickListener(R.id.iv_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the cover passes the live room's jump value to JsToJumpUtil
                            // together with the host activity.
                            JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), mActivity, "", false);
                        }
                    });
                }
        }
        // Restores full-width, wrap-content sizing that the null-parent inflation dropped.
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Renders at most the first two comments as TextViews inside l_comment_root. The loop still
     * walks the whole list but skips indexes 2 and above. A null list adds nothing.
     */
    private void controllerComment(BaseViewHolder helper, VideoInfo videoInfo, LinearLayout l_comment_root) {
        List<CommendBean> comment_list = videoInfo.getComment_list();
        if (comment_list != null) {
            for (int i = 0; i < comment_list.size(); i++) {
                CommendBean commendBean = comment_list.get(i);
                if (i < 2) {
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setPadding(0, 2, 0, 0);
                    textView.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    l_comment_root.addView(textView);
                    // Maps each clickable nickname to a user id. Later puts overwrite earlier
                    // ones, so when a friend and the commenter share a nickname, the commenter's
                    // id wins.
                    final Map<String, String> nameToBbbMap = new HashMap<>();
                    CommendBean bean = comment_list.get(i);
                    String nicknameStr = "";
                    String contentStr = "";
                    if (bean != null) {
                        //在评论中添加at和点击事件
                        List<VideoInfo.FriendGroupBean> friend_group = bean.getFriend_group();
                        if (friend_group != null && friend_group.size() > 0) {
                            for (VideoInfo.FriendGroupBean friend : friend_group) {
                                nameToBbbMap.put(friend.getNickname(), friend.getUser_id());
                                // Builds a '|'-separated string of the texts to make clickable.
                                // For a friend Alice and commenter Bob it becomes
                                // "Alice|@Alice|Bob|", and it is then passed to addTextClick.
                                nicknameStr += friend.getNickname() + "|@" + friend.getNickname() + "|";
                            }
                        }
                        nameToBbbMap.put(commendBean.getNickname(), commendBean.getUser_id());
                        String nickname;
                        // Anchors are marked by the string "1" in is_anchor and get two trailing
                        // spaces after their name. Everyone else gets a tab. For example, "Bob\t:
                        // hello".
                        if (TextUtils.equals("1", bean.getIs_anchor())) {
                            nickname = bean.getNickname() + "  ";
                        } else {
                            nickname = bean.getNickname() + "\t";
                        }
                        nicknameStr += bean.getNickname() + "|";
                        contentStr = nickname + ": " + bean.getContent();

                        // This RichTextView is configured and given text, but it is never attached
                        // to l_comment_root. Only textView is shown.
                        RichTextView ryText = new RichTextView(mContext);
                        ryText.setGravity(Gravity.CENTER_VERTICAL);
                        ryText.setPadding(0, 2, 0, 0);
                        ryText.setEmojiVerticalAlignment(ImageSpan.ALIGN_BASELINE);
                        ryText.setText(nickname + contentStr);
                    }
                    // When the bean is null, contentStr and nicknameStr stay empty, so the row
                    // shows blank text.
                    textView.setText(contentStr);
                    TextSpannableUtil.INSTANCE.addTextClick(textView, nicknameStr, R.color.black28, true, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String s) {
                            // An empty callback value opens the comment dialog scrolled to this
                            // comment's id. Otherwise any '@' is stripped and the nickname is
                            // looked up in nameToBbbMap to open that user's page.
                            if (TextUtils.isEmpty(s)) {
                                commentDialogFragment(helper.getLayoutPosition(), videoInfo, bean.getComment_id());
                            } else {
                                Intent i = new Intent(mContext, HomePageActivity.class);
                                i.putExtra("user_id", nameToBbbMap.get(s.replace("@", "")));
                                mContext.startActivity(i);
                            }
                            return null;
                        }
                    });
                }
            }
        }
    }

    /**
     * getMusic must not return null, because its title is used as the player title. The global
     * play tag is set on every bind, so the shared GSYVideoManager associates playback with this
     * list's TAG.
     */
    private void setPlayer(BaseViewHolder helper, FrameLayout fl_player_root, VideoInfo videoInfo, ListPlayer listPayer) {
        listPayer.setVideoTitle(videoInfo.getMusic().getTitle());
        listPayer.setLooping(true);
        listPayer.setThumbPlay(true);
        listPayer.setIsTouchWiget(false);
        GSYVideoManager.instance().setPlayTag(TAG);
        listPayer.setNeedLockFull(false);
        listPayer.setVideoInfo(videoInfo);
        listPayer.setItemPosition(helper.getLayoutPosition());
        // When this item is marked as playing, the listener is told its position minus any header
        // rows. Only after that does playback restart below.
        if (mPositionListener != null && videoInfo.isPlaying()) {
            mPositionListener.previousPlayingPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
        }
        // Only the item flagged isPlaying is lazily set up and started. Its saved seek offset is
        // applied only when it is greater than 0. Every other item is marked as not currently
        // playing.
        if (videoInfo.isPlaying()) {
            videoInfo.setCurrentPlaying(true);
            listPayer.setUpLazy(videoInfo.getVideo_url(), true, null, null, "");
            if (videoInfo.getSeek() > 0) {
                listPayer.setSeekOnStart(videoInfo.getSeek());
            }
            listPayer.startPlayLogic();
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
        } else {
            videoInfo.setCurrentPlaying(false);
        }

        // Both the player's own click callback and a tap on the surrounding frame open
        // FollowFullVideoActivity with the same extras. They use request code 100 and a "player"
        // shared-element transition that animates from this row's player view.
        listPayer.setClickPlayerListener((isPlaying, position) -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(position);
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            // The seek value comes from the global player, so it is passed only when this item is
            // the one playing; otherwise playback starts from the beginning.
            intent.putExtra("seek", videoInfo.isPlaying() ? GSYVideoManager.instance().getCurrentPosition() : 0);
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPayer, "player");
            mActivity.startActivityForResult(intent, 100, transitionActivityOptions.toBundle());
        });

        // Uses the bind-time helper's current layout position, whereas the player callback reports
        // the position value passed to it by the player.
        fl_player_root.setOnClickListener(v -> {
            if (mPositionListener != null) {
                mPositionListener.currentPlayingPosition(helper.getLayoutPosition());
            }
            Intent intent = new Intent(mContext, FollowFullVideoActivity.class);
            intent.putExtra("videoInfo", videoInfo);
            intent.putExtra("position", helper.getLayoutPosition());
            intent.putExtra("seek", videoInfo.isPlaying() ? GSYVideoManager.instance().getCurrentPosition() : 0);
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, listPayer, "player");
            mActivity.startActivityForResult(intent, 100, transitionActivityOptions.toBundle());
        });
    }

    /**
     * 点击关注
     */
    private void submitFollow(BaseViewHolder helper, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", newPublishResponse.getUser_id());
        // mContext must be an Activity for the cast to succeed. The subscription is registered
        // through addCompositeDisposable, and errors are ignored, so a failed request leaves the
        // button unchanged.
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> o) {
                // A response with non-null data counts as success. The button is hidden, the
                // cached flag is set to 1, and an UpdateFollowHeaderEvent tagged "footer" is
                // broadcast so other screens can update. A response with null data shows the
                // server message.
                if (o.getData() != null) {
                    helper.getView(R.id.follow_tv).setVisibility(View.GONE);
                    newPublishResponse.setIs_follow(1);
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", newPublishResponse.getUser_id(), newPublishResponse.getIs_follow()));
                } else {
                    MyToast.INSTANCE.show(mContext, o.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Sends the current is_zan as the status before flipping it locally, so the server receives
     * the state being changed from. The count shown afterwards is the server's total, not a local
     * increment.
     */
    private void submitZan(BaseViewHolder helper, VideoInfo newPublishResponse) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", newPublishResponse.getId());
        map.put("status", newPublishResponse.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {

                // Null data means the server refused the request. Its message is shown and the
                // local like state is left untouched.
                if (entity.getData() == null) {
                    MyToast.INSTANCE.show(mContext, entity.getMsg());
                    return;
                }
                String total = entity.getData().getTotal();
                // Flips is_zan between 0 and 1 and plays or reverses the heart animation to match.
                // Then an UpdateMineDataEvent with the updated VideoInfo is posted so other views
                // can refresh.
                if (newPublishResponse.getIs_zan() == 0) {
                    newPublishResponse.setIs_zan(1);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(true);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(true);
                } else {
                    newPublishResponse.setIs_zan(0);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setDig(false);
                    ((FollowLikeAnimationView) helper.getView(R.id.like_zan)).setSelected(false);
                }
                helper.<TextView>getView(R.id.tv_zan_num).setText(total);
                helper.<TextView>getView(R.id.tv_zaned).setText(total + StringUtils.getString(R.string.people_praise));
                EventBus.getDefault().post(new UpdateMineDataEvent(newPublishResponse));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Opens the comment list without a target comment. The empty id means the commentId argument
     * is left out of the bundle.
     */
    public void commentDialogFragment(int position, VideoInfo videoInfo) {
        commentDialogFragment(position, videoInfo, "");
    }

    public void commentDialogFragment(int position, VideoInfo videoInfo, String commendId) {
        // The single dialog instance acts as a toggle. If it is already added, a call dismisses
        // it, and new arguments are set only when it is about to be shown.
        if (mCommentDialogFragment == null) {
            mCommentDialogFragment = new CommentDialogFragment();
        }
        if (mCommentDialogFragment.isAdded()) {
            mCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putInt("position", position);
            if (!TextUtils.isEmpty(commendId)) {
                bundle.putString("commentId", commendId);
            }
            // Passes the raw comment_sum string through unchanged, so it may be empty or null.
            bundle.putString("commentCount", videoInfo.getComment_sum());
            mCommentDialogFragment.setArguments(bundle);
            mCommentDialogFragment.show(mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

    /**
     * Unlike commentDialogFragment, this sets the new arguments before checking isAdded, so they
     * are replaced even on a call that only dismisses the dialog.
     */
    public void setAddCommentDialogFragment(VideoInfo videoInfo, int layoutPosition) {
        if (mFollowCommentDialogFragment == null) {
            mFollowCommentDialogFragment = new FollowCommentDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoInfo.getId());
        bundle.putInt("position", layoutPosition);
        mFollowCommentDialogFragment.setArguments(bundle);
        if (mFollowCommentDialogFragment.isAdded()) {
            mFollowCommentDialogFragment.dismiss();
        } else {
            mFollowCommentDialogFragment.showDialog(mActivity.getSupportFragmentManager());
        }
    }
}
