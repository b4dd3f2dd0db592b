/*
 * Sets up an anchor's broadcast before it starts. It runs a camera preview through a
 * V2TXLivePusher and collects the room type, cover image, channel, location visibility, resolution
 * and beauty mode. startLive then creates the room through the API and hands the result to
 * StartLiveActivity. The room-type choice is kept in three shared strings, type, type_val and
 * endType; endType holds the last confirmed type so that a cancelled input dialog can restore the
 * radio selection. The preview pusher exists only after every requested permission is granted, and
 * videoPlayerEnd must release it before the screen is left. A picked or cropped cover image flows
 * through getQiniuToken and upLoadServer into coverUrl, while gift-download EventBus messages
 * drive a progress dialog that can still start the broadcast.
 */
package com.valnovo.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LiveNetObserver;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.dialog.CustomDialog;
import com.valnovo.live.dialog.LiveCommon;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.listener.DialogInterface;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.activity.LiveChannelActivity;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.live.AnchorApplicationStatsManager;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ServiceListUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.CustomBubblePopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that collects room settings, keeps the camera preview alive, and implements the push
 * listener and EventBus contracts so the base class can route callbacks to it.
 */
public class ReadyStartLiveFragment extends ZBaseFragment implements IEventBus, ITXLivePushListener {


    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    /**
     * Room type code sent as "type" in startLive, and the same code setReturnSelectStatus maps
     * back to a radio button; it starts as "0", the free room.
     */
    String type = "0";
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;
    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;
    /**
     * Created lazily on the first start-live press that finds gifts still downloading;
     * onMessageEvent only touches it when it is non-null, so progress events that arrive before
     * that press update nothing.
     */
    private CustomDialog mCustomDialog;

    /**
     * Null until permissions are granted and initLiveTencentPlay runs, and set back to null by
     * videoPlayerEnd, so every use has to check it first.
     */
    private V2TXLivePusher mLivePusher;

    @BindView(R.id.faceunity_control)
    BeautyControlView beautyControlView;
    @BindView(R.id.tv_readyStartcity)
    TextView tvReadyStartcity;
    @BindView(R.id.et_start_live_title_two)
    EditText et_start_live_title_two;
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;
    @BindView(R.id.rl_beautycontrol)
    RelativeLayout rl_beautycontrol;
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    public static final int LIVE_REQUEST_CODE = 200;
    public static final String LIVE_TYPE = "liveType";
    public static final String LIVE_TYPE_EXTRA = "liveType_extra";
    /**
     * Extra name read in onActivityResult to get the chosen channel id; the lookup matches these
     * exact characters, including the trailing space.
     */
    public static final String LIVE_CHANNEL_ID = "LIVE_CHANNEL_ID ";
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    /**
     * Password, level or price entered for the current room type; only the free-room button clears
     * it, so choosing the VIP room keeps whatever value was entered before.
     */
    String type_val = "";
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    /**
     * Stays empty until a channel is returned from LiveChannelActivity; startLive sends it as-is,
     * even when empty.
     */
    private String channelId = "";
    /**
     * Set only when a cover upload succeeds, so the avatar shown in initData is not itself sent as
     * the cover.
     */
    private String coverUrl = "";
    public String IMAGE_FILE_NAME = "cameraByCover.png";
    /**
     * Last confirmed room type; every cancel callback passes it to setReturnSelectStatus, so the
     * radio group snaps back to it rather than to the button just tapped.
     */
    String endType = "0";
    /**
     * 0 hides the city and sends lat/lng as "0"; 1 shows AppConfig.city and sends
     * AppConfig.lat/lng; it is toggled in onViewClicked.
     */
    private int isShowAdress = 0;

