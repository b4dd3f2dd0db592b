/*
 * Prepares a broadcast: it shows a camera preview through TXLivePusher and collects a title, cover
 * image, channel, location choice, sharpness, beauty mode and room access type, then creates the
 * room on the server and passes the collected settings to StartLiveActivity. Room access is kept
 * in three shared fields. type holds the chosen code, type_val holds its password, level or price,
 * and endType holds the last confirmed code, which restores the radio buttons when an input dialog
 * is cancelled. The start button runs preparationBroadcast, which checks that gift resources are
 * downloaded and that the user is an anchor, and may go through the view model's anchor checks
 * first. A cover goes from the picker or crop result to a Qiniu token request and then an upload
 * before coverUrl is set. videoPlayerEnd stops the preview and pusher; it is called on exit, on
 * back, in onDestroy and after room creation.
 */
package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LiveNetObserver;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.dialog.CustomDialog;
import com.valnovo.live.dialog.LiveCommon;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.listener.DialogInterface;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.live.AnchorApplicationStatsManager;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.entity.AnchorApplicationBean;
import com.valnovo.live.ui.live.entity.AnchorSetBean;
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ServiceListUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.CustomBubblePopup;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Action1;

public class ReadyStartLiveActivity extends BaseActivity implements IEventBus, ITXLivePushListener {
    /**
     * Access code sent as "type" to createRoom. "0" is free, "1" password, "2" ticket fee, "3"
     * timed charge, "4" VIP and "5" level, the same mapping setReturnSelectStatus uses to pick a
     * radio button.
     */
    private String type = "0";
    private String channelId ="";//直播频道
    private String channelChildenId ="";//二级直播频道
    /**
     * Value that belongs to type: the password for "1", the level for "5", or the price for "2"
     * and "3". It is cleared when the free room is chosen and is passed into the input dialogs
     * along with the current type.
     */
    private String type_val="";
    /**
     * Keeps its initial value until an upload succeeds, then holds the URL that came with the
     * upload token; startLive sends it as cover_url.
     */
    private String coverUrl="";
    /**
     * Built in initData with the chunking and timeout settings; upLoadServer depends on it, so
     * cover uploads need initData to have run first.
     */
    private UploadManager uploadManager;
    public static final String LIVE_TYPE="liveType";
    /**
     * Extra key for the channel id in the LiveChannelActivity result. The sender must use this
     * same constant, including its trailing space; otherwise getStringExtra returns null and the
     * channel ids stay as they were.
     */
    public static final String  LIVE_CHANNEL_ID="LIVE_CHANNEL_ID ";
    public static final String  LIVE_TYPE_EXTRA="liveType_extra";
    /**
     * Request code for the channel picker, matched in onActivityResult.
     */
    public static final int LIVE_REQUEST_CODE=200;
    public String IMAGE_FILE_NAME = "cameraByCover.png";
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.live_video)
    TextView live_video;
    @BindView(R.id.multiplayer_live)
    TextView multiplayer_live;
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;

    @BindView(R.id.display_distance)
    RadioButton display_distance;
    @BindView(R.id.multiplayer_mode)
    RadioButton multiplayer_mode;
    @BindView(R.id.other_modes)
    RadioButton other_modes;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.radio_mode)
    RadioButton radio_mode;
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;

    @BindView(R.id.et_start_live_title_two)
    EditText et_start_live_title_two;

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
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    @BindView(R.id.tv_ready_startcity)
    TextView tvReadyStartcity;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;

    /**
     * Last confirmed access code. Listeners copy type into it only once a choice is accepted, and
     * each cancel callback hands it to setReturnSelectStatus so the previously confirmed button is
     * checked again.
     */
    private String endType = "0";
    /**
     * 1 means the location is shown and startLive sends the AppConfig coordinates; 0 means hidden,
     * and "0" is sent for both lat and lng. Only the location click branch toggles it.
     */
    private int isShowAdress=1;
    /*
     * 美颜参数
     */

    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    /**
     * Also stored under the "sharpness" key in AppConfig as "0", "1" or "2", and read back in
     * initView with "1" as the fallback.
     */
    private String sharpness = "1"; //标清、高清、超清
    private int liveType = 0;



    /**
     * The texture callback installed for beauty mode "2" sets this back to true when its texture
     * is destroyed.
     */
    private boolean mOnFirstCreate = true;



    /**
     * These views are looked up with findViewById in initView rather than bound. showBeautyDialog,
     * the rl_beautycontrol click and the panel's tab callback switch between the beauty panel and
     * the normal control bars.
     */
    BeautyControlView beautyControlView;
    RelativeLayout rl_beautycontrol;
    LinearLayout ll_single_live, ll_multi_live;
    ImageView iv_single_live, iv_multi_live;
    TextView tv_single_live, tv_multi_live;

    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    private CustomDialog customDialog;
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;

    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;

    @BindView(R.id.ll_shopping)
    LinearLayout ll_shopping;

    @BindView(R.id.ll_beauty)
    LinearLayout mLlbeauty;


    LinearLayout ll_palysetting;

    LinearLayout ll_top_c;


    /**
     * Tracks the active camera. changeCamera flips it and copies it to BeautyManage and the push
     * config.
     */
    private boolean mFrontCamera = true;

    /**
     * Set from the bundle in parseInt. With "1", BeautyManage adds its own content view and
     * handles touches; other values use BeautyControlView. Any value other than "0" also gives the
     * pusher a fixed beauty filter in initLiveTencentPlay.
     */
    private String beautyStats = "0"; //是否启用新的美颜

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        // If the floating window service is running, it is stopped before this preview is set up.
        if (ServiceListUtils.isServiceWork(this, "com.valnovo.live.service.FloatWindowService")) {
            stopService(new Intent(getApplicationContext(), FloatWindowService.class));
        }
        setSwipeBackEnable(false);
        beautyControlView = findViewById(R.id.faceunity_control);
        rl_beautycontrol = findViewById(R.id.rl_beautycontrol);
        ll_palysetting = findViewById(R.id.ll_palysetting);
        ll_top_c = findViewById(R.id.ll_top_c);
        // The beauty button starts invisible and is shown only in mode "1", after BeautyManage has
        // added its view to this activity. Mode "2" adds nothing at this point.
        mLlbeauty.setVisibility(View.INVISIBLE);
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(this);
            mLlbeauty.setVisibility(View.VISIBLE);
        } else if ("2".equals(beautyStats)) {

        }

        // Uses the sharpness stored by an earlier resolution choice when there is one, otherwise
        // "1". The AppConfig lookup is repeated for the value itself.
        sharpness = !TextUtils.isEmpty(AppConfig.getAppConfig().get(ReadyStartLiveActivity.this, "sharpness")) ? AppConfig.getAppConfig().get(ReadyStartLiveActivity.this, "sharpness") : "1";

        // The camera preview is set up through the permission dispatcher, which goes on to
        // initLiveTencentPlay once the required permission is granted.
        ReadyStartLiveActivityPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(ReadyStartLiveActivity.this);

        // Created directly from the application factory and kept in mViewModel for
        // checkLiveAuthority and the observer below. Both observers are tied to this activity's
        // lifecycle.
        AnchorApplicationViewModel viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AnchorApplicationViewModel.class);
        mViewModel = viewModel;
        // Receives the anchor setting requested by checkLiveAuthority. Open_anchor_type 0 shows a
        // contact-service toast, 1 opens GoodsShopWindowActivity, and any other value asks for the
        // anchor application status, which arrives in the second observer.
        viewModel.getAllLiveDataSetting().observe(this, new Observer<AnchorSetBean>() {
            @Override
            public void onChanged(AnchorSetBean anchorSetBean) {
                if (anchorSetBean.getOpen_anchor_type() == 0) {
                    MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.please_contact_customer_service));
                    return;
                } else if (1 == anchorSetBean.getOpen_anchor_type()) {
                    startActivity(GoodsShopWindowActivity.class);
                } else {
                    if (null != mViewModel) {
                        mViewModel.getAnchorStats();
                    }
                }
            }
        });
        // Receives the application status. AnchorApplicationStatsManager handles its type, then
        // the preview is torn down and this screen closes, so this path never reaches startLive.
        viewModel.getAllLiveData().observe(this, new Observer<AnchorApplicationBean>() {
            @Override
            public void onChanged(AnchorApplicationBean anchorApplicationBean) {
                AnchorApplicationStatsManager.INSTANCE.statsCheck(anchorApplicationBean.getType(), ReadyStartLiveActivity.this);
                videoPlayerEnd();
                finish();
            }
        });
        // When the panel closes its tab, both control bars come back and both beauty containers
        // hide; this undoes what showBeautyDialog does for modes other than "1".
        beautyControlView.setOnUpdateTabUIListener(() -> {
            ll_palysetting.setVisibility(View.VISIBLE);
            ll_top_c.setVisibility(View.VISIBLE);
            beautyControlView.setVisibility(View.GONE);
            rl_beautycontrol.setVisibility(View.GONE);
        });
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        // Replaces the "0" default with the "beauty_stats" string. If the key is absent, getString
        // returns null, and the string comparisons then match none of "0", "1" or "2".
        beautyStats = savedInstanceState.getString("beauty_stats");
    }

    private AnchorApplicationViewModel mViewModel;


    /**
     * Builds the push configuration and applies it with setConfig before startCameraPreview, so
     * the preview in videoView starts with these settings. The log overlay is given margins but
     * kept hidden.
     */
    void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        // 视频相关参数
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);
        // 音频相关参数
        mLivePushConfig.setAudioChannels(2);
        // Stereo audio captured at 48000 Hz.
        mLivePushConfig.setAudioSampleRate(48000);
        //*******码流控制部分*********************************************/
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePushConfig.setMaxVideoBitrate(1300);
        mLivePushConfig.setMinVideoBitrate(900);
        mLivePushConfig.setVideoFPS(22);
        mLivePushConfig.setVideoResolution(1);
        // Encoder mirroring follows isMirroring, which starts as true to match the front camera
        // chosen a few lines below.
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);

        mLivePushConfig.setConnectRetryCount(4);      //设置重连次数
        mLivePushConfig.setConnectRetryInterval(10);  //设置重连间隔
        // Matches mFrontCamera's initial true, so the first changeCamera call moves to the back
        // camera.
        mLivePushConfig.setFrontCamera(true);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePushConfig.setPauseImg(200, 5);
        mLivePushConfig.setPauseFlag(3);

        mLivePusher.setConfig(mLivePushConfig);

        mLivePusher.startCameraPreview(videoView);
        // Any mode other than "0" gets the fixed filter (1, 0, 0, 0). Mode "0" uses the default
        // style and levels in mBeautyParams, a field initialised when the activity is constructed
        // and therefore ready here.
        if (!TextUtils.equals("0", beautyStats)) {
            mLivePusher.setBeautyFilter(1, 0, 0, 0);
        } else {
            mLivePusher.setBeautyFilter(mBeautyParams.mBeautyStyle,
                    mBeautyParams.mBeautyLevel,
                    mBeautyParams.mWhiteLevel,
                    mBeautyParams.mRuddyLevel);
        }
        mLivePusher.setMirror(true);
        // Mode "1" adds nothing to the pusher here. Mode "2" installs a processing callback that
        // returns 0 for every texture call, ignores face points, and resets mOnFirstCreate when
        // the texture is destroyed.
        if (TextUtils.equals("1", beautyStats)) {
        } else if ("2".equals(beautyStats)) {
            mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int i, int i1, int i2) {
                    return 0;
                }

                @Override
                public void onDetectFacePoints(float[] floats) {

                }

                @Override
                public void onTextureDestoryed() {
                    Log.d("doushu", "onTextureDestoryed: t:" + Thread.currentThread().getId());
                    mOnFirstCreate = true;
                }
            });
        }
    }

    /**
     *
     * @param type 返回状态
     */
    public void setReturnSelectStatus(String type){
        // Checks the button for an access code using the same mapping the listeners assign. Cancel
        // callbacks pass endType: for example, cancelling the fee dialog after a password room was
        // confirmed passes "1" and re-checks rbLivePassword. An unknown code leaves every button
        // as it is.
        switch (type){
            case "0" :
                rbLiveFree.setChecked(true);
                break;
            case "1" :
                rbLivePassword.setChecked(true);
                break;
            case "2" :
                rbLiveFee.setChecked(true);
                break;
            case "3" :
                rbLiveTimer.setChecked(true);
                break;
            case "4" :
                rbLiveVip.setChecked(true);
                break;
            case "5" :
                rbLiveGrade.setChecked(true);
                break;
        }

    }


    /**
     * Receives gift download events on the main thread. "isBigGiftDownFinish" closes the loading
     * dialog. "downloadFinish" recounts finished and total resources: 7 of 10 shows and updates
     * progress 7/10, while equal counts switch the title to the success text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventBase) {
        if (eventBase.flag.equals("isBigGiftDownFinish")) {
            dismissDialog();
        } else if (eventBase.flag.equals("downloadFinish")) {
            int downLoad = GiftResourcesManager.getInstance().queryGiftResourcesFinish(ReadyStartLiveActivity.this).size();
            int downLoadAll = GiftResourcesManager.getInstance().queryGiftResourcesAll(ReadyStartLiveActivity.this).size();
            if (downLoad != downLoadAll) {
                // customDialog is created only by preparationBroadcast, so progress events that
                // arrive before the first start tap update nothing.
                if (customDialog != null) {
                    customDialog.show();
                    customDialog.setTextContent(StringUtils.getString(R.string.download_progress) + "：" + downLoad + "/" + downLoadAll);
                }
            } else if (customDialog != null) {
                customDialog.setTitle(StringUtils.getString(R.string.gift_success_can));
                customDialog.setTextContent("");
            }

        } else if (eventBase.flag.equals("allDownloadFinish")) {
            if (customDialog != null) {
                // Dismissing and then showing brings the dialog back even if the user had closed
                // it, now with the success title and empty content.
                customDialog.dismiss();
                customDialog.show();
                customDialog.setTitle(StringUtils.getString(R.string.gift_success_can));
                customDialog.setTextContent("");
            }
        }
    }

    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();

    /**
     * In mode "1" the BeautyManage layout is toggled and both control bars take the opposite
     * visibility. Other modes open the BeautyControlView panel and hide the bars until its tab
     * callback or a tap on rl_beautycontrol restores them.
     */
    private void showBeautyDialog() {

        if (TextUtils.equals("1", beautyStats)) {

            BeautyManage.getInstance().setBeautyLayoutVisible();
            ll_palysetting.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ll_top_c.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }


        rl_beautycontrol.setVisibility(View.VISIBLE);
        ll_palysetting.setVisibility(View.GONE);
        beautyControlView.setVisibility(View.VISIBLE);
        ll_top_c.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap on the beauty container closes it only while the panel is on screen, and brings
        // the control bars back.
        rl_beautycontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beautyControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                    ll_palysetting.setVisibility(View.VISIBLE);
                    ll_top_c.setVisibility(View.VISIBLE);
                }
            }
        });
        // A free room needs no value, so type_val is cleared and the code is confirmed at once.
        rbLiveFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="0";
                endType = type;
                type_val="";
            }
        });

        // Opens InputFragment with the current type_val as the password. An empty result shows a
        // toast and keeps the fragment open. A non-empty result becomes type_val and confirms code
        // "1". Cancelling restores the previously confirmed button.
        rbLivePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_content",StringUtils.getString(R.string.must_set_password));
                bundle.putString("extra_title",StringUtils.getString(R.string.set_room_password));
                bundle.putString("PASSWORD",type_val);
                InputFragment inputFragment = new InputFragment();
                inputFragment.setArguments(bundle);
                inputFragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String result) {
                        TLog.error("===============>"+result);
                        if (TextUtils.isEmpty(result)){
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this,StringUtils.getString(R.string.password_not_empty));
                            return;
                        }
                        type = "1";
                        type_val = result;
                        endType = type;
                        inputFragment.dismiss();
                    }

                    @Override
                    public void cancel() {
                        setReturnSelectStatus(endType);
                    }
                });
                inputFragment.show(getSupportFragmentManager(), "input");
            }
        });

        // A VIP room needs no input; code "4" is confirmed straight away and a toast explains who
        // can enter.
        rbLiveVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                endType = type;
                MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.vip_rooms_only_to_vip));

            }
        });


        // Level, fee and timer rooms share LiveCommon.showInputContentDialog, which receives the
        // current type, endType and type_val. Confirm reads et_input from the dialog: an empty
        // value shows a toast and leaves the dialog open; otherwise the text becomes type_val and
        // code "5" is confirmed.
        rbLiveGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, StringUtils.getString(R.string.set_level_room), type, endType,type_val, StringUtils.getString(R.string.level_limit), new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText text = (EditText) dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(text.getText().toString())) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.set_not) + StringUtils.getString(R.string.set_room_Level));
                            return;
                        }
                        type_val = text.getText().toString();
                        type = "5";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });

        rbLiveFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the level room but with code "2". The prompt adds the currency name
                // from AppInitDataUtil as the unit for the entrance fee.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, StringUtils.getString(R.string.set_ticke_room), type, endType,type_val, StringUtils.getString(R.string.entrance_fee_charged)+"（"+StringUtils.getString(R.string.unit)+"："+ AppInitDataUtil.Companion.getInstant().getCurrencyName()+ "）" , new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText text = (EditText) dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(text.getText().toString())) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.ticket_price_not_set) + "," + StringUtils.getString(R.string.unable_open_ticket_room));
                            return;
                        }
                        type_val = text.getText().toString();
                        type = "2";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });

        rbLiveTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow with code "3". The entered value is the charge per minute in the app
                // currency.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, StringUtils.getString(R.string.set_timing_room), type, endType,type_val, StringUtils.getString(R.string.room_charge_per_minute)+"（"+StringUtils.getString(R.string.unit)+"："+AppInitDataUtil.Companion.getInstant().getCurrencyName() +"）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText text = (EditText) dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(text.getText().toString())) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.charged_price_not_set) + "，" + StringUtils.getString(R.string.unable_open_time_room));
                            return;
                        }
                        type_val = text.getText().toString();
                        type = "3";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });
        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap cannot start two room creations.
        RxView.clicks(btnStartLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        preparationBroadcast();
                    }
                });

    }

    /**
     * Asks the view model for the anchor setting. The reply arrives in the AnchorSetBean observer
     * registered in initView, which decides whether the user is sent on or stopped.
     */
    private void checkLiveAuthority() {
        if (null != mViewModel) {
            mViewModel.getAnchorApplicationSetting();

        }
    }

    /**
     * Shown to a user who is not an anchor when they try to start. Yes closes the dialog and goes
     * on to checkLiveAuthority; no only closes it. isCancelable(false) leaves closing to these two
     * buttons.
     */
    private void showTipDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_no = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_yes = (TextView) v.findViewById(R.id.tv_confirm);
        tv_title.setText(StringUtils.getString(R.string.you_not_have_live_want_confirm));
        tv_no.setText(StringUtils.getString(R.string.fou));
        tv_yes.setText(StringUtils.getString(R.string.shi));
        BaseDialog.Companion.getInstance()
                .setLayoutView(v)
                .setWindow(0.8, 0)
                .isCancelable(false)
                .setOnSureClickListener(tv_yes, new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        dialog.dismiss();
                        checkLiveAuthority();
                    }
                })
                .setOnCancelClickListener(tv_no, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(final Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .showCenter();
    }

    /**
     * 准备直播
     */
    private void preparationBroadcast() {


        // The gift download flag in AppConfig must read "1" to skip the download dialog. The
        // isEmpty check comes first, so a missing property never reaches equals.
        if (!StringUtils.isEmpty(AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish")) &&
                AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish").equals("1")) {
            // Anchors create the room directly; anyone else gets the tip dialog that leads into
            // the authority check.
            if (MyApplication.getInstance().isAnchor()) {
                startLive();
            } else {
                showTipDialog();
            }
        } else {
            // Counts finished and total gift resources for the progress text; for example, 4
            // finished out of 12 shows 4/12.
            int downLoad = GiftResourcesManager.getInstance().queryGiftResourcesFinish(ReadyStartLiveActivity.this).size();
            int downLoadAll = GiftResourcesManager.getInstance().queryGiftResourcesAll(ReadyStartLiveActivity.this).size();
            // The dialog is created once and reused, so onMessageEvent can keep updating it. The
            // sure listener is set again on every tap and applies the same anchor check as the
            // direct path.
            if (customDialog == null) {
                customDialog = new CustomDialog(ReadyStartLiveActivity.this, StringUtils.getString(R.string.wait_download), StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.start_broadcasting_immediately));
            }
            customDialog.setDialogListener(new CustomDialog.onCustomDialogListener() {
                @Override
                public void onSureListener() {


                    if (MyApplication.getInstance().isAnchor()) {
                        startLive();
                    } else {
                        showTipDialog();
                    }

                }
            });
            customDialog.show();

            customDialog.setTextContent(StringUtils.getString(R.string.download_progress) + "：" + downLoad + "/" + downLoadAll);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    protected void initData() {
        super.initData();
        // Files over 1024 KiB are uploaded in 512 KiB chunks over HTTPS, with a 10 second connect
        // timeout and a 60 second response timeout. The zone comes from HostType.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .zone(com.star.baselibrary.net.config.HostType.uploadZone())
                .responseTimeout(60)          // 服务器响应超时
                .build();
        uploadManager = new UploadManager(config);
        // The user's avatar is shown only as a placeholder cover. coverUrl is not set from it, so
        // createRoom does not receive it.
        GlideUtil.getInstance().loadSquareDefaultCorner(this,
                MyApplication.getInstance().getAvatar(), ivLiveSelectPic);

    }

    @OnClick({R.id.iv_live_exit,
            R.id.ll_choice,
            R.id.live_video,
            R.id.multiplayer_live,
            R.id.ll_live_select_pic,
            R.id.iv_resolution,
            R.id.display_distance,
            R.id.multiplayer_mode,
            R.id.other_modes,
            R.id.radio_mode,
            R.id.ll_beauty,
            2131364094,
            2131364174,
            R.id.iv_turnOutCamera
    })
    public void onViewClicked(View view) {
        // One handler for every bound click, chosen by the clicked view's id.
        switch (view.getId()) {
            // The four mode buttons are kept mutually exclusive by hand: each branch checks one
            // button and clears the other three.
            case R.id.display_distance:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(true);
                break;
            case R.id.multiplayer_mode:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(true);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.other_modes:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(true);
                display_distance.setChecked(false);
                break;
            case R.id.radio_mode:
                radio_mode.setChecked(true);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.ll_beauty:
                showBeautyDialog();
                break;
            // Exit stops the preview and pusher before finishing.
            case R.id.iv_live_exit:
                videoPlayerEnd();
                finish();
                break;
            case R.id.live_video:
                // The two tabs swap styles: the selected tab gets size 18 and #F8F8F8, the other
                // size 16 and #290000. The single-host tab shows the channel and location row and
                // hides the mode and background rows; the multi-host tab does the opposite.
                live_video.setTextSize(18);
                live_video.setTextColor(Color.parseColor("#F8F8F8"));
                multiplayer_live.setTextSize(16);
                multiplayer_live.setTextColor(Color.parseColor("#290000"));

                rl_mode.setVisibility(View.GONE);
                ll_background.setVisibility(View.GONE);
                channel_location.setVisibility(View.VISIBLE);
                break;
            case R.id.multiplayer_live:
                live_video.setTextSize(16);
                live_video.setTextColor(Color.parseColor("#290000"));
                multiplayer_live.setTextSize(18);
                multiplayer_live.setTextColor(Color.parseColor("#F8F8F8"));

                rl_mode.setVisibility(View.VISIBLE);
                ll_background.setVisibility(View.VISIBLE);
                channel_location.setVisibility(View.GONE);

                break;
            case R.id.ll_choice:
                // Opens the channel picker for a result; the reply is parsed in onActivityResult
                // under LIVE_REQUEST_CODE.
                Bundle bundle = new Bundle();
                bundle.putString("liveType",getString(R.string.select_live_channel));
                gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, bundle);
                break;
            case R.id.ll_live_select_pic:
                // Goes through the permission dispatcher, which reaches customCover and the image
                // picker.
                ReadyStartLiveActivityPermissionsDispatcher.customCoverWithPermissionCheck(this); //自定义封面
                break;
            //分辨率设置
            case R.id.iv_resolution:
                // Each resolution choice updates the icon, the sharpness field and the stored
                // AppConfig value, so it also becomes the default next time. An unknown string
                // changes nothing.
                CustomBubblePopup bubblePopup = new CustomBubblePopup(this);
                bubblePopup.setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                    @Override
                    public void onCallback(String resolution) {
                        switch (resolution) {
                            case "sd"://标清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_sd);
                                sharpness = "0";
                                MyToast.INSTANCE.show(ReadyStartLiveActivity.this, StringUtils.getString(R.string.sd_model));
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "0");
                                break;

                            case "hd"://高清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_hd);
                                sharpness = "1";
                                Toasty.info(ReadyStartLiveActivity.this, StringUtils.getString(R.string.hd_model)).show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "1");
                                break;
                            case "fhd"://超清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_ehd);
                                sharpness = "2";
                                Toasty.info(ReadyStartLiveActivity.this, StringUtils.getString(R.string.super_model)).show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "2");
                                break;
                        }
                    }
                });
                bubblePopup.gravity(Gravity.BOTTOM)
                        .anchorView(ivResolution)
                        .triangleWidth(20)
                        .triangleHeight(10)
                        .bubbleColor(getResources().getColor(R.color.white))
                        .showAnim(null)
                        .dismissAnim(null)
                        .show();
                break;
            case 2131364094://定位
                // Toggles location sharing. When hidden, a one-shot location request starts
                // through the permission dispatcher and the flag goes back to 1 before any result
                // arrives. When shown, the city label switches to the hidden text and the flag
                // drops to 0. The flag starts at 1, so the first tap hides.
                if (isShowAdress!=1) {
                    ReadyStartLiveActivityPermissionsDispatcher.initAMapWithPermissionCheck(this);
                    isShowAdress=1;
                } else {
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                    isShowAdress=0;
                }
                break;
            //摄像头切换
            case R.id.iv_turnOutCamera:
                // Switching needs the pusher that initLiveTencentPlay creates; taps before that
                // are ignored.
                if (null != mLivePusher) {
                    changeCamera();
                }
                break;
        }
    }

    /**
     * True while the front camera is in use. startLive passes it to StartLiveActivity as 1 or 0.
     */
    private boolean isMirroring = true;

    private void changeCamera() {
        // Flips the flag and copies it to BeautyManage and the push config. The pusher then
        // switches camera and mirrors only the front camera; for example, going from front to back
        // sets isMirroring to false.
        mFrontCamera = !mFrontCamera;
        BeautyManage.getInstance().setFrontCamera(mFrontCamera);
        mLivePushConfig.setFrontCamera(mFrontCamera);
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
            if (!mFrontCamera) {
                isMirroring = false;
            } else {
                isMirroring = true;
            }
            mLivePusher.setMirror(isMirroring);
        }
    }

    @Override
    public void initAMap() {
        // Requests one battery-saving location fix with an address, without sensors or a Wi-Fi
        // scan, with cached results allowed and mock locations refused. Any exception while
        // building the client is printed and no request is made.
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setSensorEnable(false);
            mLocationOption.setWifiScan(false);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initRefuseAMap() {
        // Both location permission outcomes show the same missing-permission dialog, with false as
        // its flag.
        AppManager.getInstance().showMissingPermissionDialog(this, false);
    }

    void permissionDeniedAMap() {
        AppManager.getInstance().showMissingPermissionDialog(this, false);
    }

    /**
     * A successful fix writes province, city, latitude and longitude into AppConfig's static
     * fields, which startLive later reads. On an error code the label falls back to the city
     * already stored. Location stops after the first non-null callback.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    AppConfig.province = aMapLocation.getProvince();  //当时定位省
                    AppConfig.city = aMapLocation.getCity();  //当时定位市
                    AppConfig.lat = aMapLocation.getLatitude();  //当时定位纬度
                    AppConfig.lng = aMapLocation.getLongitude();  //当时定位经度
                    tvReadyStartcity.setText(AppConfig.city);
                } else {
                    TLog.error("定位错误===>" + aMapLocation.getErrorInfo());
                    tvReadyStartcity.setText(AppConfig.city);
                }
                stopLocation();
            }
        }
    };

    void customCover() {
        // Opens the image picker with a camera entry and folder list, limited to one image. Its
        // result comes back under request code 256.
        Intent intent = new Intent(ReadyStartLiveActivity.this, MyImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    void showNotAskForStartLive() {
        // Uses the same missing-permission dialog as the location handlers, but with true as its
        // flag.
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        Toasty.info(this, StringUtils.getString(R.string.need_permission_nowork)).show();
    }

    void startLive() {

        // Shows a progress dialog that cannot be cancelled. Both observer callbacks close it.
        showDialog(StringUtils.getString(R.string.broadcasting), false);

        // Builds the createRoom request from the current fields: title, access type and value,
        // cover URL, and both channel ids.
        Map<String, Object> map = new HashMap<>();
        map.put("title", etStartLiveTitle.getText().toString());

        map.put("type", type);
        map.put("type_val", type_val);
        map.put("cover_url", coverUrl);
        map.put("room_channel", channelId);
        map.put("room_second_channel", channelChildenId);
        // With location hidden, lat and lng are sent as "0". Otherwise the AppConfig coordinates
        // are turned into strings by concatenation.
        if (isShowAdress == 0) {
            map.put("lat", "0");
            map.put("lng", "0");
        } else {
            map.put("lat", AppConfig.lat + "");
            map.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance()
                .createRoom(map,
                        new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<CreateRoomBean> v) {
                                CreateRoomBean createRoom = v.getData();
                                dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("createRoom", createRoom);
                                // The room's new-activity data is also passed as JSON through
                                // GsonUtils, next to the parcelable room itself.
                                bundle.putString("json",
                                        GsonUtils
                                                .getInsatance()
                                                .beanToJson(
                                                        createRoom
                                                                .getNew_activity()));
                                bundle.putString("roomType", type);
                                bundle.putString("sharpness", sharpness);
                                bundle.putString("beautyNewStats", beautyStats);
                                bundle.putInt("isMirroring", isMirroring ? 1 : 0);

                                // The beauty levels are packed into a parcelable so
                                // StartLiveActivity receives the same values held in the fields
                                // here.
                                BeautyParams bpm = new BeautyParams();
                                bpm.mBeautyProgress = mBeautyLevel;
                                bpm.mRuddyProgress = mRuddyLevel;
                                bpm.mWhiteProgress = mWhiteningLevel;
                                bpm.mFilterIdx = mFilterIdx;
                                bpm.mFilterMixLevel = mFilterMixLevel;
                                bundle.putParcelable("beauty", bpm);

                                gotoActivity(StartLiveActivity.class, true, bundle);
                                // The preview here is stopped after the navigation call, which
                                // frees the camera pusher held by this screen.
                                videoPlayerEnd();

                                TLog.error(v.toString());
                            }

                            @Override
                            public void onError(int errCode, String msg) {
                                dismissDialog();
                            }
                        });


    }

    private void videoPlayerEnd() {
        // A snapshot is requested before anything is torn down, while the pusher is still running.
        // The callback draws into ivSnapshot only when both the bitmap and the view are non-null.
        if (null != mLivePusher) {
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (null != ivSnapshot) {
                            ivSnapshot.setImageBitmap(bitmap);
                        }

                    }
                }
            });
        }

        // videoView is destroyed, then background music, preview, screen capture and pushing stop
        // and the listeners and pause image are cleared. The null checks let this run before
        // initLiveTencentPlay has created the pusher.
        if (null != videoView) {
            videoView.onDestroy();
        }

        //销毁直播
        if (null != mLivePusher) {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(false);
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();
        }


        if (null != mLivePushConfig) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {

    }


    @Override
    public void onBackPressed() {
        // Ends the preview before finishing and the default back handling.
        videoPlayerEnd();
        finish();
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Stops the pusher however the activity is destroyed, including paths that skipped the
        // exit and back handlers.
        videoPlayerEnd();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 69: {
                // Reads the crop output URI and uploads that file as the cover. Missing data or a
                // missing URI does nothing.
                Uri result = null;
                if (data != null) {
                    result = UCrop.getOutput(data);
                }
                if (result != null) {
                    getQiniuToken(new File(result.getPath()));
                }
                break;
            }
            case 96:
                Toasty.info(this, UCrop.getError(data).getMessage()).show();
                break;
            case LIVE_REQUEST_CODE://选择直播频道
                if (data == null) {
                    return;
                }
                // The channel name only updates the label; a missing extra keeps the old text.
                String liveType = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (null != liveType) {
                    tvGameChoice.setText(liveType);
                }

                //start live 传值
                String chanelId= data.getStringExtra(LIVE_CHANNEL_ID);
                // The id arrives as "first>second". For example, "12>34" sets channelId to "12"
                // and channelChildenId to "34", while "12" alone sets only channelId and leaves
                // the second id as it was. An empty or missing extra changes neither.
                if (!TextUtils.isEmpty(chanelId)) {
                    String[]result = chanelId.split(">");
                    if (result.length > 0) {
                        channelId = result[0];
                    }
                    if (result.length > 1) {
                        channelChildenId = result[1];
                    }
                }
                break;

            case 256:
                if (data == null) {
                    return;
                }

                // Only RESULT_OK is handled. The first picked image's path is turned into a file
                // URI and back into a File for upload.
                if (resultCode == RESULT_OK){
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size()>0){
                        Uri uri = Uri.fromFile(new File(list.get(0).getPath()));

                        getQiniuToken(new File(uri.getPath()));
                    }
                }
                break;
        }
    }

    private void getQiniuToken(final File file) {
        // The progress dialog stays open through the upload that follows; upLoadServer closes it
        // when the upload completes.
        showDialog(StringUtils.getString(R.string.uploading)+"……", false);
        Map<String, Object> params = new HashMap<>();
        // Asks for an upload token with type "avatar" and the file. A response without data shows
        // a failure toast, and a network error only closes the dialog.
        params.put("type", "avatar");
        params.put("filename", file);
        AppApiService.getInstance().getQiniuToken(params,
                new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<QiniuTokenInfo> v) {
                        if (null != v.getData()) {
                            QiniuTokenInfo qiniu = v.getData();
                            String qiniuToken = qiniu.getToken();
                            upLoadServer(file, qiniu.getKey(), qiniuToken, qiniu.getUrl());

                        } else {
                            Toasty.info(mthis, StringUtils.getString(R.string.image_upload_failed)).show();
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * 上传文件方法
     *
     * @param file 待上传的文件
     * @param qiniu 上传的key
     * @param token 上传凭证
     * @param imgUrl 上传成功后的图片地址
     */
    private void upLoadServer(final File file, final String qiniu, final String token, final String imgUrl) {
        // Uploads the file under the key given by the token response. On success coverUrl becomes
        // the URL from that response, not the upload key, and the cover preview reloads from it.
        // Failure shows info.error. The dialog closes in either case.
        uploadManager.put(file, qiniu, token, new com.qiniu.android.storage.UpCompletionHandler() {
                    @Override
                    public void complete(String key1, ResponseInfo info, JSONObject res) {
                        dismissDialog();
                        String str2 = "==================>>key1=>" + key1 + ",info=>"
                                + info.toString() + ",res=>" + res;
                        TLog.error(str2);
                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                        if (info.isOK()) {
                            coverUrl = imgUrl;
                            GlideUtil.getInstance().loadSquareDefaultCorner(ReadyStartLiveActivity.this, imgUrl, ivLiveSelectPic);


                        } else {
                            Toasty.info(mthis, info.error).show();
                        }
                    }
                }
                , null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // In beauty mode "1", a touch that passes isSureClick hides the BeautyManage layout and,
        // once it is gone, restores both control bars. Both outcomes in this mode return false.
        // Other modes return true.
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) {
                return false;
            }
            //美颜滤镜版本需要处理的
            BeautyManage.getInstance().setBeautyLayoutGone();
            if (BeautyManage.getInstance().getBeautyLayoutVisibility() == View.GONE) {
                ll_palysetting.setVisibility(View.VISIBLE);
                ll_top_c.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission dispatcher, which decides whether the
        // permission-gated methods run.
        ReadyStartLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
