/*
 * Turns a link string into navigation to an app screen. JsTo parses the string as a Uri. An http
 * or https link opens the in-app web view. A "bx" link is dispatched on its path to start one
 * activity, with extras copied from its query parameters. A string with no scheme shows a toast,
 * and any other scheme does nothing. Two routes call the network before navigating: video detail
 * loads a VideoInfo before opening the scroll list, and one-key withdrawal loads the flow account
 * first. The shared singleton holds the loading dialog that showDialog sets and dismiss closes;
 * isPush adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an activity from a
 * non-Activity context.
 */
package com.valnovo.live.agentWebFile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.FlowAccountBean;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.push.umeng.UmengLiveActivity;
import com.valnovo.live.thr.activity.PlantGrassDetailEXActivity;
import com.valnovo.live.thr.activity.TakeShortVideoNewActivity;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.MsgAccountNotificationActivity;
import com.valnovo.live.ui.activity.MsgAtMeActivity;
import com.valnovo.live.ui.activity.MsgCommentActivity;
import com.valnovo.live.ui.activity.MsgFollowActivity;
import com.valnovo.live.ui.activity.MsgLikeActivity;
import com.valnovo.live.ui.activity.MsgNotifyActivity;
import com.valnovo.live.ui.activity.MsgRewardActivity;
import com.valnovo.live.ui.activity.MyFansActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.ui.activity.PromoteInviteActivity;
import com.valnovo.live.ui.activity.RankActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.activity.VipCenterActivity;
import com.valnovo.live.ui.activity.WithdrawCashActivity;
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.OnlyOneClick;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide instance, so the dialog field and the room-type values are shared by every
 * caller and every call of JsTo.
 */
public class JsToJumpUtil {

    /**
     * Holds only the most recent dialog made by showDialog; dismiss closes that one, and any
     * earlier dialog it replaced is no longer referenced here.
     */
    private SweetAlertDialog sweetAlertDialog;
    // 直播间 房间类型
    private int liveRoomType = 0;
    // 直播间 房间类型ID
    private int liveRoomTypeID = 0;

    /**
     * Plain accessors for the room type and room type ID; nothing in this class reads them, so
     * callers store and read them through the shared instance.
     */
    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public int getLiveRoomTypeID() {
        return liveRoomTypeID;
    }

    public void setLiveRoomTypeID(int liveRoomTypeID) {
        this.liveRoomTypeID = liveRoomTypeID;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private JsToJumpUtil() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final JsToJumpUtil instance = new JsToJumpUtil();
    }