    @BindView(R.id.radio_mode)
    RadioButton radio_mode;
    @BindView(R.id.multiplayer_mode)
    RadioButton multiplayer_mode;
    @BindView(R.id.other_modes)
    RadioButton other_modes;
    @BindView(R.id.display_distance)
    RadioButton display_distance;
    @BindView(R.id.channel_location)
    RelativeLayout channel_location;
    @BindView(R.id.rb_live_free)
    RadioButton rbLiveFree;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.ll_roomtype)
    LinearLayout ll_roomtype;
    @BindView(R.id.live_video)
    TextView live_video;
    @BindView(R.id.multiplayer_live)
    TextView multiplayer_live;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;


    /**
     * 是否镜像
     */
    private boolean isMirroring = true;

    /**
     * These five fixed levels are packed into the BeautyParams handed to StartLiveActivity; the
     * preview itself uses mBeautyParams, not these values.
     */
    private final int mBeautyLevel = 5;
    private final int mWhiteningLevel = 3;
    private final int mRuddyLevel = 2;
    private final int mFilterIdx = 0; // "无滤镜";
    private final int mFilterMixLevel = 5;
    /**
     * "0" SD, "1" HD, "2" full HD; defaults to "1", is replaced by the stored "sharpness" config
     * in initView, and is passed on in startLive.
     */
    private String sharpness = "1";
    private boolean mOnFirstCreate = true; // 判断是否初次进入前台，如果本activity已经创建起来了
    /**
     * Tracks the active camera; it is given to the custom renderer on every frame and to
     * StartLiveActivity as "isFrontCamera".
     */
    private boolean mFrontCamera = true;
    /**
     * Beauty mode from the launch bundle: "0" uses the pusher's built-in beauty, "1" uses
     * BeautyManage and TiSDKManager texture processing; any other value, including null, is
     * treated as neither.
     */
    private String beautyStats = "0";
    /**
     * Default built-in beauty settings, applied to the preview only when beautyStats is "0".
     */
    private final BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    @BindView(R.id.ll_palysetting)
    LinearLayout ll_palysetting;
    @BindView(R.id.ll_top_c)
    LinearLayout ll_top_c;
    @BindView(R.id.ll_beauty)
    LinearLayout mLlbeauty;

    /**
     * Built once in initData and reused for every cover upload, so initData must run before
     * upLoadServer.
     */
    private UploadManager uploadManager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        // A running FloatWindowService is stopped first, so its window does not stay on screen
        // while this preview runs.
        if (ServiceListUtils.isServiceWork(getContext(), "com.valnovo.live.service.FloatWindowService")) {
            Intent intent = new Intent(getContext().getApplicationContext(), FloatWindowService.class);
            getContext().stopService(intent);
        }
        mLlbeauty.setVisibility(View.INVISIBLE);
        // In mode "1", BeautyManage adds its own panel to the screen and the beauty button becomes
        // visible; otherwise the button stays invisible.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(getContext());
            mLlbeauty.setVisibility(View.VISIBLE);
        } else if ("2".equals(beautyStats)) {
        }


        // An empty or missing stored value keeps the default "1".
        if (!TextUtils.isEmpty(AppConfig.getAppConfig().get(getContext(), "sharpness"))) {
            sharpness = AppConfig.getAppConfig().get(getContext(), "sharpness");
        }
        // The preview is only built when all six permissions are granted; on a partial grant it
        // returns early, leaving mLivePusher null, and the camera-switch and teardown code then
        // skip it.
        XXPermissions.with(this).permission(Permission.CAMERA)
                .permission(Permission.READ_MEDIA_IMAGES).permission(Permission.READ_MEDIA_VIDEO)
                .permission(Permission.READ_MEDIA_AUDIO).permission(Permission.RECORD_AUDIO)
                .permission(Permission.READ_PHONE_STATE).interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        initLiveTencentPlay();
                    }
                });
        // mViewModel is created here, after the permission request has been sent, and
        // checkLiveAuthority null-checks it.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())
                .create(AnchorApplicationViewModel.class);
        // Answer to checkLiveAuthority: open_anchor_type 0 shows a contact-support toast, 1 opens
        // GoodsShopWindowActivity, and any other value asks for getAnchorStats, whose answer
        // arrives in the next observer.
        mViewModel.getAllLiveDataSetting().observe(this, anchorSetBean -> {
            if (anchorSetBean.getOpen_anchor_type() == 0) {
                MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.please_contact_customer_service));
            } else if (1 == anchorSetBean.getOpen_anchor_type()) {
                startActivity(GoodsShopWindowActivity.class);
            } else {
                if (mViewModel != null) {
                    mViewModel.getAnchorStats();
                }
            }
        });
        // Once anchor status arrives, the preview is released before AnchorApplicationStatsManager
        // acts on the status type, because it may leave this screen.
        mViewModel.getAllLiveData().observe(this, bean -> {
            videoPlayerEnd();
            AnchorApplicationStatsManager.INSTANCE.statsCheck(bean.getType(),getActivity());
        });

    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing key gives null, which every "0"/"1" comparison treats as no match, because the
        // literals are compared with equals and not with beautyStats.
        beautyStats = bundle.getString("beauty_stats");
    }

    AnchorApplicationViewModel mViewModel;

    /**
     * Builds the RTMP preview pusher: default audio quality, 960x540 encoder, rendering into
     * videoView, front camera (startCamera(true)) with autofocus, then a beauty setup chosen by
     * beautyStats and an observer for snapshots and frames.
     */
    void initLiveTencentPlay() {
        //创建 LivePusher 对象，TXLiveMode.RTMP 指直播
        mLivePusher = new V2TXLivePusherImpl(getContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP); // RTMP


        //关键代码（声音音质）
        mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault);
        //关键代码（画面清晰度）
        V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
        mLivePusher.setVideoQuality(param);


        //设置预览界面
        mLivePusher.setRenderView(videoView);
        mLivePusher.startCamera(true);
        // 打开自动聚焦，TRUE 代表打开，FALSE 代表关闭
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);
        // Mode "0" applies the built-in beauty from mBeautyParams and leaves custom frame
        // processing off.
        if ("0".equals(beautyStats)) {
            mLivePusher.getBeautyManager().setBeautyStyle(mBeautyParams.mBeautyStyle);
            mLivePusher.getBeautyManager().setBeautyLevel(mBeautyParams.mBeautyLevel);
            mLivePusher.getBeautyManager().setWhitenessLevel(mBeautyParams.mWhiteLevel);
            mLivePusher.getBeautyManager().setRuddyLevel(mBeautyParams.mRuddyLevel);
        } else {
            // Every value other than "0" turns on texture callbacks and zeroes the built-in
            // levels; only "1" then changes frames in onProcessVideoFrame, so other values push
            // unbeautified video.
            mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            mLivePusher.getBeautyManager().setBeautyStyle(1);
            mLivePusher.getBeautyManager().setBeautyLevel(0);
            mLivePusher.getBeautyManager().setWhitenessLevel(0);
            mLivePusher.getBeautyManager().setRuddyLevel(0);
        }

        mLivePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onSnapshotComplete(Bitmap image) {
                super.onSnapshotComplete(image);
                // Snapshots are requested in videoPlayerEnd; the result is shown in ivSnapshot
                // only if the view is still bound.
                if (image != null && ivSnapshot != null) {
                    ivSnapshot.setImageBitmap(image);
                }
            }


            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                //切记一定要把处理后的纹理 ID 赋值给 V2TXLiveVideoFrame 对象，这样美颜滤镜和水印特效才能真正起作用。
                if ("1".equals(beautyStats)) {
                    // In mode "1", the source texture and size go to TiSDKManager together with
                    // the current mFrontCamera flag, and the returned texture id replaces the
                    // output frame's texture.
                    int textureID = srcFrame.texture.textureId;
                    int width = srcFrame.width;
                    int height = srcFrame.height;
                    int newTextureID = TiSDKManager.getInstance().renderTexture2D(textureID, width, height, TiRotation.CLOCKWISE_ROTATION_0, mFrontCamera);
                    dstFrame.texture.textureId = newTextureID;
                }

                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }

            @Override
            public void onGLContextDestroyed() {
                super.onGLContextDestroyed();
                // The TiSDK renderer is torn down together with the GL context it drew on, and
                // only in the mode that used it.
                if ("1".equals(beautyStats)) {
                    TiSDKManager.getInstance().destroy();
                }
            }
        });
    }

    /**
     * Maps a room type code back to its radio button, for example "2" checks rbLiveFee; an unknown
     * code checks nothing and leaves the group as it is.
     */
    public void setReturnSelectStatus(String type_status) {
        switch (type_status) {
            case "0":
                rbLiveFree.setChecked(true);
                break;
            case "1":
                rbLivePassword.setChecked(true);
                break;
            case "2":
                rbLiveFee.setChecked(true);
                break;
            case "3":
                rbLiveTimer.setChecked(true);
                break;
            case "4":
                rbLiveVip.setChecked(true);
                break;
            case "5":
                rbLiveGrade.setChecked(true);
                break;
        }
    }

    /**
     * Both push-listener callbacks are required by ITXLivePushListener and do nothing here; the
     * preview reports through the V2TXLivePusherObserver set in initLiveTencentPlay.
     */
    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onPushEvent(int e, Bundle bundle) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventBase) {
        // "isBigGiftDownFinish" closes the loading dialog; "downloadFinish" recounts finished and
        // total gift resources, so 3 of 10 finished shows "…：3/10", and equal counts switch the
        // dialog to the ready title.
        if (eventBase.flag.equals("isBigGiftDownFinish")) {
            dismissDialog();
        } else if (eventBase.flag.equals("downloadFinish")) {
            int downfineSize = GiftResourcesManager.getInstance().queryGiftResourcesFinish(getContext()).size();
            int listallSize = GiftResourcesManager.getInstance().queryGiftResourcesAll(getContext()).size();
            if (downfineSize != listallSize) {
                if (mCustomDialog != null) {
                    mCustomDialog.show();
                    mCustomDialog.setTextContent(StringUtils.getString(R.string.download_progress)
                            + "：" + downfineSize + "/" + listallSize);
                }
            } else if (mCustomDialog != null) {
                mCustomDialog.setTitle(StringUtils.getString(R.string.gift_success_can));
                mCustomDialog.setTextContent("");
            }

        } else if (eventBase.flag.equals("allDownloadFinish")) {
            // Dismissing and then showing again brings the dialog back with the ready title and
            // empty text, even if the user had closed it.
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
                mCustomDialog.show();
                mCustomDialog.setTitle(StringUtils.getString(R.string.gift_success_can));
                mCustomDialog.setTextContent("");
            }
        }
    }

    /**
     * Mode "1" toggles the BeautyManage panel and hides or restores the settings and top bars to
     * match; other modes open the built-in control overlay and hide settings, room type and top
     * bar.
     */
    private void showBeautyDialog() {
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setBeautyLayoutVisible();
            if (BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE) {
                ll_palysetting.setVisibility(View.GONE);
                ll_top_c.setVisibility(View.GONE);
            } else {
                ll_palysetting.setVisibility(View.VISIBLE);
                ll_top_c.setVisibility(View.VISIBLE);
            }
        } else {
            rl_beautycontrol.setVisibility(View.VISIBLE);
            ll_palysetting.setVisibility(View.GONE);
            beautyControlView.setVisibility(View.VISIBLE);
            ll_roomtype.setVisibility(View.GONE);
            ll_top_c.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    protected void initClickListener() {
        // Tapping the overlay area closes the built-in beauty controls and restores the settings
        // and top bars; ll_roomtype, hidden by showBeautyDialog, is not restored here.
        rl_beautycontrol.setOnClickListener(v -> {//关闭美颜
            if (beautyControlView.isShown()) {
                rl_beautycontrol.setVisibility(View.GONE);
                ll_palysetting.setVisibility(View.VISIBLE);
                ll_top_c.setVisibility(View.VISIBLE);
            }
        });
        // Free room: resets type, endType and type_val together, so no earlier password or price
        // is sent.
        rbLiveFree.setOnClickListener(v -> {//免费房间
            type = "0";
            endType = "0";
            type_val = "";
        });
        // 设置房间密码
        rbLivePassword.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", StringUtils.getString(R.string.must_set_password));
            bundle.putString("extra_title", StringUtils.getString(R.string.set_room_password));
            bundle.putString("PASSWORD", type_val);
            InputFragment payFragment = new InputFragment();
            payFragment.setArguments(bundle);
            payFragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                @Override
                public void onInputFinish(String pwd) {
                    TLog.error("===============>" + pwd);
                    // An empty password shows a toast and returns without dismissing, so the input
                    // stays open for another try.
                    if (TextUtils.isEmpty(pwd)) {
                        MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.password_not_empty));
                        return;
                    }

                    type = "1";
                    type_val = pwd;
                    endType = type;
                    payFragment.dismiss();
                }

                @Override
                public void cancel() {
                    // Cancel restores the radio button for endType, so a room that was free before
                    // stays free.
                    setReturnSelectStatus(endType);
                }
            });

            payFragment.show(getChildFragmentManager(), "input");

        });
        // 贵族房间
        rbLiveVip.setOnClickListener(v -> {
            type = "4";
            endType = type;
            MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.vip_rooms_only_to_vip));
        });
        // 设置级别
        rbLiveGrade.setOnClickListener(v -> {
            // Level room: the shared input dialog gets the current type, endType and type_val;
            // confirm requires non-empty text and stores it as type_val with type "5", and cancel
            // reverts to endType.
            LiveCommon.showInputContentDialog(getContext(), StringUtils.getString(R.string.set_level_room),
                    type, endType, type_val, StringUtils.getString(R.string.level_limit), new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog mMyDialog) {
                            setReturnSelectStatus(endType);
                            mMyDialog.dismiss();

                        }

                        @Override
                        public void determineDialog(View v, Dialog mMyDialog) {
                            EditText et_input = (EditText) mMyDialog.findViewById(R.id.et_input);
                            // The empty check is the only validation; any non-empty text is
                            // accepted as the level.
                            if (TextUtils.isEmpty(et_input.getText().toString())) {
                                //提示设置等级不能为空，无法开设等级房间
                                MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.set_not) + StringUtils.getString(R.string.set_room_Level));
                                return;
                            }
                            type_val = et_input.getText().toString();
                            type = "5";
                            endType = type;
                            mMyDialog.dismiss();
                        }
                    });
        });
        // 设置门票
        rbLiveFee.setOnClickListener(v -> {
            // Ticket room: same dialog, with the label showing the currency name from
            // AppInitDataUtil; confirm stores the price with type "2".
            LiveCommon.showInputContentDialog(getContext(), StringUtils.getString(R.string.set_ticke_room),
                    type, endType, type_val, StringUtils.getString(R.string.entrance_fee_charged) + "（" + StringUtils.getString(R.string.unit) + "：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog mMyDialog) {
                            setReturnSelectStatus(endType);
                            mMyDialog.dismiss();

                        }

                        @Override
                        public void determineDialog(View v, Dialog mMyDialog) {
                            EditText et_input = (EditText) mMyDialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(et_input.getText().toString())) {
                                MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.ticket_price_not_set) + "，" + StringUtils.getString(R.string.unable_open_ticket_room));
                                return;
                            }
                            type_val = et_input.getText().toString();
                            type = "2";
                            endType = type;
                            mMyDialog.dismiss();
                        }
                    });
        });

        // 设置计时
        rbLiveTimer.setOnClickListener(v -> {
            // Timed room: same flow, storing the per-minute price with type "3".
            LiveCommon.showInputContentDialog(getContext(), StringUtils.getString(R.string.set_timing_room),
                    type, endType, type_val, StringUtils.getString(R.string.room_charge_per_minute) + "（" + StringUtils.getString(R.string.unit) + "：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog mMyDialog) {
                            setReturnSelectStatus(endType);
                            mMyDialog.dismiss();

                        }

                        @Override
                        public void determineDialog(View v, Dialog mMyDialog) {
                            EditText et_input = (EditText) mMyDialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(et_input.getText().toString())) {
                                MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.charged_price_not_set) + "，" + StringUtils.getString(R.string.unable_open_time_room));
                                return;
                            }
                            type_val = et_input.getText().toString();
                            type = "3";
                            endType = type;
                            mMyDialog.dismiss();
                        }
                    });
        });

        // throttleFirst passes the first tap and drops any further taps within 2 seconds;
        // startLive also checks FastClickUtil on its own.
        RxView.clicks(btnStartLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> preparationBroadcast());
        if (getView() != null) {
            // In mode "1", a tap accepted by isSureClick hides the BeautyManage panel and brings
            // back the bars, returning false so the touch is not consumed; in other modes it
            // returns true and consumes every touch.
            getView().findViewById(R.id.face_render).setOnTouchListener((v, event) -> {
                if ("1".equals(beautyStats)) {
                    if (isSureClick() == false) {
                        return false;
                    }
                    BeautyManage.getInstance().setBeautyLayoutGone();
                    if (BeautyManage.getInstance().getBeautyLayoutVisibility() == View.GONE) {
                        ll_palysetting.setVisibility(View.VISIBLE);
                        ll_top_c.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
                return true;
            });
        }
    }

    //查询权限
    private void checkLiveAuthority() {
        // Asks the view model for the anchor application setting; the answer is handled by the
        // observer set in initView.
        if (mViewModel != null) {
            mViewModel.getAnchorApplicationSetting();
        }
    }

    /**
     * Shown to users who are not anchors: confirm closes it and runs checkLiveAuthority, while
     * cancel only closes it, and the dialog cannot be cancelled by tapping outside.
     */
    private void showTipDialog() {
        View mDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView content = mDialogView.findViewById(R.id.tv_content);
        TextView cancel = mDialogView.findViewById(R.id.tv_cancel);
        TextView confirm = mDialogView.findViewById(R.id.tv_confirm);
        content.setText(StringUtils.getString(R.string.you_not_have_live_want_confirm));
        cancel.setText(StringUtils.getString(R.string.fou));
        confirm.setText(StringUtils.getString(R.string.shi));
        BaseDialog.Companion
                .getInstance()
                .setLayoutView(mDialogView)
                .setWindow(0.8, 0)
                .isCancelable(false)
                .setOnSureClickListener(confirm, dialog -> {
                    dialog.dismiss();
                    checkLiveAuthority(); //去查询是否有开播权限
                })
                .setOnCancelClickListener(cancel, dialog -> dialog.dismiss())
                .showCenter();
    }

    private void preparationBroadcast() {
        // Starting is gated on the "isBigGiftDownFinish" property being exactly "1". A missing or
        // different value shows the download progress dialog instead. Its confirm button applies
        // the same anchor check as the else branch.
        if (null == AppConfig.getAppConfig().getProperty(getContext(), "isBigGiftDownFinish")
                || !AppConfig.getAppConfig().getProperty(getContext(), "isBigGiftDownFinish").equals("1")) {
            //礼物未下载完成，则提示
            int downfineSize = GiftResourcesManager.getInstance().queryGiftResourcesFinish(getContext()).size();
            // Finished and total counts are read once here for the initial text; later progress
            // comes from onMessageEvent.
            int listallSize = GiftResourcesManager.getInstance().queryGiftResourcesAll(getContext()).size();
            // The dialog is built only once, but its listener is set again on every call, so its
            // start action always uses the current anchor status.
            if (mCustomDialog == null) {
                mCustomDialog = new CustomDialog(getActivity(), StringUtils.getString(R.string.wait_download),
                        StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.start_broadcasting_immediately));
            }
            mCustomDialog.setDialogListener(() -> {
                if (MyApplication.getInstance().isAnchor()) {
                    startLive();
                } else {
                    showTipDialog();
                }
            });
            mCustomDialog.show();
            mCustomDialog.setTextContent(StringUtils.getString(R.string.download_progress)
                    + "：" + downfineSize + "/" + listallSize);
        } else {
            if (MyApplication.getInstance().isAnchor()) {
                startLive();
            } else {
                showTipDialog();
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .zone(com.star.baselibrary.net.config.HostType.uploadZone())
                .responseTimeout(60)
                .build();
        // 重用uploadManager一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);

        // The user's avatar is only a placeholder in the cover view; coverUrl stays empty until an
        // upload succeeds.
        GlideUtil.getInstance().loadSquareDefaultCorner(getContext(), MyApplication.getInstance().getAvatar(), ivLiveSelectPic);
    }

    /**
     * Shows AppConfig.city when location display is on, and the hidden-location text otherwise.
     */
    public void setCity() {
        if (isShowAdress == 1) {
            tvReadyStartcity.setText(AppConfig.city);
        } else {
            tvReadyStartcity.setText(getString(R.string.live_location_hide));
        }
    }

    /**
     * ButterKnife binds this handler to each listed view; the switch routes by view id, and an id
     * with no case reaches default and does nothing.
     */
    @OnClick({2131363628, 2131364030, 2131364092, 2131363711, 2131364094, 2131363777, 2131364009, 2131363987,
            2131364429, 2131364696, 2131364430, 2131364540, 2131362606, 2131364174
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The four mode buttons are made mutually exclusive by hand: each case checks one
            // button and unchecks the other three.
            case R.id.multiplayer_mode:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(true);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.radio_mode:
                radio_mode.setChecked(true);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.other_modes:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(true);
                display_distance.setChecked(false);
                break;
            case R.id.display_distance:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(true);
                break;
            case R.id.ll_beauty:
                showBeautyDialog();
                break;
            case R.id.iv_resolution:
                // Choosing sd, hd or fhd updates the icon, sharpness and the stored "sharpness"
                // config, so initView restores the choice next time.
                CustomBubblePopup popup1 = new CustomBubblePopup(getContext());
                popup1.setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                    @Override
                    public void onCallback(String msg) {
                        switch (msg) {
                            case "sd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_sd);
                                sharpness = "0";
                                MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.sd_model));
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "0");
                                break;
                            case "hd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_hd);
                                sharpness = "1";
                                Toasty.info(getContext(), StringUtils.getString(R.string.hd_model)).show();
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "1");
                                break;
                            case "fhd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_ehd);
                                sharpness = "2";
                                Toasty.info(getContext(), StringUtils.getString(R.string.super_model)).show();
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "2");
                                break;
                        }
                    }
                });
                popup1
                        .gravity(Gravity.BOTTOM)
                        .anchorView(ivResolution)
                        .triangleWidth(20.0F)
                        .triangleHeight(10.0F)
                        .bubbleColor(getResources().getColor(R.color.white))
                        .showAnim(null).dismissAnim(null).show();
                break;

            case R.id.iv_live_exit:
                // The camera and pusher are released before the host activity finishes.
                videoPlayerEnd();
                getActivity().finish();
                break;

            case 2131364094:// 是否开启定位
                // Turning location on sets the flag first and asks the host, which must be a
                // BaseActivity, for location permission; turning it off sets the flag to 0 and
                // shows the hidden text at once.
                if (isShowAdress != 1) {
                    isShowAdress = 1;
                    ((BaseActivity) getActivity()).requestPermissionAciton();
                } else {
                    isShowAdress = 0;
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                }
                break;
            case R.id.live_video:
                // Single-host video tab: enlarges its own label, hides the mode panel and
                // background, and shows the channel row.
                live_video.setTextSize(18);
                live_video.setTextColor(Color.parseColor("#F8F8F8"));
                multiplayer_live.setTextSize(16);
                multiplayer_live.setTextColor(Color.parseColor("#290000"));
                rl_mode.setVisibility(View.GONE);
                ll_background.setVisibility(View.GONE);
                channel_location.setVisibility(View.VISIBLE);
                break;
            case R.id.multiplayer_live:
                // Multi-user tab: enlarges its label, shows the mode panel and background, and
                // hides room type and channel rows.
                live_video.setTextSize(16);
                live_video.setTextColor(Color.parseColor("#290000"));
                multiplayer_live.setTextSize(18);
                multiplayer_live.setTextColor(Color.parseColor("#F8F8F8"));
                rl_mode.setVisibility(View.VISIBLE);
                ll_roomtype.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                channel_location.setVisibility(View.GONE);
                break;
            case R.id.ll_choice:// 类型选择
                Bundle bundle = new Bundle();
                bundle.putString(LIVE_TYPE, getString(R.string.select_live_channel));
                // The chosen channel comes back under LIVE_REQUEST_CODE in onActivityResult.
                startActivityForResult(new Intent(getContext(), LiveChannelActivity.class).putExtras(bundle), LIVE_REQUEST_CODE);
                break;

            case R.id.ll_live_select_pic:// 视频封面上传
                // The cover picker asks for camera and media permissions only; nothing happens
                // unless all of them are granted.
                XXPermissions.with(this).permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES).permission(Permission.READ_MEDIA_VIDEO)
                        .permission(Permission.READ_MEDIA_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                customCover();
                            }
                        });

                break;
            case R.id.iv_turnOutCamera:
                // 切换前后置摄像头
                if (mLivePusher != null) {
                    changeCamera();
                }
                break;
            default:
                break;
        }
    }

    private void changeCamera() {
        // Flips the flag first so BeautyManage, the pusher and isMirroring all get the new side;
        // the caller checks mLivePusher before calling.
        mFrontCamera = !mFrontCamera;
        BeautyManage.getInstance().setFrontCamera(mFrontCamera);

        mLivePusher.getDeviceManager().switchCamera(mFrontCamera);
        if (mLivePusher != null) {
            isMirroring = this.mFrontCamera;
        }
    }

    void customCover() {
        // Opens the picker with the camera allowed, at most one image and a folder list; the
        // result arrives under request code 256.
        Intent intent = new Intent(getContext(), MyImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    void startLive() {
        // 防止连续点击
        if (FastClickUtil.isFastClick()) {
            return;
        }
        showDialog(StringUtils.getString(R.string.broadcasting), false);

        Map<String, Object> createRoomParams = new HashMap<>();
        createRoomParams.put("title", etStartLiveTitle.getText().toString());//                String	房间标题
        createRoomParams.put("type", type);//                int	房间类型(0:免费房,1:密码房,2:门票房,3:计时房,4:贵族房,5:等级房)
        createRoomParams.put("type_val", type_val);//                String	目前仅在除免费房间以外其它房间有效
        createRoomParams.put("cover_url", coverUrl);//                String	封面图地址
        createRoomParams.put("room_channel", channelId);//                int	直播间频道
        // With location hidden, lat and lng are sent as the string "0"; otherwise the current
        // AppConfig coordinates are sent as strings.
        if (isShowAdress == 0) {//开启定位，上传定位，否则为0
            createRoomParams.put("lat", "0");//                String	纬度
            createRoomParams.put("lng", "0");//                String	经度
        } else {
            createRoomParams.put("lat", AppConfig.lat + "");//                String	纬度
            createRoomParams.put("lng", AppConfig.lng + "");//                String	经度
        }
        // LiveNetObserver reports to this fragment; its disposable is added to the fragment's
        // composite, and both outcomes close the loading dialog.
        AppApiService.getInstance().createRoom(createRoomParams, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> createroomEntity) {
                // On success the bundle carries the room, three activity lists as JSON, the room
                // type, sharpness, beauty mode, camera side and fixed beauty levels for
                // StartLiveActivity.
                CreateRoomBean createRoomBean = createroomEntity.getData();
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", createRoomBean);
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(createRoomBean.getNew_activity()));

                bundle.putString("goods_activity", GsonUtils.getInsatance().beanToJson(createRoomBean.getActivty_goods()));
                bundle.putString("coupon_activity", GsonUtils.getInsatance().beanToJson(createRoomBean.getCoupon()));

                bundle.putString("roomType", type + "");// 0（免费房），1（密码房），2（门票房），3（计时房），4（贵族房），5（等级房）
                bundle.putString("sharpness", sharpness);
                bundle.putString("beautyNewStats", beautyStats);
                bundle.putBoolean("isFrontCamera", mFrontCamera);
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = mBeautyLevel;
                beautyParams.mRuddyProgress = mRuddyLevel;
                beautyParams.mWhiteProgress = mWhiteningLevel;
                beautyParams.mFilterIdx = mFilterIdx;
                beautyParams.mFilterMixLevel = mFilterMixLevel;
                bundle.putParcelable("beauty", beautyParams);
                // The preview is released before StartLiveActivity starts, so the camera is free
                // for the live screen.
                videoPlayerEnd();
                gotoActivity(StartLiveActivity.class, true, bundle);
                getActivity().finish();
                TLog.error(createroomEntity.toString());
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the dialog closes, and the user stays here with all choices kept
                // and can try again.
                dismissDialog();
            }
        });
    }

    /**
     * 退出直播（销毁播放器）
     */
    public void videoPlayerEnd() {
        if (mLivePusher != null) {
            mLivePusher.snapshot();
        }
        if (null != videoView) {
            videoView.onDestroy();
            videoView = null;
        }
        if (null != mLivePusher) {
            mLivePusher.stopCamera();
            mLivePusher.stopScreenCapture();
            mLivePusher.setObserver(null);
            mLivePusher.stopPush();
            mLivePusher.stopVirtualCamera();
            mLivePusher = null;
        }
    }

    @Override
    public void onDestroy() {

        // Releases the camera and pusher even when the user leaves without the exit button.
        videoPlayerEnd();
        super.onDestroy();
    }

    void showNotAskForStartLive() {
        // Shows the app's missing-permission dialog over the host activity.
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    void showDeniedByCamera() {
        // Tells the user the feature needs the denied permission.
        Toasty.info(getContext(), StringUtils.getString(R.string.need_permission_nowork)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri;
        switch (requestCode) {
            case LIVE_REQUEST_CODE:
                // With no data, channel text and id keep their earlier values; a missing extra
                // also leaves its value unchanged.
                if (data == null) {
                    return;
                }
                String typeText = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (null != typeText) {
                    tvGameChoice.setText(typeText);
                }
                //获取直播频道 ID
                String vid = data.getStringExtra(LIVE_CHANNEL_ID);
                if (null != vid) {
                    channelId = vid;
                }
                break;
            case 256:
                if (data == null) {
                    return;
                }
                if (resultCode == getActivity().RESULT_OK) {
                    ArrayList<ImageFile> ResultPickImageList = data.getParcelableArrayListExtra("ResultPickImage");
                    // An empty pick list uploads nothing; only the first image is used, matching
                    // MaxNumber 1.
                    if (ResultPickImageList.size() > 0) {
                        ImageFile selectFile = ResultPickImageList.get(0);
                        Uri uri = Uri.fromFile(new File(selectFile.getPath()));
                        getQiniuToken(new File(uri.getPath()));
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // A crop error shows its message and stops here, so the upload below is skipped.
                if (resultCode == UCrop.RESULT_ERROR) {
                    Toasty.info(getContext(), UCrop.getError(data).getMessage()).show();
                    break;
                }
                resultUri = null;
                if (data != null) {
                    resultUri = UCrop.getOutput(data);
                }
                if (resultUri != null) {
                    getQiniuToken(new File(resultUri.getPath()));
                }
                break;

            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                Toasty.info(getContext(), cropError.getMessage()).show();
                break;
        }
    }

    /**
     * 获取七牛云token
     */
    private void getQiniuToken(File file) {
        showDialog(StringUtils.getString(R.string.uploading) + "……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> envelope) {
                if (envelope.getData() != null) {
                    QiniuTokenInfo info = envelope.getData();
                    String token = info.getToken();
                    // 上传到七牛
                    upLoadServer(file, info.getKey(), token, info.getUrl());
                } else {
                    Toasty.info(mthis, StringUtils.getString(R.string.image_upload_failed)).show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 上传七牛服务器
     */
    private void upLoadServer(File file, String key, String token, String url) {
        // Uploads under the server-issued key and token; coverUrl changes only on success, to the
        // URL the token call returned, so a failed upload keeps the previous cover.
        uploadManager.put(file, key, token,
                (key1, info, res) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key1 + ",info=>" + info.toString() + ",res=>" + res);
                    if (info.isOK()) {
                        coverUrl = url;
                        GlideUtil.getInstance().loadSquareDefaultCorner(getContext(), url, ivLiveSelectPic);
                    } else {
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class handles the result, it is passed to
        // ReadyStartLiveFragmentPermissionsDispatcher with the request code and grant results.
        ReadyStartLiveFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
