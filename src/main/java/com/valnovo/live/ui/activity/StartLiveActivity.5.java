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
import com.valnovo.live.entity.response.bean.AckLive;
import com.valnovo.live.entity.response.bean.JoinAgainAck;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePushListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
    ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener,
    XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG;
    private V2TXLivePusher mLivePusher;
    private boolean mVideoPublish;
    private String sharpness = "1";
    private Noble noble;
    private int mBeautyStyle = 0;
    private boolean isMirroring = true;
    private boolean isFrontCamera = true;
    private int progresswidth = 0;
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private String beautyStats = "0";

    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;

    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;

    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;

    private boolean isNetLog = false;
    private int logNum = 0;

    private void initLiveTencentPlay() {
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        // Sets encoder quality from sharpness before the camera and push start, without a toast.
        onPush(false, "");
        mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);
        mLivePusher.setRenderView(videoView);
        mLivePusher.startCamera(isFrontCamera);
        mLivePusher.setEncoderMirror(isMirroring);   //视频编码镜像

        // Any value other than "0" routes frames through custom video processing and zeroes the
        // built-in beauty levels. "0" applies the built-in beauty using the stored style, params
        // and filter.
        if (!"0".equals(beautyStats)) {
            // 美颜参数
            mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            mLivePusher.getBeautyManager().setBeautyStyle(1);
            mLivePusher.getBeautyManager().setBeautyLevel(0.0f);
            mLivePusher.getBeautyManager().setWhitenessLevel(0.0f);
            mLivePusher.getBeautyManager().setRuddyLevel(0.0f);
        } else {
            //美颜参数start
            mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
            mLivePusher.getBeautyManager().setBeautyLevel(mBeautyParams.mBeautyProgress);
            mLivePusher.getBeautyManager().setWhitenessLevel(mBeautyParams.mWhiteProgress);
            mLivePusher.getBeautyManager().setRuddyLevel(mBeautyParams.mRuddyProgress);
            mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        }
        //推流事件回调，通过V2TXLivePusherObserver通知
        mLivePusher.setObserver(new LivePusherObserver());
        // Set before startPush, so it stays true even when the push fails to start.
        mVideoPublish = true;
        // The microphone starts and ack 1 is sent only when startPush returns 0. Event 1002 sends
        // ack 1 again later.
        if (mLivePusher.startPush(publishUrl) == 0) {
            mLivePusher.startMicrophone();
            onAckLive(1);
        }
        // Runs whether or not the push started.
        startAnimation(3);
    }

    /**
     * 根据清晰度设置推流的视频与音频质量，isHint 为 true 时提示 pushType
     */
    private void onPush(boolean isHint, String pushType) {
        // Only "0", "1" and "2" change the encoder. Any other value leaves the pusher's current
        // settings, and audio quality is the same in all three cases.
        switch (sharpness) {
            case "0": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            case "1": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            case "2": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            default:
                break;
        }
        // pushType is only shown as a toast. With isHint false it is ignored.
        if (isHint) {
            MyToast.INSTANCE.show(this, pushType);
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        L.INSTANCE.e("--------> " + msg + "   event--->" + event);
        switch (event) {
            // Final disconnect after retries: the server gets ack 0. The dialog is shown only
            // while the activity is not already finishing.
            case -1307:
                //网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流
                L.INSTANCE.e("livev" + "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                onAckLive(0);
                if (!isFinishing()) {
                    // Dialog work is posted to the UI thread because this callback is not assumed
                    // to run on it.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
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
            // Camera failure stops publishing at once; the posted dialog only ends the activity
            // when tapped.
            case -1301:
                L.INSTANCE.e("livev" + "打开摄像头失败");
                 this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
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
                //停止推流
                stopPublishRtmp();
                break;
            // Unlike the camera case, microphone failure does not stop publishing here.
            case -1302:
                L.INSTANCE.e("livev" + "打开麦克风失败");
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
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
                //视频编码失败
                L.INSTANCE.e("livev" + "视频编码失败");
                break;
            case -1304:
                //音频编码失败
                L.INSTANCE.e("livev" + "音频编码失败");
                break;
            case -1305:
                //不支持的视频分辨率
                L.INSTANCE.e("livev" + "不支持的视频分辨率");
                break;
            case -1306:
                //不支持的音频采样率
                L.INSTANCE.e("livev" + "不支持的音频采样率");
                break;
            case 1103:
                //硬编码启动失败，采用软编码
                L.INSTANCE.e("livev" + "硬编码启动失败，采用软编码");
                break;
            // Also arms netLog, so the next onNetStatus sample is reported.
            case 1101:
                //网络状况不佳：上行带宽太小，上传数据受阻
                L.INSTANCE.e("livev" + "网络状况不佳：上行带宽太小，上传数据受阻");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_status_is_poor));
                isNetLog = true;
                break;
            case 1102:
                //网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)
                L.INSTANCE.e("livev" + "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_disconnected));
                break;
            case 3001:
                //RTMP -DNS解析失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                //RTMP服务器连接失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                //RTMP服务器握手失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP服务器握手失败（会触发重试流程）");
                break;
            // Server-side disconnect tells the server the stream is down (ack 0), although the
            // pusher still retries.
            case 3004:
                //RTMP服务器主动断开连接（会触发重试流程）
                onAckLive(0);
                L.INSTANCE.e("livevRTMP服务器主动断开连接（会触发重试流程）");
                break;
            // Stream ready: ack 1. On success this also triggers the rejoin check in onAckLive.
            case 1002:
                //一切正常，准备开始推流
                L.INSTANCE.e("livev" + ",一切正常，准备开始推流");
                onAckLive(1);
                break;
            case 1003:
                //推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）
                L.INSTANCE.e("livev" + "推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）");
                break;
            case 1001:
                //已经成功连接到腾讯云推流服务器
                L.INSTANCE.e("livev" + "已经成功连接到腾讯云推流服务器");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle param) {
        TLog.log(TAG,
            "Current status, CPU:" + param.getString("CPU_USAGE") + ", RES:" + param
                .getInt("VIDEO_WIDTH") + "*" + param.getInt("VIDEO_HEIGHT")
                + ", SPD:" + param.getInt("NET_SPEED") + "Kbps" + ", FPS:" + param
                .getInt("VIDEO_FPS") + ", ARA:" + param
                .getInt("AUDIO_BITRATE") + "Kbps" + ", VRA:" + param
                .getInt("VIDEO_BITRATE") + "Kbps");
        // Set by event 1101. netLog clears it, so each poor-network event yields at most one
        // report.
        if (isNetLog) {
            netLog(param);
        }
    }


    /**
     * Reports one upload-speed sample to the server. logNum counts reports sent by this activity,
     * starting at 1.
     */
    private void netLog(Bundle param) {
        logNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("upload_rate", param.getInt("NET_SPEED"));
        map.put("download_rate", "0");
        map.put("network_status", DeviceUtils.getAPNType(this));
        map.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                TLog.log(TAG, entity.getCode() + ",msg:" + entity.getMsg() + ",upload_rate:" + param.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        // Cleared right after the request is queued, not when it completes.
        isNetLog = false;
    }

    private void fillUI() {
        if (noble.is_noble() == 1 && !TextUtils.isEmpty(noble.getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            L.INSTANCE.e("getHeadwear_icon::::" + noble.getHeadwear_icon());
            GlideUtil.getInstance().loadUrlNoDefaultImg(StartLiveActivity.this, noble.getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);

        // 主播头像下麦图标
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        // 视频连麦按钮布局
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));

        // The room-name prefix is prepended directly to the user id with no separator.
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke()+anchorBean.getUser_id());
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);

        //主播昵称
        tvUserNick.setText(anchorBean.getNickname());
        try {
            // Whole numbers only. A blank or non-numeric total throws here, and the catch below
            // shows the raw string instead.
            int tatolGoldNun = Integer.parseInt(anchorBean.getTotal_millet());
            // Only totals strictly above 10000 are scaled, so exactly 10000 still shows as
            // "10000". Example: 123456 / 10000 = 12.3456, rounded half-up to 12.35, followed by
            // the "wan" unit.
            if (tatolGoldNun > 10000) {
                // Dividing by 10000 always ends in a finite decimal, so this BigDecimal divide
                // needs no rounding mode; setScale then keeps two places.
                double tatolNun = new BigDecimal(tatolGoldNun).divide(new BigDecimal(10000)).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(tatolNun + StringUtils.getString(R.string.wan));
            } else {
                tvTatolGoldNum.setText("" + tatolGoldNun);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (anchorBean != null)
                tvTatolGoldNum.setText(anchorBean.getTotal_millet());
        }
        try {
            // The level is passed as a string. Any failure keeps the layout's default image.
            image_level.setImageResource(LiveUtils.getLevelRes(anchorBean.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The viewer count starts at 0 until updated.
        tvLiveNum.setText("0" + StringUtils.getString(R.string.people));
        tvAttention.setVisibility(View.GONE);
        // Resets the message-prompt setting to on each time the live UI is filled.
        AppConfig.getAppConfig().set(this, "set.liveMute", "1");//开启消息提示默认为打开
        // The title animation starts 2000 ms after the UI is filled, through mHandler.
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(StartLiveActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        idProgressbar01.getViewTreeObserver();
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured once after the first layout. The listener removes itself so later
                // layouts don't overwrite progresswidth.
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        startTimer();
    }

    /**
     * 通知服务器
     */
    private void onAckLive(final int ack) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("ack", ack);
        AppApiService.getInstance().getAckLive(map, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered so the request can be disposed together with the activity's other
                // requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> entity) {
                // Only a successful ack 1 asks the server whether the room can still be joined. A
                // status of 0 offers a dialog that ends the live session.
                if (ack == 1) {
                    Map<String, Object> ackMap = new HashMap<>();
                    ackMap.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(ackMap, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> entity) {
                            if (entity.getData().getStatus() == 0) {
                                ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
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
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    //公告
    @Override
    protected void systemMsgMarquee(String msg) {
        // Skips updates after destroy. tvMarquee may be null.
        if (!isDestroyed()) {
            if (tvMarquee != null) {
                tvMarquee.setFocusable(true);
                tvMarquee.setFocusableInTouchMode(true);
                // A TextView marquee only scrolls while selected, so focus and selection are set
                // before the text.
                tvMarquee.setSelected(true);
                tvMarquee.setText(msg);
            }
        }
    }
}
