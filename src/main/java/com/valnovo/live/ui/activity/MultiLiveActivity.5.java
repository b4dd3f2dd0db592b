package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.AckLive;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.JoinAgainAck;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.MultiChatSetListDialog;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that reports push events and network status to the server and manages the users
 * shown as children of customLayout. Push failures end the activity only after the user dismisses
 * the dialog.
 */
public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    private int lastPo;
    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    private Noble noble;
    private int progresswidth = 0;
    private boolean isNetLog = false;
    private int logNum = 0;

    /**
     * noble, anchorBean and guardBean are dereferenced without a check, so noble must be set
     * before this runs. The apply-connect views start in their waiting state.
     */
    private void fillUI() {

        // The headwear icon shows only when is_noble is 1 and the icon URL is not empty. Otherwise
        // the view is hidden.
        if (noble.is_noble()==1&&!TextUtils.isEmpty(noble.getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            L.INSTANCE.e("getHeadwear_icon::::" + noble.getHeadwear_icon());
            GlideUtil.getInstance().loadUrlNoDefaultImg(this, noble.getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorBean.getUser_id());
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorBean.getNickname());
        try {
            int goldnum = Integer.parseInt(anchorBean.getTotal_millet());
            // The threshold is strictly greater than 10000, so 10000 itself shows as "10000". For
            // example, 123456 becomes 12.3456, which rounds half up to 12.35, followed by the wan
            // suffix.
            if (goldnum > 10000) {
                // shown in units of ten thousand with two decimals
                double d = new BigDecimal(goldnum / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(d + StringUtils.getString(R.string.wan));
            } else {
                tvTatolGoldNum.setText(goldnum + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != anchorBean) {
                tvTatolGoldNum.setText(anchorBean.getTotal_millet());
            }
        }

        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorBean.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The audience count starts at zero.
        tvLiveNum.setText("0" + StringUtils.getString(R.string.people));
        tvAttention.setVisibility(View.GONE);

        // Writes "1" to the set.liveMute setting every time the UI is filled.
        AppConfig.getAppConfig().set(this, "set.liveMute", "1");
        if (!title.isEmpty()) {
            // The title animation starts 2000 ms later on mHandler and runs only for a non-empty
            // title.
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(MultiLiveActivity.this, mHandler,
                    rlLiveRoot, title), 2000);

        }
        // measure the progress bar width once it has been laid out
        ViewTreeObserver vto = idProgressbar01.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                // The listener removes itself, so the width is captured once after the first
                // layout. Until then progresswidth stays 0.
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });

        // The timer starts only after all views have been filled.
        startTimer();

    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        L.INSTANCE.e("--------> " + msg + "   event--->" + event);

        // Codes not listed here are ignored.
        switch (event) {
            case -1301:
                L.INSTANCE.e("livev\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25");
                // The dialog is posted with runOnUiThread before it is shown. Closing it ends
                // playback, logs a code and finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                localLog("2115");
                                finish();
                            }
                        });
                    }
                });
                // Publishing stops right away, without waiting for the dialog to be dismissed.
                stopPublishRtmp();
                break;
            case -1302:
                L.INSTANCE.e("livev\u6253\u5f00\u9ea6\u514b\u98ce\u5931\u8d25");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                localLog("2135");
                                finish();
                            }
                        });
                    }
                });
                break;
            case -1303:
                L.INSTANCE.e("livev\u89c6\u9891\u7f16\u7801\u5931\u8d25");
                break;
            case -1304:
                L.INSTANCE.e("livev\u97f3\u9891\u7f16\u7801\u5931\u8d25");
                break;
            case -1305:
                L.INSTANCE.e("livev\u4e0d\u652f\u6301\u7684\u89c6\u9891\u5206\u8fa8\u7387");
                break;
            case -1306:
                L.INSTANCE.e("livev\u4e0d\u652f\u6301\u7684\u97f3\u9891\u91c7\u6837\u7387");
                break;
            case -1307:
                L.INSTANCE.e("livev\u7f51\u7edc\u65ad\u8fde,\u4e14\u7ecf\u4e09\u6b21\u62a2\u6551\u65e0\u6548,\u53ef\u4ee5\u653e\u5f03\u6cbb\u7597,\u66f4\u591a\u91cd\u8bd5\u8bf7\u81ea\u884c\u91cd\u542f\u63a8\u6d41");
                // The server is told ack 0 before the dialog. The dialog is skipped if the
                // activity is already finishing.
                onAckLive(0);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2170");
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;
            case 1001:
                L.INSTANCE.e("livev\u5df2\u7ecf\u6210\u529f\u8fde\u63a5\u5230\u817e\u8baf\u4e91\u63a8\u6d41\u670d\u52a1\u5668");
                break;
            case 1002:
                L.INSTANCE.e("livev,\u4e00\u5207\u6b63\u5e38\uff0c\u51c6\u5907\u5f00\u59cb\u63a8\u6d41");
                // Ack 1 is sent when this push event arrives and starts the join-again check in
                // onAckLive.
                onAckLive(1);
                break;
            case 1003:
                L.INSTANCE.e("livev\u63a8\u6d41\u5668\u5df2\u6210\u529f\u6253\u5f00\u6444\u50cf\u4e0e\u670d\u52a1\u5668\u63e1\u624b\u5b8c\u6bd5\u5934\uff08Android\u90e8\u5206\u624b\u673a\u8fd9\u4e2a\u8fc7\u7a0b\u9700\u89811-2\u79d2\uff09");
                break;
            case 1101:
                L.INSTANCE.e("livev\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff1a\u4e0a\u884c\u5e26\u5bbd\u592a\u5c0f\uff0c\u4e0a\u4f20\u6570\u636e\u53d7\u963b");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_status_is_poor));
                // Arms a single network report. The next onNetStatus sends one report and netLog
                // clears the flag, so each 1101 event produces at most one report.
                isNetLog = true;
                break;
            case 1102:
                L.INSTANCE.e("livev\u7f51\u7edc\u65ad\u8fde, \u5df2\u542f\u52a8\u81ea\u52a8\u91cd\u8fde (\u81ea\u52a8\u91cd\u8fde\u8fde\u7eed\u5931\u8d25\u8d85\u8fc7\u4e09\u6b21\u4f1a\u653e\u5f03)");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_disconnected));
                break;
            case 1103:
                L.INSTANCE.e("livev\u786c\u7f16\u7801\u542f\u52a8\u5931\u8d25\uff0c\u91c7\u7528\u8f6f\u7f16\u7801");
                break;
            case 3001:
                L.INSTANCE.e("livevRTMP -DNS\u89e3\u6790\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3002:
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3003:
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u63e1\u624b\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3004:
                onAckLive(0);
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u4e3b\u52a8\u65ad\u5f00\u8fde\u63a5\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        TLog.log(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
        // The status line is always logged. A report is sent only while isNetLog is set.
        if (isNetLog) {
            netLog(status);
        }
    }

    /**
     * Reports the current upload rate and network type to the server.
     */
    private void netLog(Bundle status) {
        // Counts reports over the activity's lifetime and is sent as "num". The first report is 1.
        logNum += 1;
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("scene", "live");
        stringObjectMap.put("upload_rate", status.getInt("NET_SPEED"));
        // The download rate is always sent as the string "0". Only the upload rate is measured.
        stringObjectMap.put("download_rate", "0");
        stringObjectMap.put("network_status", DeviceUtils.getAPNType(this));
        stringObjectMap.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(stringObjectMap, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // The response reads NET_SPEED again from the same Bundle captured when the
                // request was made.
                TLog.log(TAG, entity.getCode() + ",msg:" + entity.getMsg() + ",upload_rate:" + status.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
        // The flag is cleared as soon as the request is issued, not when the response arrives. A
        // failed report is not retried.
        isNetLog = false;
    }

    private void onAckLive(int ack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("room_id", roomId);
        stringObjectMap.put("ack", ack);
        AppApiService.getInstance().getAckLive(stringObjectMap, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> entity) {
                // Only a successful ack of 1 triggers the join-again check. A status of 0 in that
                // reply shows the restart dialog, and dismissing it finishes the activity.
                if (ack == 1) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(stringObjectMap, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> entity) {
                            if (entity.getData().getStatus() == 0) {
                                ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        localLog("2292");
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }

                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    /**
     * Asks the server which actions are allowed for this linked user. If the allowed list contains
     * "show_user_detail", the profile dialog opens instead of the settings list.
     */
    private void getLinkUserCard(MultiLiveLinkUser liveLinkUser) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", liveLinkUser.getUserId());
        AppApiService.getInstance().getLinkUserCard(map, new NetObserver<BaseResponse<LinkUserCardBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LinkUserCardBean> entity) {
                List<LinkUserCardBean.AllowDTO> allowDTOS = entity.getData().getAllow();
                boolean have = false;
                for (LinkUserCardBean.AllowDTO allowDTO : allowDTOS) {
                    if (allowDTO.getIdentify().equals("show_user_detail")) {
                        have = true;
                        break;
                    }
                }
                if (have) {
                    showUserInfoDialog(liveLinkUser.getUserId());
                } else {
                    showMultiSetDialog(allowDTOS, liveLinkUser);
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }

    /**
     * Shows the settings dialog for a linked user and dispatches the chosen action.
     */
    private void showMultiSetDialog(List<LinkUserCardBean.AllowDTO> list, MultiLiveLinkUser liveLinkUser) {
        // pos is the linked user's child index in customLayout. It stays 0 when the view is not
        // found, so the first slot is used.
        int pos = 0;
        for (int i = 0; i < customLayout.getChildCount(); i++) {
            View view = customLayout.getChildAt(i);
            if (view.equals(liveLinkUser)) {
                pos = i;
                break;
            }
        }
        int finalPos = pos;
        MultiChatSetListDialog.INSTANCE
                .setGameType(list,liveLinkUser.getUserName())
                .setContext(mthis)
                .setCallBack((action) -> {
                    // isSelf is true when the tapped user is the current user. It is passed along
                    // so the mic and camera calls can tell a self-change from a change to someone
                    // else.
                    boolean isSelf = liveLinkUser.getUserId().equals(MyApplication.getInstance().getUserId_2());
                    LinkMicMsg linkMicMsg = (LinkMicMsg) liveLinkUser.getTag();
                    // A view without a LinkMicMsg tag falls back to the current user's id. The mic
                    // and camera actions then target the current user, and disconnect sends the id
                    // from a fresh LinkMicMsg.
                    if (linkMicMsg == null) {
                        linkMicMsg = new LinkMicMsg();
                        linkMicMsg.setUser_id(MyApplication.getInstance().getUserId_2());
                    }
                    if (action.equals("open_mike")) {
                        // Each socket action is dropped without notice when wsChatService is null.
                        if (wsChatService != null)
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true, isSelf);
                    } else if (action.equals("mute")) {
                        if (wsChatService != null)
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false, isSelf);
                    } else if (action.equals("open_camera")) {
                        if (wsChatService != null)
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true, isSelf);
                    } else if (action.equals("off_camera")) {
                        if (wsChatService != null)
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false, isSelf);
                    } else if (action.equals("open_large_screen")) {
                        if (wsChatService != null) {
                            // Positions sent to the server are 1-based. For example, the third
                            // child (index 2) is sent as "3". The value is kept in lastPo so that
                            // close_large_screen sends the same position. If close happens before
                            // any open, it sends "0".
                            lastPo = finalPos + 1;
                            // The third argument is "1" to open the large screen and "0" to close
                            // it. Both send the current user's id, not the linked user's id.
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(), "1", lastPo + "");
                        }
                    } else if (action.equals("close_large_screen")) {
                        if (wsChatService != null)
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(), "0", lastPo + "");
                    } else if (action.equals("beauty_set")) {
                        BeautyManage.getInstance().setBeautyLayoutVisible();
                    } else if (action.equals("disconnect_connection")) {
                        if (wsChatService != null)
                            wsChatService.sendCloseMultiMic(roomId, linkMicMsg.getVideo_link_mic_id(), MyApplication.getInstance().getUserId_2());
                    } else if (action.equals("clearing_tickets")) {
                        clearVideoScore(liveLinkUser);
                    }
                    // The callback must return a value. Any unrecognised action string does
                    // nothing.
                    return null;
                })
                .show();
    }

    private void clearVideoScore(MultiLiveLinkUser liveLinkUser) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("to_user_id", liveLinkUser.getUserId());
        AppApiService.getInstance().clearVideoScore(map, new NetObserver<BaseResponse<ClearTicketBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ClearTicketBean> entity) {
                // The ticket clear is broadcast over the socket only after the server confirms it.
                // A server error shows only a toast.
                wsChatService.sendClearTicket(roomId, liveLinkUser.getUserId(), MyApplication.getInstance().getUserId_2());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }

    @Override
    protected void systemMsgMarquee(String content) {
        // Does nothing once the activity is destroyed or the marquee view is not bound.
        if (isDestroyed()) return;
        if (null == tvMarquee) return;
        tvMarquee.setFocusable(true);
        tvMarquee.setFocusableInTouchMode(true);
        // A TextView marquee scrolls only while the view is selected, so selection and focus are
        // set before the text.
        tvMarquee.setSelected(true);
        tvMarquee.setText(content);
    }
}