    public static JsToJumpUtil getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * context is used for every startActivity call; videoJumpUI is forwarded as the "isJumpMainUi"
     * extra on several screens and as the web view title; isPush selects FLAG_ACTIVITY_NEW_TASK on
     * most routes. A null or empty url_ does nothing.
     */
    public void JsTo(String url_, Context context, String videoJumpUI, boolean isPush) {
        if (!TextUtils.isEmpty(url_)) {
            Uri uri = Uri.parse(url_);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                // Scheme comparison is exact and case-sensitive, and a non-empty scheme other than
                // http, https or bx falls through with no action.
                if (scheme.equals("http") || scheme.equals("https")) {
                    go_jump_web_view(url_, context, videoJumpUI, isPush);
                } else if (scheme.equals("bx")) {
                    String queryParameter;
                    Intent intent;
                    String key_word;
                    String path = uri.getPath();
                    // Paths are matched exactly, leading slash included; a path not listed here
                    // starts nothing.
                    switch (path) {
                        case "/heroes_rank":   // 贡献榜
                            go_jump_rank("heroes_rank", context, isPush);
                            break;
                        case "/charm_rank":   // 魅力榜
                            go_jump_rank("charm_rank", context, isPush);
                            break;
                        case "/personal":   // 个人信息
                            go_jump_personal(uri, context, videoJumpUI, isPush);
                            break;
                        case "/video_detail":   // 视频详情
                            go_jump_video_detail(uri, context, isPush);
                            break;
                        case "/dynamic":   // 动态详情
                            // If "id" is missing or not numeric, the exception is caught and the
                            // activity still starts with a bundle that has no "id" entry.
                            queryParameter = uri.getQueryParameter("id");
                            intent = new Intent();
                            if (isPush)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context, DynamicDetailActivity.class);
                            Bundle bundle = new Bundle();
                            try {
                                bundle.putInt("id", Integer.parseInt(queryParameter));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case "/topic":   // 话题详情
                            go_jump_topic(uri, context, videoJumpUI, isPush);
                            break;
                        // Three paths share one target: MainActivity with isJump 0.
                        case "/shareDynamic": // 分享动态
                        case "/liveDynamic": //直播间
                        case "/commentDynamic": // 评论动态
                            intent = new Intent();
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isJump", 0);
                            if (isPush)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // After MainActivity is started, AppManager finishes activities of the
                            // caller's class, so the caller is closed rather than left beneath it.
                            AppManager.getInstance().finishActivity(context.getClass());
                            break;
                        // Same flow as the block above, but with isJump 1.
                        case "/dayReward":
                        case "/dayShareRoom":
                            intent = new Intent();
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isJump", 1);
                            if (isPush)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            AppManager.getInstance().finishActivity(context.getClass());
                            break;
                        case "/follow":   // 我的关注
                            go_jump_follow(context, isPush);
                            break;
                        case "/dayRecharge":   // 充值页面
                            go_jump_dayRecharge(uri, context, videoJumpUI, isPush);
                            break;
                        case "/message_list":  // 消息中心各个列表
                            // "type" is only consulted for the "like" category; intent starts as
                            // null so an unmatched cat_type leaves nothing to launch.
                            queryParameter = uri.getQueryParameter("type");
                            key_word = uri.getQueryParameter("cat_type");
                            intent = null;
                            switch (key_word) {
                                case "system":// 系统消息
                                    intent = new Intent(context, MsgNotifyActivity.class);
                                    break;
                                case "reward":// 打赏
                                    intent = new Intent(context, MsgRewardActivity.class);
                                    break;
                                case "like":// 喜欢
                                    // No type or "like_film" opens MsgLikeActivity; "like_comment"
                                    // and any other type leave intent null, so no screen opens.
                                    if (TextUtils.isEmpty(queryParameter)) {
                                        intent = new Intent(context, MsgLikeActivity.class);
                                    } else {
                                        if ("like_film".equals(queryParameter)) {
                                            intent = new Intent(context, MsgLikeActivity.class);
                                        } else if ("like_comment".equals(queryParameter)) { // 暂不跳转
                                        }
                                    }
                                    break;
                                case "at":// 艾特列表
                                    intent = new Intent(context, MsgAtMeActivity.class);
                                    break;
                                case "comment":// 评论
                                    intent = new Intent(context, MsgCommentActivity.class);
                                    break;
                                case "follow":// 关注
                                    intent = new Intent(context, MsgFollowActivity.class);
                                    break;
                                // Both account-notification cases open the same activity and
                                // differ only in the "type" extra: "system_shop_push" here and
                                // "delivery" below.
                                case "system_shop_push": // 账户通知
                                    intent = new Intent(context, MsgAccountNotificationActivity.class);
                                    intent.putExtra("type", "system_shop_push");
                                    break;
                                case "shop_system_push": // 账户通知 购物订单消息
                                    intent = new Intent(context, MsgAccountNotificationActivity.class);
                                    intent.putExtra("type", "delivery");
                                    break;
                                // Customer service starts the web view itself, and only when the
                                // configured service type is 1, using the service URL from
                                // AppInitDataUtil; it is excluded from the shared launch below so
                                // it is never started twice.
                                case "service":// 在线客服
                                    if (AppInitDataUtil.Companion.getInstant().getCustomerServiceType() == 1) {
                                        intent = new Intent(context, AgnetWebViewActivity.class);
                                        if (isPush)
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("url", AppInitDataUtil.Companion.getInstant().getCustomerService());
                                        context.startActivity(intent);
                                    }
                                    break;
                            }
                            // 未匹配到页面时不跳转
                            if (!key_word.equals("service") && intent != null) {
                                if (isPush)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("isJumpMainUi", videoJumpUI);
                                context.startActivity(intent);
                            }
                            break;
                        case "/grass": //种草详情
                            // grass_id is parsed as an int and passed as the "id" extra to the
                            // detail screen.
                            int grass_id = Integer.parseInt(uri.getQueryParameter("grass_id"));
                            intent = new Intent(context, PlantGrassDetailEXActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", grass_id);
                            context.startActivity(intent);
                            break;
                        case "/enter_room": //进入房间
                        case "/live_detail":    //进入直播间
                            // When OnlyOneClick reports that a jump is not allowed, JsTo returns
                            // at once and no room opens.
                            if (!OnlyOneClick.getInstant().isClickJump()) return;
                            String room_id = uri.getQueryParameter("room_id");
                            String from_ = uri.getQueryParameter("from");
                            intent = new Intent(context, UmengLiveActivity.class);
                            // The whole original link goes along as "roomJump", next to the
                            // separately read room_id and from values.
                            intent.putExtra("roomJump", url_);
                            intent.putExtra("room_id", room_id);
                            // Unlike the other routes, this one adds FLAG_ACTIVITY_NEW_TASK
                            // whatever isPush is; addFlags keeps any flags already set, while
                            // setFlags elsewhere replaces them.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("from", from_);
                            intent.putExtra("isJumpMainUi", videoJumpUI);
                            context.startActivity(intent);
                            break;
                        case "/inviteFriends": //邀请好友
                            intent = new Intent(context, PromoteInviteActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case "/vip": //VIP
                            intent = new Intent(context, VipCenterActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isJumpMainUi", videoJumpUI);
                            context.startActivity(intent);
                            break;
                        case "/login": //登录
                            intent = new Intent(context, LoginActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case "/recharge": //充值
                            intent = new Intent(context, MyNewWalletActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isJumpMainUi", videoJumpUI);
                            context.startActivity(intent);
                            break;
                        case "/post_video": //发布视频
                            String topic_id = uri.getQueryParameter("topic_id");
                            String title = uri.getQueryParameter("title");
                            // Saves the topic before the recorder opens; topic_id=5 and title=Cat
                            // are stored under "the_same_topic" as the text
                            // {topic_id:5,title:Cat}, with the values unquoted.
                            AppConfig.getAppConfig().set(context, "the_same_topic", "{topic_id:" + topic_id + ",title:" + title + "}");
                            intent = new Intent(context, TakeShortVideoNewActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isJumpMainUi", videoJumpUI);
                            context.startActivity(intent);
                            break;
                        case "/postVideo": //拍视频-选择上传
                            intent = new Intent(context, TCVideoJoinChooseActivity.class);
                            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // CHOOSE_TYPE 0 is the only choose type this class passes to the video
                            // chooser.
                            intent.putExtra("CHOOSE_TYPE", 0);
                            context.startActivity(intent);
                            break;
                        case "/oneWithdrawal": //一键提现
                            // Navigation happens only after the flow-account request succeeds.
                            getFlowAccount(context, isPush);
                            break;
                    }
                }
            } else {
                MyToast.INSTANCE.show(context, "链接有误!");
            }
        }
    }

    /*一键提现*/
    private void getFlowAccount(Context context, boolean isPush) {
        // The request is sent with null parameters; the NetObserver receives the context and
        // false.
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(context, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(FlowAccountBean entity) {

                // The withdrawal screen gets the withdrawable amount as "millet", the change ratio
                // as "cash_rate", and the whole account object as the parcelable "account".
                Bundle bundle = new Bundle();
                bundle.putString("millet", entity.getData().getCan_millet());
                bundle.putString("cash_rate", entity.getData().getChange_ratio());
                bundle.putParcelable("account", entity.getData());

                Intent intent = new Intent(context, WithdrawCashActivity.class);
                if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent.putExtras(bundle));
            }

            // A failed request shows nothing and opens no screen.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /*视频详情*/
    public void getVideoDetailActivity(String film_id, Context context, boolean isPush) {
        // A cancelable loading dialog is shown before the request and closed in both callbacks.
        showDialog(context, "请稍后...", true);
        Map<String, Object> map = new HashMap<>();
        // The film id goes to the API under "id", exactly as read from the link.
        map.put("id", film_id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(context, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                // Only a non-null payload closes the dialog and opens the list.
                if (response.getData() != null) {
                    JsToJumpUtil.this.dismiss();
                    VideoInfo entity = response.getData();
                    // The scroll list is given a one-item list with pos 0, so it opens on this
                    // video; "from" 12 and "isWorks" "Y" are the fixed extras for this entry
                    // point.
                    ArrayList<VideoInfo> mVideoInfoList = new ArrayList<>();
                    mVideoInfoList.add(entity);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", mVideoInfoList);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "Y");
                    if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the dialog is closed and the server message is shown as a toast.
                JsToJumpUtil.this.dismiss();
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

    /*充值页面*/
    private void go_jump_dayRecharge(Uri uri, Context context, String videoJumpUI, boolean isPush) {
        // Opens the wallet with only the push flag; unlike the "/recharge" route, no isJumpMainUi
        // extra is added.
        Intent intent = new Intent(context, MyNewWalletActivity.class);
        if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*我的关注*/
    private void go_jump_follow(Context context, boolean isPush) {
        Bundle bundle_follow = new Bundle();
        // The list is opened for the current user, whose id comes from the application's "user_id"
        // property.
        bundle_follow.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
        Intent follow_intent = new Intent();
        if (isPush) follow_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        follow_intent.setClass(context, MyFansActivity.class);
        follow_intent.putExtras(bundle_follow);
        context.startActivity(follow_intent);
        // As with the MainActivity routes, the caller's activity class is finished after the new
        // screen starts.
        AppManager.getInstance().finishActivity(context.getClass());
    }


    /*话题详情*/
    private void go_jump_topic(Uri uri, Context context, String videoJumpUI, boolean isPush) {
        String topic_id = uri.getQueryParameter("topic_id");
        // An empty topic_id starts nothing; a non-empty one is passed on as a string together with
        // isJumpMainUi.
        if (!topic_id.equals("")) {
            Intent intent_topic = new Intent();
            if (isPush) intent_topic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent_topic.setClass(context, TopicDetailActivity.class);
            intent_topic.putExtra("topic_id", topic_id);
            intent_topic.putExtra("isJumpMainUi", videoJumpUI);
            context.startActivity(intent_topic);
        }
    }

    /*排行榜*/
    private void go_jump_rank(String mode, Context context, boolean isPush) {
        Intent intent;
        intent = new Intent(context, RankActivity.class);
        if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // mode is "heroes_rank" or "charm_rank", as chosen by the two rank paths in JsTo.
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /*个人页*/
    private void go_jump_personal(Uri uri, Context context, String videoJumpUI, boolean isPush) {
        String queryParameter = uri.getQueryParameter("user_id");
        String position = uri.getQueryParameter("position");
        int position_ = 0;
        // position stays 0 when the parameter is missing or not numeric, because Integer.parseInt
        // throws NumberFormatException for both and it is caught here.
        try {
            position_ = Integer.parseInt(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a user_id no screen opens, even if position was valid.
        if (!TextUtils.isEmpty(queryParameter)) {
            Intent intent = new Intent();
            if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, OtherUserInformationActivity.class);
            intent.putExtra("user_id", queryParameter);
            intent.putExtra("isJumpMainUi", videoJumpUI);
            intent.putExtra("position", position_);
            context.startActivity(intent);
        }
    }

    /*视频详情*/
    private void go_jump_video_detail(Uri uri, Context context, boolean isPush) {
        // The id is read as a string and forwarded unchanged to the network lookup.
        String queryParameter = uri.getQueryParameter("id");
        getVideoDetailActivity(queryParameter, context, isPush);
    }

    /*H5 网页*/
    private void go_jump_web_view(String url_, Context context, String videoJumpUI, boolean isPush) {
        Intent intent = new Intent();
        if (isPush) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AgnetWebViewActivity.class);
        if (TextUtils.equals("my_task", videoJumpUI)) {
            intent.putExtra("url", url_ + "?user_id=" + MyApplication.getInstance().getUserId_2());
        } else {
            intent.putExtra("url", url_);
        }
        // The same videoJumpUI value is reused as the page title.
        intent.putExtra("title", videoJumpUI);
        context.startActivity(intent);
    }

    /**
     * Each call builds a new dialog and overwrites the field; iscancle decides whether the user
     * can cancel it.
     */
    public void showDialog(Context context, String message, boolean iscancle) {
        sweetAlertDialog = new SweetAlertDialog(context);
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelable(iscancle);
        sweetAlertDialog.show();
    }


    /**
     * Closes the last dialog made by showDialog, and does nothing if showDialog has never been
     * called.
     */
    public void dismiss() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }
}
