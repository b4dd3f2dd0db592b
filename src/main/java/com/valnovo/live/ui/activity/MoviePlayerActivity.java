/*
 * Plays a room's film stream inside a live room, and can put a list of ad videos in front of it.
 * It also handles chat and barrage sending, gifts, following, sharing and switching the player
 * between portrait and full-screen landscape. initData parses the room JSON into the inherited
 * room, anchor, user and film fields. playVideo then feeds the player and fills the header. A
 * Handler receives chat-server events: end of the live, a kick, a forced close or a room kick.
 * Most exit paths run videoPlayerEnd, which leaves the chat room and releases the socket, handler,
 * barrage view, player and gift queue.
 */
package com.valnovo.live.ui.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.ui.fragment.dialog.MovieLiveDialogFragment;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.wkvideoplayer.model.Video;
import com.valnovo.live.widget.wkvideoplayer.model.VideoUrl;
import com.valnovo.live.widget.wkvideoplayer.view.MediaController;
import com.valnovo.live.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.valnovo.live.widget.wkvideoplayer.view.VodRspData;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间观看直播界面
 */

public class MoviePlayerActivity extends MovieLiveActivityBase {
    /**
     * Bottom menu; shown in portrait and hidden in landscape by onConfigurationChanged.
     */
    @BindView(R.id.fl_bottom_menu)
    FrameLayout flBottomMenu;

    /**
     * Room header block; hidden when the player expands to landscape and shown again when it
     * shrinks.
     */
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;

    @BindView(R.id.tv_videoTitle)
    TextView tvVideoTitle;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_movie_player;
    }


    /**
     * initHandler runs after the base view setup. fillUi posts the title animation on mHandler, so
     * the handler must exist before playVideo reaches fillUi.
     */
    @Override
    protected void initView() {
        super.initView();
        initHandler();
    }

    @Override
    protected void initData() {
        super.initData();
        // The calling screen gets 1221 however this screen ends: finish hands over the result set
        // before it.
        setResult(1221);
        // Marks this viewer as a consumer. The same literal is passed to the live-end dialog and
        // to the gift dialog.
        userType = "Consumer";
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Toasty.info(this, StringUtils.getString(R.string.room_error_please)).show();
            finish();
            return;
        }
        // The whole room state arrives as one JSON string under "enterRoom". If it is missing or
        // does not parse, the screen shows a toast and closes before any field is read.
        String enterRoom = bundle.getString("enterRoom");
        EnterRoomBean enterRoomBean = GsonUtils.getInsatance().jsonTobean(enterRoom, EnterRoomBean.class);
        if (enterRoomBean == null) {
            Toasty.info(this, StringUtils.getString(R.string.room_error_please)).show();
            finish();
            return;
        }
        // These assignments fill the shared fields used by the rest of the activity and its base.
        // Sub-objects are read without null checks, so the JSON must carry the anchor, room,
        // activity.guard, user and film parts.
        anchorInfo = enterRoomBean.getAnchor();
        roomInfo = enterRoomBean.getRoom();
        guardInfo = enterRoomBean.getActivity().getGuard();
        userInfo = enterRoomBean.getUser();
        filmInfo = enterRoomBean.getFilm();
        roomId = roomInfo.getRoom_id();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        // Concatenating with an empty string turns the numeric guard uid into the String the field
        // expects.
        guardId = guardInfo.getGuard_uid() + "";
        title = roomInfo.getTitle();
        // The chat host and port go into static AppConfig fields, so every later reader in the
        // process sees this room's server.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();
        // Starts playback last, after every field that playVideo and fillUi read has been set.
        playVideo();
    }


    /**
     * The sign of the film's start_time_stamp picks the playlist. A negative value plays the ads
     * first; zero or positive plays the stream alone. Example: "-30" gives signum -1 and calls
     * advertising(); "45" gives 1 and calls noAdvertising().
     */
    private void playVideo() {
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        String start_time_stamp = filmInfo.getStart_time_stamp();
        int result = Integer.signum(com.valnovo.live.utils.StringUtils.getInsatance().toInt(start_time_stamp));
        switch (result) {
            case -1://开启广告
                advertising();
                break;
            case 0:
            case 1://不开启广告
                noAdvertising();
                break;
        }

        tvVideoTitle.setText(filmInfo.getTitle());

        fillUi();
        startLiveStream();
    }

    /**
     * 广告地址参数
     */
    private void advertising() {
        //前真地址
        Video video = new Video();
        // Each ad becomes one VideoUrl holding its video address and its click link. The link
        // reaches openWeb when the ad is tapped.
        ArrayList<VideoUrl> videoUrlAds = new ArrayList<>();
        for (EnterRoomBean.FilmBean.AdBean adBean : filmInfo.getAd()) {
            VideoUrl videoUrl = new VideoUrl();
            // Every entry is labelled "720P"; the label does not come from the source data.
            videoUrl.setFormatName("720P");
            videoUrl.setFormatUrl(adBean.getAd_video());
            videoUrl.setAdUrl(adBean.getAd_link());
            videoUrlAds.add(videoUrl);
        }
        video.setVideoName(StringUtils.getString(R.string.adv_time));
        video.setVideoUrl(videoUrlAds);

        //后真地址
        Video videoEnd = new Video();
        // The live pull address is wrapped as a second Video, so the player's list is the ads
        // followed by the stream.
        ArrayList<VideoUrl> videoUrlLives = new ArrayList<>();
        VideoUrl videoUrlLive = new VideoUrl();
        videoUrlLive.setFormatName("720P");
        videoUrlLive.setFormatUrl(publishUrl);
        videoUrlLives.add(videoUrlLive);
        videoEnd.setVideoName(StringUtils.getString(R.string.adv_time));
        videoEnd.setVideoUrl(videoUrlLives);

        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        videoList.add(videoEnd);
        mSuperVideoPlayer.updateUI(filmInfo.getTitle());
        // The negative stamp is passed as its absolute value. Example: "-30" becomes 30. An empty
        // stamp leaves it at 0.
        int start_time_stamp = 0;
        if (!TextUtils.isEmpty(filmInfo.getStart_time_stamp()))
            start_time_stamp = com.valnovo.live.utils.StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp());
        // The final true marks this list as carrying ads; noAdvertising passes false.
        mSuperVideoPlayer.loadMultipleVideo(videoList, filmInfo.getStart_time_stamp(), filmInfo.getNotice(), 0, 0, Math.abs(start_time_stamp), true);
    }

    /**
     * 不开启广告地址
     */
    private void noAdvertising() {
        // 20 is kept only when the stamp string is empty. Otherwise the parsed, non-negative stamp
        // replaces it.
        int start_time_stamp = 20;
        //真地址
        Video video = new Video();
        ArrayList<VideoUrl> videoUrlLives = new ArrayList<>();
        VideoUrl videoUrlLive = new VideoUrl();
        videoUrlLive.setFormatName("720P");
        videoUrlLive.setFormatUrl(publishUrl);
        videoUrlLives.add(videoUrlLive);
        video.setVideoName(filmInfo.getTitle());
        video.setVideoUrl(videoUrlLives);

        ArrayList<Video> videoList = new ArrayList<>();
        videoList.add(video);
        mSuperVideoPlayer.updateUI(filmInfo.getTitle());
        if (!TextUtils.isEmpty(filmInfo.getStart_time_stamp()))
            start_time_stamp = com.valnovo.live.utils.StringUtils.getInsatance().toInt(filmInfo.getStart_time_stamp());
        // Unlike the ad path, the stamp is passed unchanged, since this branch is only reached for
        // zero or positive values.
        mSuperVideoPlayer.loadMultipleVideo(videoList, filmInfo.getStart_time_stamp(), filmInfo.getNotice(), 0, 0, start_time_stamp, false);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Routes player events (close, ad tap, page switch, back, chat, share) to the callback
        // below.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);


        // A finger down anywhere on the room root closes the chat input and, while a chat
        // connection exists, sends a light to the room.
        rlLiveRoot.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false);
                if (null != wsChatService) {
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            // Returning false leaves the touch unconsumed, so child views and other handlers still
            // receive it.
            return false;
        });
    }


    /**
     * Player-side events arrive here. The orientation logic mirrors onKeyDown: in landscape it
     * shrinks back, and otherwise it leaves or expands.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {
        }

        // Releases the player, hides it, then asks resetPageToPortrait to shrink the page if
        // landscape was requested.
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.onDestroy();
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void openWeb(String url) {
            // Opens the ad's link through the app's web jump helper, with "广告" as the page title.
            JsToJumpUtil.getInstance().JsTo(url, MoviePlayerActivity.this, "广告", false);
        }


        // Toggles between the two page types. From requested landscape it shows the header and
        // shrinks without hiding the toolbar; otherwise it requests landscape, hides the header,
        // expands and shows the toolbar.
        @Override
        public void onSwitchPageType() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                mSuperVideoPlayer.setIsShowToolBar(false);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                llRoomInfo.setVisibility(View.GONE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                mSuperVideoPlayer.setIsShowToolBar(true);
            }
        }

        @Override
        public void onPlayFinish() {
        }

        // In landscape the back action only shrinks the player. In portrait it closes the screen
        // without calling videoPlayerEnd.
        @Override
        public void onBack() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onSendChatMsg() {

            // The barrage fee is handed to the chat dialog as an argument string, so the dialog
            // can show or charge it.
            MovieLiveDialogFragment movieLiveDialogFragment = new MovieLiveDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("barrageFee", barrageFee);
            movieLiveDialogFragment.setArguments(bundle);
            movieLiveDialogFragment.show(getSupportFragmentManager(), "MovieLiveDialogFragment", true);
        }

        @Override
        public void onShare() {
            onShareLive();
        }
    };


    /**
     * Fills the header with the anchor's avatar, nickname, ticket total, audience count and follow
     * button.
     */
    private void fillUi() {
        /**************************************主播信息*****************************************/
        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        tvUserNick.setText(anchorInfo.getNickname());
        tvYingpiaoNum.setText(anchorInfo.getTotal_millet());
        /**************************************直播间信息*****************************************/
        if (!title.isEmpty()) {
            // After a 2-second delay the title animation runs on mHandler. videoPlayerEnd's
            // removeCallbacksAndMessages cancels it if the screen ends first.
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(MoviePlayerActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        /************************************处理主播是否关注 ******************************************/
        tvLiveNum.setText(roomInfo.getAudience() + StringUtils.getString(R.string.people));
        // The follow button shows only when is_follow is 0; any other value hides it.
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }

    }


    /**
     * 全屏，非全屏切换处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mSuperVideoPlayer can be null here, so the method returns before any resizing.
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }

        // In landscape the window goes fullscreen and the player fills the screen with no top
        // margin. The chat list, bottom menu and header-side UI are hidden.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            // The local names are crossed, but the result is still correct: the player's width
            // gets the width-pixel reading and its height gets the height-pixel reading.
            float height = DimensUtil.getInsatance().getwidthPixels(this);
            float width = DimensUtil.getInsatance().getheightPixels(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            layoutParams.height = (int) width;
            layoutParams.width = (int) height;
            layoutParams.topMargin = DimensUtil.getInsatance().dp2px(this, 0);
            mSuperVideoPlayer.setLayoutParams(layoutParams);
            flBottomMenu.setVisibility(View.GONE);
            lvLiveRoom.setVisibility(View.GONE);
            mSuperVideoPlayer.setIsShowToolBar(true);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait removes the fullscreen and no-limits flags. It sets the player to full
            // width, 200dp high and 130dp from the top, then restores the menu and chat list.
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DimensUtil.getInsatance().getwidthPixels(this);
            float height = DimensUtil.getInsatance().dp2px(this, 200);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuperVideoPlayer.getLayoutParams();
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            layoutParams.topMargin = DimensUtil.getInsatance().dp2px(this, 130);
            mSuperVideoPlayer.setLayoutParams(layoutParams);
            flBottomMenu.setVisibility(View.VISIBLE);
            lvLiveRoom.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setIsShowToolBar(false);
            mSuperVideoPlayer.alwaysHideController();
            mSuperVideoPlayer.setImgBack();
        }

    }


    /**
     * 结束播放，释放聊天连接与播放器资源
     */
    private void videoPlayerEnd() {
        // Clears gift animation views still on screen, so none outlive the room.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        // Leaves the room before closing the socket, so the exit message can still go out. Nulling
        // the reference makes a repeated call skip this block.
        if (null != wsChatService) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        // Drops all pending messages and posted runnables, such as the delayed title animation.
        // Nulling the field stops later calls from reaching it.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != danMuControl)
            danMuControl.hide();
        // The player reference is not nulled, so a second call calls onDestroy again.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }

        // Empties the shared gift queue kept by GiftUtil.
        GiftUtil.getInstance().onGiftClear();
    }

    /**
     * Only acts when landscape was requested. The page type is set to SHRINK, and the orientation
     * change itself is left to the player.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);//设置横竖屏
        }
    }


    /**
     * ButterKnife binds the clicks of the listed view ids to this single dispatcher.
     */
    @OnClick({R.id.bt_send_chat, R.id.iv_live_chat, R.id.iv_live_zoom, R.id.iv_live_close, R.id.iv_live_share, R.id.iv_live_gift, R.id.stv_look_motion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_look_motion:
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.bt_send_chat:
                // One send button serves both modes: barrage when the barrage toggle is on, plain
                // chat otherwise.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.iv_live_chat:
                changeEditStatus(true);
                break;
            case R.id.iv_live_zoom:
                mVideoPlayCallback.onSwitchPageType();
                break;
            case R.id.iv_live_close:
                // Releases the room and player before finishing, unlike the player callback's
                // onBack.
                videoPlayerEnd();
                finish();
                break;
            case R.id.iv_live_share:
                onShareLive();
                break;
            case R.id.iv_live_gift:
                // The gift dialog is built once and reused. Its constructor values, including the
                // follow state and coin balance, stay as they were when it was first opened.
                if (mGiftDialogFragment == null) {
                    mGiftDialogFragment = new GiftDialogFragment(this, true, anchorInfo.getAvatar(), anchorInfo.getNickname(),
                            anchorInfo.getUser_id(), roomId, anchorInfo.getIs_follow() == 1, 0, false, "Consumer", "", coin);
                }
                mGiftDialogFragment.show();
                break;
            default:
                break;
        }
    }


    /**
     * Chat events reach the UI through message codes. Codes 11, 12 and 19 end playback first; 7 is
     * checked against the current user; every other code goes to the base's onHandle.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 11 ends playback and shows the live-end dialog for this room.
                if (msg.what == 11) {
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {
                    videoPlayerEnd();
                    // Code 12 shows the server's close message in a dialog that cannot be
                    // cancelled. Its button leads to the live-end dialog.
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) {
                    videoPlayerEnd();
                    // Code 19 shows the room-kick message, and its button closes the screen. This
                    // dialog keeps the default cancel behaviour.
                    DialogHelp.getMessageDialog(MoviePlayerActivity.this, ((ChatBean) msg.obj).getKickRoom().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
                } else {
                    // Codes not handled here fall through to the base activity's shared handling.
                    onHandle(msg);
                }
            }
        };
    }


    /**
     * 分享
     */
    private void onShareLive() {
        // The server builds the share content from the type "live", the anchor uid and the room
        // id.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);
        // The disposable is registered with the activity's composite, so the request belongs to
        // the screen's lifetime. Errors are ignored silently.
        AppApiService.getInstance().getShareParams(params, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                UMWeb web = new UMWeb(response.getData().getUrl());
                web.setTitle(response.getData().getTitle());
                web.setDescription(response.getData().getDescr());
                web.setThumb(new UMImage(mthis, response.getData().getThumb()));
                // Opens the share panel with five targets. A successful share shows a toast and,
                // while the chat connection exists, reports the share to the room.
                new ShareAction(mthis).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                TLog.error("================>onStart" + ",share_media:" + share_media.getName());
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Toasty.info(MoviePlayerActivity.this, StringUtils.getString(R.string.share_success)).show();
                                if (null != wsChatService) {
                                    wsChatService.sendShare(roomId, getUserID());
                                }
                                TLog.error("================>onResult" + ",share_media:" + share_media.getName());
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                TLog.error("================>onError" + ":" + ",share_media:" + share_media.getName() + ",throwable:" + throwable.toString());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Toasty.info(MoviePlayerActivity.this, StringUtils.getString(R.string.share_cancellation)).show();
                                TLog.error("================>onCancel" + ",share_media:" + share_media.getName());
                            }

                        }).open();
            }

            @Override
            public void onError(int code, String sg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the player so playback follows the activity's visibility.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted before onBackPressed runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // In landscape the back key only shrinks the player and shows the header. Returning
            // true consumes the event, so the screen stays open.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                llRoomInfo.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                return true;
            } else {
                // In portrait the room is released first, then the key is passed on for normal
                // back handling.
                videoPlayerEnd();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.error("====life======>onDestroy");

    }

    /**
     * Tells the base activity that this screen uses full-screen mode.
     */
    @Override
    public boolean isSetFullScreen() {
        return true;
    }


    @Override
    public void onBackPressed() {
        // Runs the default back behaviour, then releases the room and finishes.
        super.onBackPressed();
        videoPlayerEnd();
        finish();
    }


    private void onKick(ChatBean chatBean) {
        // Only a kick aimed at the current user acts. Kicks for other users in the room are
        // ignored.
        if (chatBean.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog alertDialog = DialogHelp.getMessageDialog(MoviePlayerActivity.this, StringUtils.getString(R.string.app_live_dialog_kick_room), (dialogInterface, i) -> {
                if (null != wsChatService) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                finish();
            }).create();
            // The dialog cannot be dismissed by the back key or an outside touch, so leaving goes
            // through its button, which finishes the screen.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }


}
