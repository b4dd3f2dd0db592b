/*
 * Drives a camera screen that records segmented short videos and takes still photos through one
 * TXUGCRecord instance. It also handles filters, beauty settings, aspect ratio, record speed,
 * torch and optional background music. initCreateView wires the views and reads intent extras, and
 * onResume starts the preview once camera and microphone permissions exist. The capture button's
 * start and stop callbacks go through switchRecord to startRecord, pauseRecord or resumeRecord,
 * while a tap saves a snapshot as JPEG and opens TakeShortImageNewActivity. Recorder callbacks
 * drive the progress bar and the confirm button; on completion they open an editor or preview
 * screen and release the recorder. The flags mRecording, mPause and mStartPreview carry the state
 * shared across these paths.
 */
package com.valnovo.live.thr.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.thr.activity.TakeShortImageNewActivity;
import com.valnovo.live.thr.utils.controller.FlashLightManager;
import com.valnovo.live.thr.view.RecordGrassButton;
import com.valnovo.live.view.BeautyControl1View;
import com.star.baselibrary.base.LazyLoadBaseFragment;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.common.view.CustomProgressDialog;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.liteav.demo.videorecord.view.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is itself the click, touch, gesture, scale-gesture, beauty-panel, recorder and
 * observer listener, so the same instance is registered with each source. The recorder listener is
 * attached in startCameraPreview and detached in releaseRecord. The observer registration is added
 * in initCreateView and removed in onDestroy.
 */
public class TakeVideoImageFragment extends LazyLoadBaseFragment implements View.OnClickListener, BeautySettingPannel.IOnBeautyParamsChangeListener, TXRecordCommon.ITXVideoRecordListener, View.OnTouchListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, ObserverListener {
    private static final String TAG = "TakeShortVideoNewActivity";

    //取消
    private ImageView ivButton;
    /**
     * Effect panel that replaces the record controls while it is visible. A click on the mask
     * layout, or a single tap on the preview, hides it again and shows the record layout and
     * capture button.
     */
    private EffectControlView effectControlView;
    /*美颜效果*/
    private BeautySettingPannel mBeautyPannelView;

    /**
     * Encoder settings for the custom preview config. getData reads them from the intent only when
     * no recommended quality was given, that is when mRecommendQuality is -1. startEditVideo also
     * overwrites mBiteRate for the preset qualities 0, 2 and 3.
     */
    private int mRecordResolution;
    private int mBiteRate;
    private int mFps;
    private int mGop;
    /**
     * Cached on/off state of FlashLightManager. switchFlashLight asks the manager for the opposite
     * state and then flips this flag, so the two stay in step only if nothing else changes the
     * manager.
     */
    private boolean mFlashLightState;
    private FlashLightManager mManager;

    /**
     * Created lazily by requestAudioFocus. The listener is kept in a field so that
     * abandonAudioFocus can give up exactly the registration that was requested.
     */
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;

    /*拍摄参数*/
    private RelativeLayout mRecordRelativeLayout;
    private RecordProgressView mRecordProgressView;//进度条
    private ImageView mIvDeleteLastPart;//回删
    private RecordGrassButton mComposeRecordBtn;//拍照按钮
    private FrameLayout mMaskLayout;//手势层
    private Button mSnapShot;

    /*滤镜参数*/
    private TextView mTvFilter;//滤镜名称
    private ScaleGestureDetector mScaleGestureDetector;//缩放手势
    private GestureDetector mGestureDetector;//滑动 点击手势
    /**
     * Set by onScroll once a swipe actually starts blending filters, and cleared by onDown at the
     * next touch. onTouch runs the settling animation on ACTION_UP only when this is set, so plain
     * taps never move the filter.
     */
    private boolean mStartScroll;//开始滑动
    /**
     * True while a filter blend or the filter-name fade is running. onScroll returns early while
     * it is set, so a new swipe cannot start mid-animation. doTextAnimator's end callback clears
     * it, or the blend clears it when no change was committed.
     */
    private boolean mIsDoingAnimator;//正在播放滤镜动画
    private boolean mMoveRight;//左滑 右滑
    private boolean mIsNeedChange;
    /**
     * Horizontal swipe distance as a fraction of the preview width. doFilterAnimator commits a
     * filter change only when it is at least 0.2, for example 216 px on a 1080 px preview.
     */
    private float mMoveRatio;
    /**
     * Weight of the left filter passed to setFilter during a blend. The settle animation ends at
     * 1.0 when the left index becomes current and at 0.0 when the right one does.
     */
    private float mLeftBitmapRatio;
    /**
     * onScale adds only the change since the detector's previous factor, kept in mLastScaleFactor,
     * to mScaleFactor. mScaleFactor is clamped to 0..1 and scaled by the camera's maximum zoom.
     */
    private float mLastScaleFactor;
    private float mScaleFactor;//缩放比例
    private Bitmap mLeftBitmap;
    private Bitmap mRightBitmap;
    /**
     * Indices whose bitmaps were last fetched from the beauty panel. onScroll reloads a bitmap
     * only when its index changes, and the initial -1 forces the first load.
     */
    private int mLastLeftIndex = -1;
    private int mLastRightIndex = -1;
    /**
     * Index of the applied filter in the panel's filter array. mLeftIndex and mRightIndex are the
     * two neighbours being blended during a swipe, and they always differ by one.
     */
    private int mCurrentIndex = 0;
    private int mLeftIndex = 0;
    private int mRightIndex = 1;
    private ValueAnimator mFilterAnimator;
    /**
     * Whether the aspect selection row is shown. scaleDisplay flips it after each show or hide,
     * and the record callbacks flip it when they close the row.
     */
    private boolean mAspectSelectShow;
    /**
     * True while a started recording is paused. Together with mRecording it decides what
     * switchRecord, deleteLastPart, back, onPause and onConfigurationChanged do.
     */
    private boolean mPause;
    private int mCurrentAspectRatio = 0;
    /**
     * Two-tap delete state. The first delete tap only marks the last segment and sets this; the
     * second deletes the segment and clears it. resumeRecord also clears it, so a marked segment
     * is unmarked by recording again.
     */
    private boolean isSelected = false;
    /**
     * Total parts duration in ms, captured in onRecordComplete before the parts are deleted, and
     * passed to the preview screen as "duration".
     */
    private long mDuration;

    private LinearLayout llMusicCut;
    private LinearLayout linearLayout;
    private RadioGroup mRadioGroup;
    private RadioButton mRbFast;
    private RadioButton mRbFastest;
    private RadioButton mRbNormal;
    private RadioButton mRbSlow;
    private RadioButton mRbSloweset;
    private RelativeLayout rlMusicLayout;
    private TextView tvMusic;
    private LinearLayout llProp;
    private LinearLayout llUpdate;
    /**
     * Cleared on every camera switch and in onPause. The torch itself is toggled through
     * isFlashing in flashStatus.
     */
    private boolean mIsTorchOpen = false;

    /**
     * The initial value is replaced in getData, where a missing extra gives -1. A value of 0 or
     * more selects the simple preset in startCameraPreview, and -1 selects the custom config.
     */
    private int mRecommendQuality = 2;
    /**
     * onActivityRotation sets these: display rotation 0 gives home code 1, 90 gives 0, 180 gives 3
     * and 270 gives 2, and the render rotation is set to 0. Both are pushed to the recorder there
     * and in startCameraPreview.
     */
    private int mHomeOrientation = 1;
    private int mRenderRotation = 0;
    /**
     * Speed code sent to setRecordSpeed. The radio buttons map slowest to 0, slow to 1, normal to
     * 2, fast to 3 and fastest to 4, and music preview temporarily forces 2.
     */
    private int mRecordSpeed = 2;
    /**
     * Time of the last accepted record toggle. switchRecord ignores toggles within 200 ms of it,
     * and refuses a pause within 3 s of it until progress has been reported.
     */
    private long mLastClickTime;
    private boolean mPortrait = true; // 是否为竖屏录制

    /**
     * Aspect codes behind the two alternative icons. setSelectAspect always fills them with the
     * two codes other than the current one, and the icon clicks pass them to selectAnotherAspect.
     */
    private int mFirstSelectScale;
    private int mSecondSelectScale;
    private ImageView mIvAspectSelectFirst;
    private ImageView mIvAspectSelectSecond;
    private RelativeLayout mRlAspectSelect;
    /**
     * Set by onRecordProgress and cleared whenever recording starts or resumes. This lets
     * switchRecord allow an early pause only after the recorder has reported at least one progress
     * tick.
     */
    private boolean mEnableStop;
    private int mCurrentNumber;

    private TCBGMRecordPannel mTCBGMPannel;
    private String mBGMPath;
    /**
     * Path currently loaded into the recorder for playback. resumeRecord compares it with mBGMPath
     * to resume the same music rather than reload it. pauseRecord only pauses music when this is
     * non-empty.
     */
    private String mBGMPlayingPath;
    private String mBGMMusicId;
    private String mBGMName;
    /**
     * Trim range in ms, chosen in the music panel. startRecord plays this range, and
     * onRecordComplete stores it in SPUtils before opening the editor.
     */
    private long mBGMStartTime;
    private long mBgmEndTime;

    /**
     * Duration returned by setBGM. It sizes the trim panel in getData, and resumeRecord replays
     * 0..mBGMDuration when the path changed.
     */
    private int mBGMDuration;

    /**
     * Display rotation constant last seen by this fragment. The orientation listener compares it
     * with the current rotation to detect direct flips between the two landscape sides.
     */
    private int mMobileRotation = 1;
    /*视频参数：最小视频时长、最大视频时长，单位毫秒 */
    private int mMinDuration;
    /**
     * getData reads the 5000 ms and 15000 ms defaults from the intent, but then overrides the
     * maximum from the is_creation app config. These bounds feed both the preview config and the
     * progress bar.
     */
    private int mMaxDuration;
    /**
     * Written by updateTime as the clock reading that the elapsed time is measured against.
     */
    private long currentTime;
    private boolean mTouchFocus = true;

    public String beautyStats = "0";//0为初始值不用美颜，1使用BeautyManage美颜，2使用自定义视频处理
    private LinearLayout layoutBeauty;
    private BeautyControl1View videoBeautyControl;

    private ImageView videoBeautyControlShow;

    /*视频拍摄参数*/
    //录制实例
    private TXUGCRecord mTXCameraRecord;
    //计时开始时间
    private long mStartTime;

    private View view_id_1;
    private View view_id_2;
    private View view_id_3;

    private TXCloudVideoView mVideoView;//视频预览

    private TextView mIvConfirm;//完成
    private LinearLayout mRlAspect;
    private ImageView mIvBeauty;//美颜

    private ImageView mIvScale;//缩放
    private ImageView mIvMusic;//音乐
    private ImageView mIvTorch;//滤镜
    private ImageView llSwitchCamera;//切换摄像头

    private FrameLayout flTopTitle;//上面view
    private View gl_flash_ball_view;//上面view

    private RelativeLayout rlDeleteConfirm;//删除
    private boolean mRecording = false;

    private Button mBtnRecordRotation;

    private boolean mStartPreview = false; // true when start preview

    private boolean mFront = true;

    /**
     * updateViews disables the scale icon and every speed radio button when this equals 5.
     */
    private int mRecordType = 3;//类型

    //美颜
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();

    /**
     * Aspect code from the intent, default 0. It is copied into mCurrentAspectRatio in getData,
     * and the icon cycle then moves mCurrentAspectRatio through 0, 1 and 2.
     */
    private int mAspectRatio;//录制比例

    /**
     * Last result from onRecordComplete. startPreview and startEditVideo read its return code,
     * video path and cover path.
     */
    private TXRecordCommon.TXRecordResult mTXRecordResult;

    private CustomProgressDialog mCustomProgressDialog;

    /**
     * Folder under the app's external pictures directory that receives each finished video from
     * getCustomVideoOutputPath.
     */
    private static final String OUTPUT_DIR_NAME = "TXUGC";

    private ImageView glFlashBall;
    private ProgressBar progress_bar;
    private TextView first_time;
    private TextView second_time;
    /**
     * Tracks whether the confirm button is in its enabled style. It is set by onRecordProgress and
     * deleteLastPart from the minimum duration, forced false by hideView and true by showView.
     */
    private boolean is_next = false;
    private TextView hint_id;
    private LinearLayout hint_id_time;
    private int bl = 1;

    /**
     * Torch state toggled by flashStatus. It is forced false when switching to the front camera,
     * where the flash button is hidden.
     */
    private boolean isFlashing = false;
    /**
     * Player for the shutter sound. PlayMusic releases the previous player before creating the
     * next one, and onDestroy releases the last.
     */
    private MediaPlayer music;
    private SoundPool soundPool;
    private int soundID;
    /**
     * Path of the most recently saved photo, written by saveBitmap.
     */
    private String take_phone = "";
    /**
     * Recorded whole seconds, updated by onRecordProgress and deleteLastPart. btn_confirm refuses
     * to finish while it is below the minimum duration in seconds.
     */
    private int timeSecond_y = 0;

    /**
     * Target file name for startPhotoZoom's crop output, in the app's external pictures directory.
     */
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";

    @Override
    protected void initCreateView(View rootView) {
        // Registering first lets observerUpData finish the activity on status 1027 or 1032. The
        // recorder is fetched with the application context before getData, because getData may
        // call setBGM on it.
        ObserverManager.getInstance().add(this);
        mTXCameraRecord = TXUGCRecord.getInstance(getActivity().getApplicationContext());
        //初始化view
        initViews();
        /*获取参数配置*/
        getData();
        //设置方向监听
        initScreenOrientationListener();
        // Looked up here after initViews. The mask click listener below, hideView and
        // onSingleTapUp all read it.
        effectControlView = rootView.findViewById(R.id.effectview);
        // With beautyStats "1", the shared BeautyManage adds its own panel to the activity. In
        // that mode the beauty and update buttons toggle that panel instead of videoBeautyControl.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(getActivity());
        }
        effectControlView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        // A mask click closes the effect panel and brings back the record layout and capture
        // button it had replaced. In the default mode onTouch returns true, which consumes the
        // touch before this click can fire.
        mMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (effectControlView.getVisibility() == View.VISIBLE) {
                    effectControlView.setVisibility(View.GONE);
                    mRecordRelativeLayout.setVisibility(View.VISIBLE);
                    mComposeRecordBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Locks aspect and speed changes when the record type is 5. It leaves all other controls as
     * they are.
     */
    private void updateViews() {
        if (mRecordType == 5) {
            mIvScale.setEnabled(false);

            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                mRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    /*设置方向监听*/
    private void initScreenOrientationListener() {
        // An OrientationEventListener starts disabled. onResume enables this one and onPause
        // disables it, so sensor callbacks only arrive while the fragment is resumed.
        mScreenOrientationListener = new ScreenOrientationListener(getActivity());
    }

    /*获取参数信息*/
    private void getData() {
        // Reads the hosting activity's intent rather than fragment arguments. A null intent
        // returns before the aspect icons, progress bounds and music are set up.
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            TXCLog.e(TAG, "intent is null");
            return;
        }

        mMinDuration = intent.getIntExtra("record_config_min_duration", 5 * 1000);
        mMaxDuration = intent.getIntExtra("record_config_max_duration", 15 * 1000);//时间
        // beautyStats becomes null when the extra is absent. Null compares unequal to both "1" and
        // "2", so neither beauty hook is installed.
        beautyStats = intent.getStringExtra("beauty_stats");
        // Replaces the initial "" with the extra, which is null when absent. Null lets the record
        // button's start and stop callbacks toggle recording; a non-null value limits the button
        // to photos.
        GRASS_ADD_NEW_PICTURE = intent.getStringExtra("publish_add_new_image");
        // The intent's maximum is discarded here. An empty is_creation gives 15000 ms, "1" gives
        // 300000 ms (5 × 60 × 1000), and any other value gives 15000 ms.
        String is_creation = AppConfig.getAppConfig().get(getActivity(), "is_creation");
        if (TextUtils.isEmpty(is_creation)) {//不是创作者为15秒
            mMaxDuration = 15000;
        } else if (TextUtils.equals(is_creation, "1")) {//是创作者增加到5分钟
            mMaxDuration = 5 * 60 * 1000;
        } else {
            mMaxDuration = 15 * 1000;
        }
        mAspectRatio = intent.getIntExtra("record_config_aspect_ratio", 0);
        mRecommendQuality = intent.getIntExtra("record_config_recommend_quality", -1);//录制清晰度
        mNeedEditer = intent.getBooleanExtra("record_config_go_editer", true);//编辑
        mTouchFocus = intent.getBooleanExtra("record_config_touch_focus", true);
        mBGMMusicId = intent.getStringExtra("bgm_music_id");
        mBGMName = intent.getStringExtra("bgm_name");
        mBGMPath = intent.getStringExtra("bgm_path");
        // 背景音乐
        if (!TextUtils.isEmpty(mBGMPath)) {
            // The music is loaded into the recorder first so its duration can size the trim panel.
            // The chosen range starts at the beginning of the file and ends at its full length,
            // while the panel range is reset to span the maximum recording duration.
            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mBGMStartTime = 0;
            mBgmEndTime = mBGMDuration;
            mTCBGMPannel.setBgmDuration(mBGMDuration);

            mTCBGMPannel.resetRangePos(mBGMStartTime, mMaxDuration);
        }

        // 设置默认录制比例
        mCurrentAspectRatio = mAspectRatio;
        // Redraws the aspect icons for the starting ratio. The recorder receives the ratio later,
        // in startCameraPreview.
        setSelectAspect();

        mRecordProgressView.setMaxDuration(mMaxDuration);
        mRecordProgressView.setMinDuration(mMinDuration);


        // A recommended quality means startCameraPreview uses the simple preset, so the custom
        // encoder extras are skipped. Only -1 reads resolution, bitrate, fps and gop.
        if (mRecommendQuality != -1) {
            TXCLog.i(TAG, "mRecommendQuality = " + mRecommendQuality);
            return;
        }
        mRecordResolution = intent.getIntExtra("record_config_resolution", 3);
        mBiteRate = intent.getIntExtra("record_config_bite_rate", 9600);
        mFps = intent.getIntExtra("record_config_fps", 20);
        mGop = intent.getIntExtra("record_config_gop", 3);

        TXCLog.d(TAG, "mMinDuration = " + mMinDuration + ", mMaxDuration = " + mMaxDuration + ", mAspectRatio = " + mAspectRatio
                + ", mRecommendQuality = " + mRecommendQuality
                + ", mRecordResolution = " + mRecordResolution
                + ", mBiteRate = " + mBiteRate
                + ", mFps = " + mFps
                + ", mGop = " + mGop);
    }

    private void startCameraPreview() {

        // mStartPreview guards against a double start from onResume and the permission callback.
        // onPause and releaseRecord clear it so that the next resume starts the preview again.
        if (mStartPreview) {
            return;
        }

        mStartPreview = true;
        // Registers the fragment for record events, progress and completion before the preview
        // starts, so no early event is missed.
        mTXCameraRecord.setVideoRecordListener(this);

        // Beauty mode "1" hands the recorder to BeautyManage. Mode "2" installs a texture hook
        // whose process method returns 0 and whose other callbacks do nothing.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setTXCameraRecord(mTXCameraRecord);
        } else if ("2".equals(beautyStats)) {
            mTXCameraRecord.setVideoProcessListener(new TXUGCRecord.VideoCustomProcessListener() {
                @Override
                public void onDetectFacePoints(float[] floats) {

                }

                @Override
                public int onTextureCustomProcess(int i, int i1, int i2) {
                    return 0;
                }

                @Override
                public void onTextureDestroyed() {

                }
            });
        }
        // Applies the orientation computed in onActivityRotation, which onResume calls just before
        // this, so the first frames use the current display rotation.
        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        mTXCameraRecord.setRenderRotation(mRenderRotation);


        // Quality 0 or above uses the simple preset with that quality; otherwise a custom config
        // is built from getData's extras. Both branches set speed before the preview and the
        // aspect ratio after it.
        if (mRecommendQuality >= 0) {
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = mRecommendQuality;
            simpleConfig.minDuration = mMinDuration;
            simpleConfig.maxDuration = mMaxDuration;
            simpleConfig.isFront = mFront;
            simpleConfig.touchFocus = mTouchFocus;
            simpleConfig.needEdit = mNeedEditer;
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraSimplePreview(simpleConfig, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        } else {
            TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
            customConfig.videoResolution = mRecordResolution;
            customConfig.minDuration = mMinDuration;
            customConfig.maxDuration = mMaxDuration;
            customConfig.videoBitrate = mBiteRate;
            customConfig.videoGop = mGop;
            customConfig.videoFps = mFps;
            customConfig.isFront = mFront;
            customConfig.touchFocus = mTouchFocus;
            customConfig.needEdit = mNeedEditer;
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraCustomPreview(customConfig, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        }
        // Reapplies the beauty, filter, green screen and motion values cached in mBeautyParams.
        // Panel changes stored there survive a preview restart after onPause.
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        mTXCameraRecord.setFaceScaleLevel(mBeautyParams.mFaceSlimLevel);
        mTXCameraRecord.setEyeScaleLevel(mBeautyParams.mBigEyeLevel);

        // The stored mix level is divided by 10 before being passed as the filter ratio, for
        // example level 5 gives 0.5. onScroll and doFilterAnimator convert the panel's progress
        // the same way.
        mTXCameraRecord.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.0f);
        mTXCameraRecord.setFilter(mBeautyParams.mFilterBmp);

        //绿幕文件的路径
        mTXCameraRecord.setGreenScreenFile(mBeautyParams.mGreenFile, true);

        mTXCameraRecord.setMotionTmpl(mBeautyParams.mMotionTmplPath);


        // 短脸
        mTXCameraRecord.setFaceShortLevel(mBeautyParams.mFaceShortLevel);
        // V脸
        mTXCameraRecord.setFaceVLevel(mBeautyParams.mFaceVLevel);
        // 瘦下巴
        mTXCameraRecord.setChinLevel(mBeautyParams.mChinSlimLevel);
        //瘦鼻子
        mTXCameraRecord.setNoseSlimLevel(mBeautyParams.mNoseScaleLevel);


    }

    private void initViews() {
        // Looks up every control from rootView and attaches this fragment as click listener.
        // getData and startCameraPreview later rely on these fields being set.
        ivButton = rootView.findViewById(R.id.gl_back_ll);
        llSpeedRecord = rootView.findViewById(R.id.gl_fast_speed);
        llSwitchCamera = rootView.findViewById(R.id.gl_switch_camera);
        llSwitchCamera.setOnClickListener(this);

        glFlashBall = rootView.findViewById(R.id.gl_flash_ball);

        gl_flash_ball_view = rootView.findViewById(R.id.view_one_1);

        progress_bar = rootView.findViewById(R.id.progress_bar);

        llProp = rootView.findViewById(R.id.ll_prop);
        llUpdate = rootView.findViewById(R.id.ll_update);
        llUpdate.setOnClickListener(this);

        rlDeleteConfirm = rootView.findViewById(R.id.rl_delete_confirm);

        videoBeautyControl = rootView.findViewById(R.id.video_beauty_control);
        videoBeautyControlShow = rootView.findViewById(R.id.video_beauty_control_show);

        first_time = rootView.findViewById(R.id.first_time);
        second_time = rootView.findViewById(R.id.second_time);

        hint_id = rootView.findViewById(R.id.hint_id);

        hint_id_time = rootView.findViewById(R.id.hint_id_time);

        ivButton.setOnClickListener(this);
        llSpeedRecord.setOnClickListener(this);
        glFlashBall.setOnClickListener(this);
        videoBeautyControlShow.setOnClickListener(this);

        mMaskLayout = rootView.findViewById(R.id.mask);
        flTopTitle = rootView.findViewById(R.id.fl_topTitle);
        mMaskLayout.setOnTouchListener(this);

        view_id_1 = rootView.findViewById(R.id.view_id_1);
        view_id_2 = rootView.findViewById(R.id.view_id_2);
        view_id_3 = rootView.findViewById(R.id.view_id_3);
        // The three marker views start visible. showView hides them later whenever the delete area
        // is shown.
        viewStatus(true);


        mIvConfirm = rootView.findViewById(R.id.btn_confirm);
        mIvConfirm.setOnClickListener(this);
        mTvFilter = rootView.findViewById(R.id.record_tv_filter);


        mBeautyPannelView = rootView.findViewById(R.id.beauty_pannel);
        mBeautyPannelView.setBeautyParamsChangeListener(this);
        mBeautyPannelView.disableExposure();
        mVideoView = rootView.findViewById(R.id.video_view);
        // button
        mIvDeleteLastPart = rootView.findViewById(R.id.btn_delete_last_part);
        mIvDeleteLastPart.setOnClickListener(this);
        mIvScale = rootView.findViewById(R.id.gl_iv_scale);
        mIvScale.setOnClickListener(this);

        mIvAspectSelectFirst = rootView.findViewById(R.id.iv_scale_first);
        mIvAspectSelectSecond = rootView.findViewById(R.id.iv_scale_second);
        mRlAspectSelect = rootView.findViewById(R.id.layout_aspect_select);

        mIvBeauty = rootView.findViewById(R.id.btn_beauty);
        mRecordRelativeLayout = rootView.findViewById(R.id.record_layout);
        mRecordProgressView = rootView.findViewById(R.id.record_progress_view);

        // Both detectors report back to this fragment. onTouch feeds them from the mask layout
        // according to the pointer count.
        mGestureDetector = new GestureDetector(getActivity(), this);
        mScaleGestureDetector = new ScaleGestureDetector(getActivity(), this);

        // Loading dialog, non-cancelable so it cannot be dismissed by the user. btn_confirm shows
        // it and onRecordComplete dismisses it.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createLoadingDialog(getActivity(), "");
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);

        mIvTorch = rootView.findViewById(R.id.btn_torch);
        mIvTorch.setOnClickListener(this);

        mComposeRecordBtn = rootView.findViewById(R.id.compose_record_btn);

        mRadioGroup = rootView.findViewById(R.id.rg_record_speed);
        mRbFast = rootView.findViewById(R.id.rb_fast);
        mRbFastest = rootView.findViewById(R.id.rb_fastest);
        mRbNormal = rootView.findViewById(R.id.rb_normal);
        mRbSlow = rootView.findViewById(R.id.rb_slow);
        mRbSloweset = rootView.findViewById(R.id.rb_slowest);

        // The local shadows the field but findViewById returns the same view. Normal speed is
        // therefore checked and highlighted at start, matching mRecordSpeed's initial value of 2.
        RadioButton mRbNormal = rootView.findViewById(R.id.rb_normal);
        mRbNormal.setChecked(true);
        mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));


        // Each choice highlights only its own button, using end-cap backgrounds for the outer two,
        // and sends the matching speed code to the recorder immediately, even during preview.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_fast) {
                mRbFast.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
                mRecordSpeed = 3;
            } else if (i == R.id.rb_fastest) {
                mRecordSpeed = 4;
                mRbFastest.setBackground(getResources().getDrawable(R.drawable.bg_video_play_right));
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (i == R.id.rb_normal) {
                mRecordSpeed = 2;
                mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (i == R.id.rb_slow) {
                mRecordSpeed = 1;
                mRbSlow.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (i == R.id.rb_slowest) {
                mRecordSpeed = 0;
                mRbSloweset.setBackground(getResources().getDrawable(R.drawable.bg_video_play_left));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
            }
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        });
        // Speed choices start hidden. gl_fast_speed toggles them, and hideView hides them again
        // while recording.
        mRadioGroup.setVisibility(View.GONE);
        mBtnRecordRotation = rootView.findViewById(R.id.btn_orientation);

        mSnapShot = rootView.findViewById(R.id.snapshot);
        mSnapShot.setOnClickListener(this);

        // 拍摄按钮事件
        mComposeRecordBtn.setOnRecordStateChangedListener(new RecordGrassButton.OnRecordStateChangedListener() {
            @Override
            public void onRecordStart() {
                // Recording runs only when GRASS_ADD_NEW_PICTURE is null. Start hides the hint,
                // shows the timer, closes the aspect row if it is open, toggles recording and
                // reveals the delete area. That visible delete area later blocks photo taps in
                // onRecordClick.
                if (GRASS_ADD_NEW_PICTURE == null) {
                    hint_id.setVisibility(View.GONE);
                    hint_id_time.setVisibility(View.VISIBLE);
                    if (mAspectSelectShow) {
                        hideAspectSelectAnim();
                        mAspectSelectShow = !mAspectSelectShow;
                    }
                    switchRecord();
                    rlDeleteConfirm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onZoom(float v) {

            }

            @Override
            public void onRecordClick() {
                // A tap takes a photo only while the delete area is hidden, that is before any
                // segment exists. outTime logs the time, and jieTu plays the shutter sound and
                // requests a snapshot.
                hint_id.setVisibility(View.GONE);
                if (rlDeleteConfirm.getVisibility() != View.VISIBLE) {
                    System.out.println("拍照1");
                    outTime();
                    jieTu();
                }
            }

            @Override
            public void onRecordStop() {
                // Stop also goes through switchRecord, which pauses rather than finishes. A
                // recording is only finalized through btn_confirm and stopRecord.
                if (GRASS_ADD_NEW_PICTURE == null) {
                    if (mAspectSelectShow) {
                        hideAspectSelectAnim();
                        mAspectSelectShow = !mAspectSelectShow;
                    }
                    switchRecord();
                }
            }
        });
        //音乐
        mTCBGMPannel = rootView.findViewById(R.id.tc_record_bgm_pannel);
        // Range changes replay the chosen slice at once so the user hears it. Confirm restores the
        // controls, hides the panel and stops the preview playback while restoring the record
        // speed.
        mTCBGMPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTime, long endTime) {
                if (mTXCameraRecord != null) {
                    mBGMStartTime = startTime;
                    mBgmEndTime = endTime;
                    mTXCameraRecord.playBGMFromTime((int) startTime, (int) endTime);
                }
            }

            @Override
            public void onClickConfirm() {
                showView();
                hideBgmPannel();
                stopPreviewBGM();
            }
        });

        // Reads the flash manager's state once and keeps the manager for switchFlashLight and
        // onDestroy. The flash button is shown only for the back camera, and mFront starts true.
        mFlashLightState = (mManager = FlashLightManager.getInstance()).getFlashLightState();
        if (mFront) {
            glFlashBall.setVisibility(View.GONE);
            gl_flash_ball_view.setVisibility(View.GONE);
        } else {
            glFlashBall.setVisibility(View.VISIBLE);
            gl_flash_ball_view.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Splits the epoch time into UTC hour, minute and second for logging only. For example,
     * 3,723,000 ms past a UTC midnight gives 3723 s, which yields 1:2:3.
     */
    private void outTime() {
        long now = System.currentTimeMillis();

        long ss = (now / 1000);
        long second = ss % 60;
        long mm = ss / 60;
        long minute = mm % 60;
        long hh = mm / 60;
        long hour = hh % 24;

        System.out.println("拍照:总毫秒为： " + now);
        System.out.println("拍照: " + hour + ":" + minute + ":" + second + " GMT");
    }

    /**
     * Shows or hides the three marker views together. showView passes false while the delete area
     * is visible and true otherwise.
     */
    private void viewStatus(boolean is_view) {
        if (!is_view) {
            view_id_1.setVisibility(View.GONE);
            view_id_2.setVisibility(View.GONE);
            view_id_3.setVisibility(View.GONE);
        } else {
            view_id_1.setVisibility(View.VISIBLE);
            view_id_2.setVisibility(View.VISIBLE);
            view_id_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the shutter sound before the asynchronous snapshot request. saveBitmap later receives
     * the bitmap.
     */
    private void jieTu() {
        PlayMusic(R.raw.phone_sound);
        snapshot();


    }

    private void PlayMusic(int musicId) {
        // Releases the earlier player first so repeated photos do not keep players alive.
        // MediaPlayer.create returns a prepared player, so start can follow directly.
        if (music != null) {
            music.release();
        }
        music = MediaPlayer.create(getActivity(), musicId);
        music.start();
    }

    /**
     * True sends a finished recording to the editor and false to the preview screen. getData
     * defaults it to true when the intent omits it.
     */
    private boolean mNeedEditer;

    private void previewBGM(long startTime, long endTime) {
        // Plays at speed code 2 so the music is heard at normal pace. stopPreviewBGM restores
        // mRecordSpeed afterwards; both do nothing without a music path.
        if (!TextUtils.isEmpty(mBGMPath)) {
            mTXCameraRecord.setRecordSpeed(2);
            mTXCameraRecord.playBGMFromTime((int) startTime, (int) endTime);
        }
    }

    private void stopPreviewBGM() {
        if (!TextUtils.isEmpty(mBGMPath)) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        }
    }

    private void chooseBGM() {
        // Opens the music picker through an implicit action. No result is read back here.
        Intent intent = new Intent();
        intent.setAction("com.valnovo.choosemusic");
        startActivity(intent);
    }

    private void prepareToDeleteBGM() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(StringUtils.getString(R.string.notifyTitle))
                .setCancelable(false)
                .setMessage(StringUtils.getString(R.string.clear_added_music))
                .setPositiveButton(StringUtils.getString(R.string.confirm_clear), (dialog1, which) -> {
                    // Only the confirm button clears the path and stops and unsets the recorder's
                    // music, so later recordings start silent. Cancel just closes the dialog.
                    dialog1.dismiss();

                    mBGMPath = null;
                    mTXCameraRecord.stopBGM();
                    mTXCameraRecord.setBGM(null);

                    hideBgmPannel();
                }).setNegativeButton(StringUtils.getString(R.string.cancel), (dialog1, which) -> {
                    dialog1.dismiss();
                }).create();
        dialog.show();
    }

    private void showBgmPannel() {
        mTCBGMPannel.setVisibility(View.VISIBLE);
        // Slides the range slider up from its own height to 0 over 300 ms. When the slider has not
        // been laid out yet its height is 0, so 200 dp is used instead.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mTCBGMPannel.getRangeSlider(),
                "translationY",
                mTCBGMPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200) : mTCBGMPannel.getRangeSlider().getHeight(), 0);


        animator.setDuration(300);
        animator.start();

        // Record controls become INVISIBLE, keeping their layout space. hideBgmPannel makes them
        // VISIBLE again.
        mRecordRelativeLayout.setVisibility(View.INVISIBLE);
        mComposeRecordBtn.setVisibility(View.INVISIBLE);
    }

    private void hideBgmPannel() {
        mTCBGMPannel.setVisibility(View.GONE);
        mRecordRelativeLayout.setVisibility(View.VISIBLE);
        mComposeRecordBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPause() {
        // Stops the preview and clears the texture hook, then pauses an active recording so its
        // segment is kept. mStartPreview false lets onResume start the preview again, and
        // background music is paused.
        super.onPause();
        TXCLog.i(TAG, "onPause");
        mScreenOrientationListener.disable();
        if (null != mTXCameraRecord) {
            mTXCameraRecord.setVideoProcessListener(null);
            mTXCameraRecord.stopCameraPreview();
            mStartPreview = false;
            if (mIsTorchOpen) {
                mIsTorchOpen = false;
            }
        }
        if (mRecording && !mPause) {
            pauseRecord();
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }

    }

    @Override
    public void onResume() {
        // Re-enables orientation tracking and refreshes the aspect icons and rotation before
        // startCameraPreview reads them. Without permissions, hasPermission requests them and
        // returns false, and onRequestPermissionsResult starts the preview instead.
        super.onResume();
        TXCLog.i(TAG, "onResume");
        mScreenOrientationListener.enable();
        setSelectAspect();
        onActivityRotation();
        if (hasPermission()) {

            startCameraPreview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TXCLog.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        // Switches the flash off and releases the shutter player before super. It then unregisters
        // from ObserverManager so no status update reaches the fragment, and tears down the shared
        // BeautyManage.
        mManager.killFlashLight();
        if (music != null) {
            music.release();
            music = null;
        }
        super.onDestroy();
        TXCLog.i(TAG, "onDestroy");
        ObserverManager.getInstance().remove(this);
        BeautyManage.getInstance().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is recomputed before super runs. An active recording is then paused and music
        // paused on every configuration change.
        onActivityRotation();
        super.onConfigurationChanged(newConfig);
        if (mRecording && !mPause) {
            pauseRecord();
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }
    }

    protected void onActivityRotation() {
        // Stores the display rotation for the orientation listener and maps it to the recorder's
        // home code, for example ROTATION_90 gives 0 and ROTATION_270 gives 2. The code is pushed
        // with render rotation 0 only when a recorder exists.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        mMobileRotation = rotation;
        mRenderRotation = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                mHomeOrientation = 1;
                break;
            case Surface.ROTATION_90: //home键在右侧
                mHomeOrientation = 0;
                break;

            case Surface.ROTATION_180:
                mHomeOrientation = 3;
                break;
            case Surface.ROTATION_270: // home键在左侧
                mHomeOrientation = 2;
                break;
            default:
                break;
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.setHomeOrientation(mHomeOrientation);
            mTXCameraRecord.setRenderRotation(mRenderRotation);
        }
    }

    /**
     * 收到 1027 或在追加图片时收到 1032 后关闭页面
     */
    @Override
    public void observerUpData(int statusCode, String message, Object data) {
        if (statusCode == 1027) {
            getActivity().finish();
        } else if (statusCode == 1032) {
            if (GRASS_ADD_NEW_PICTURE != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gl_back_ll) {

            // Back asks for confirmation first. back() then either releases the recorder and
            // finishes, or only pauses, depending on mRecording and mPause.
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(StringUtils.getString(R.string.Confirm_this_release));
            dialog.setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    back();
                }
            });
            dialog.setNegativeButton(StringUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            dialog.show();

        } else if (id == R.id.btn_beauty) {
            // In BeautyManage mode the panel is toggled and the record controls take the opposite
            // visibility of its layout. Otherwise the beauty control only opens here, and a single
            // tap on the preview closes it.
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().setBeautyLayoutVisible();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                if (videoBeautyControl.getVisibility() == View.GONE) {
                    videoBeautyControl.setVisibility(View.VISIBLE);
                    mRecordRelativeLayout.setVisibility(View.GONE);
                    mComposeRecordBtn.setVisibility(View.GONE);
                }
            }

        } else if (id == R.id.gl_switch_camera) {
            // Flips the camera side and clears the torch flag on every switch. BeautyManage is
            // told the new side as well, and the flash button is then shown only for the back
            // camera.
            mFront = !mFront;
            mIsTorchOpen = false;
            if (mTXCameraRecord != null) {
                TXCLog.i(TAG, "switchCamera = " + mFront);
                mTXCameraRecord.switchCamera(mFront);
                BeautyManage.getInstance().setFrontCamera(mFront);
            }
            // 前置摄像头隐藏闪光灯，后置显示闪光灯
            if (mFront) {
                glFlashBall.setVisibility(View.GONE);
                gl_flash_ball_view.setVisibility(View.GONE);
                isFlashing = false;
            } else {
                glFlashBall.setVisibility(View.VISIBLE);
                gl_flash_ball_view.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.btn_confirm) {
            // Compares whole recorded seconds with the minimum in seconds. For example, 4 s
            // against a 5000 ms minimum shows the toast and returns. Otherwise the dialog stays up
            // until onRecordComplete dismisses it.
            if (timeSecond_y < mMinDuration / 1000) {
                showToast(getActivity(), getResources().getString(R.string.video_min_time));
                return;
            }
            //弹出菊花框
            mCustomProgressDialog.show();
            stopRecord();
        } else if (id == R.id.gl_iv_scale) {
            if (mTXCameraRecord != null) {
                // This cycles mCurrentAspectRatio 0→1→2→0 and its icon. setAspectRatio receives
                // the value after the step.
                if (mCurrentAspectRatio == 0) {
                    mTXCameraRecord.setAspectRatio(1);
                    mCurrentAspectRatio = 1;
                    mIvScale.setImageResource(R.drawable.new_grass_size_43);
                } else if (mCurrentAspectRatio == 1) {
                    mTXCameraRecord.setAspectRatio(2);
                    mCurrentAspectRatio = 2;
                    mIvScale.setImageResource(R.drawable.new_grass_size_11);
                } else if (mCurrentAspectRatio == 2) {
                    mTXCameraRecord.setAspectRatio(0);
                    mCurrentAspectRatio = 0;
                    mIvScale.setImageResource(R.mipmap.nav_icon_shoot_full);
                }
            }
        } else if (id == R.id.iv_scale_first) {
            selectAnotherAspect(mFirstSelectScale);
        } else if (id == R.id.iv_scale_second) {
            selectAnotherAspect(mSecondSelectScale);
        } else if (id == R.id.btn_delete_last_part) {
            deleteLastPart();
        } else if (id == R.id.btn_torch) {
            if (videoBeautyControl.getVisibility() == View.GONE) {
                videoBeautyControl.setWhoGone(1);
                videoBeautyControl.setVisibility(View.VISIBLE);
                mRecordRelativeLayout.setVisibility(View.GONE);
                mComposeRecordBtn.setVisibility(View.GONE);
            }
        } else if (id == R.id.snapshot) {
            snapshot();
        } else if (id == R.id.gl_flash_ball) {
            flashStatus();
        } else if (id == R.id.gl_fast_speed) {
            // Toggles the speed choices between shown and hidden.
            mRadioGroup.setVisibility(mRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.ll_update) {
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().setBeautyLayoutVisible();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                if (videoBeautyControl.getVisibility() == View.GONE) {
                    videoBeautyControl.setWhoGone(2);
                    videoBeautyControl.setVisibility(View.VISIBLE);
                    mRecordRelativeLayout.setVisibility(View.GONE);
                    mComposeRecordBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    /* 切换闪光灯*/
    private void switchFlashLight() {
        // Asks the manager for the opposite of the cached state, then flips the cache to match.
        mManager.startFlashLight(!mFlashLightState);
        mFlashLightState = !mFlashLightState;
    }

    /**
     * 截图
     */
    private void snapshot() {

        // The snapshot is asynchronous, and the bitmap arrives later in the callback. Nothing
        // happens when the recorder has been released.
        if (mTXCameraRecord != null) {

            mTXCameraRecord.snapshot(bmp -> saveBitmap(bmp));
        }
    }


    /**
     * 闪光灯状态切换
     */
    private void flashStatus() {
        // Flips isFlashing and sets the recorder's torch to the new value. mTXCameraRecord must be
        // set here, because it is used directly.
        if (isFlashing) {
            isFlashing = !isFlashing;

            mTXCameraRecord.toggleTorch(false);

        } else {
            isFlashing = !isFlashing;

            mTXCameraRecord.toggleTorch(true);

        }
    }

    private void showToast(Context context, String message) {
        // Short toast centred on the screen instead of at the default bottom position.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 保存到相册
     */
    public void saveBitmap(Bitmap bmp) {
        // Logs the time, resets the progress bar, then writes the bitmap into the app's
        // DCIM/Camera directory, creating that directory on first use.
        System.out.println("拍照2");
        outTime();
        progress_bar.setProgress(0);
        String photoPath = getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath()
                + File.separator + "Camera";
        File imgFileDir = new File(photoPath);
        if (!imgFileDir.exists()) {
            imgFileDir.mkdirs();
        }
        long time = System.currentTimeMillis();
        // Both strings come from one clock reading. The underscored form names the file, and the
        // digits-only 14-character form becomes the bucket id and, parsed as a long, the image id.
        String stime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(time));
        String take_phone123 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));

        String mediaName = "IMG_" + stime + ".jpg";
        File mediaFile = new File(photoPath, mediaName);
        // Names have second resolution, so a photo taken within the same second replaces the
        // earlier file.
        if (mediaFile.exists()) {
            // 同名文件存在，则删除
            mediaFile.delete();
        }
        try {
            // Stores the bitmap as JPEG at quality 50. The written file's path is wrapped in a
            // single ImageFile and handed to playTakePhone.
            FileOutputStream outputStream = new FileOutputStream(mediaFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.flush();
            outputStream.close();
            take_phone = String.valueOf(mediaFile);
            ArrayList<ImageFile> lists = new ArrayList<>();
            ImageFile imageFile = new ImageFile();
            imageFile.setPath(take_phone);
            imageFile.setSelected(false);
            imageFile.setName(mediaName);
            imageFile.setBucketId(take_phone123);

            imageFile.setDate(0);
            imageFile.setId(Long.parseLong(take_phone123));
            imageFile.setBucketName(mediaName);
            imageFile.setOrientation(0);
            lists.add(imageFile);
            playTakePhone(lists);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private void playTakePhone(ArrayList<ImageFile> lists) {
        String path = "";
        // Joins the paths with commas, for example two files a and b give "a,b". With the single
        // photo from saveBitmap the string is just its path.
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                path = lists.get(i).getPath();
            } else {
                path = path + "," + lists.get(i).getPath();
            }
        }

        System.out.println("拍照3");
        outTime();
        progress_bar.setProgress(8);
        // Opens TakeShortImageNewActivity with the joined paths and GRASS_ADD_NEW_PICTURE. The
        // progress bar is first set to 8 as a step marker.
        Intent intent = new Intent(getActivity(), TakeShortImageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("publish_add_new_image", GRASS_ADD_NEW_PICTURE);
        intent.putExtras(bundle);
        intent.putExtra("ResultPickImage", path);
        startActivity(intent);
    }


    private void setSelectAspect() {

        // Sets the main icon for the current code and fills the two alternatives with the other
        // codes. Code 0 offers 2 and 1, code 2 offers 1 and 0, and any other value is drawn as 1
        // and offers 2 and 0.
        if (mCurrentAspectRatio == 0) {
            mIvScale.setImageResource(R.mipmap.nav_icon_shoot_full);
            mFirstSelectScale = 2;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_11);

            mSecondSelectScale = 1;
            mIvAspectSelectSecond.setImageResource(R.drawable.new_grass_size_43);
        } else if (mCurrentAspectRatio == 2) {
            mIvScale.setImageResource(R.drawable.new_grass_size_11);
            mFirstSelectScale = 1;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_43);


            mSecondSelectScale = 0;
            mIvAspectSelectSecond.setImageResource(R.mipmap.nav_icon_shoot_full);
        } else {
            mIvScale.setImageResource(R.drawable.new_grass_size_43);
            mFirstSelectScale = 2;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_11);
            mSecondSelectScale = 0;
            mIvAspectSelectSecond.setImageResource(R.mipmap.nav_icon_shoot_full);
        }
    }

    /*删除上一段视频*/
    private void deleteLastPart() {
        // Two-step delete, refused while actively recording. The first call highlights the last
        // segment; the second removes it from both the progress bar and the parts manager and
        // recomputes the recorded seconds.
        if (mRecording && !mPause) {
            return;
        }

        if (!isSelected) {
            //第一次选中
            isSelected = true;
            mRecordProgressView.selectLast();
        } else {
            //第二次点击删除

            isSelected = false;
            mRecordProgressView.deleteLast();
            mTXCameraRecord.getPartsManager().deleteLastPart();

            // Remaining duration in whole seconds, truncated, so 5900 ms gives 5. It is compared
            // with the minimum to restyle the confirm button and its is_next state.
            int mCurrentProgress = mTXCameraRecord.getPartsManager().getDuration() / 1000;
            timeSecond_y = mCurrentProgress;

            if (mCurrentProgress < (mMinDuration / 1000)) {
                is_next = false;

                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);

                mIvConfirm.setTextColor(getResources().getColor(R.color.black));
            } else {
                is_next = true;

                mIvConfirm.setTextColor(getResources().getColor(R.color.white));

                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);

            }

            System.out.println("进度值:" + mCurrentProgress);

            // With no segments left the screen returns to its initial look. The hint is visible,
            // the delete area and timer are hidden, the markers are shown, and photo taps work
            // again.
            if (mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                rlDeleteConfirm.setVisibility(View.GONE);
                hint_id.setVisibility(View.VISIBLE);
                mStart = false;
                time_status = 0;
                hint_id_time.setVisibility(View.GONE);
                time_status = 0;
                viewStatus(true);
            }

        }

    }

    /**
     * Shows the aspect selection row when it is hidden and hides it otherwise, then flips the
     * tracking flag.
     */
    private void scaleDisplay() {
        //动画效果，选中拍摄模式
        if (!mAspectSelectShow) {
            //展示
            showAspectSelectAnim();
        } else {
            //隐藏
            hideAspectSelectAnim();
        }
        mAspectSelectShow = !mAspectSelectShow;
    }

    private void selectAnotherAspect(int index) {
        // Closes the selection row and applies codes 0, 1 or 2 to the recorder. Any other code
        // only changes mCurrentAspectRatio and the icons.
        if (mTXCameraRecord != null) {
            scaleDisplay();
            mCurrentAspectRatio = index;
            if (index == 0) {
                mTXCameraRecord.setAspectRatio(0);
            } else if (index == 1) {
                mTXCameraRecord.setAspectRatio(1);
            } else if (index == 2) {
                mTXCameraRecord.setAspectRatio(2);
            }
            setSelectAspect();
        }
    }

    private void hideAspectSelectAnim() {
        // Slides the row down by twice the sum of the divider and icon width over 80 ms. It is
        // then set GONE at the end so it no longer takes space or touches.
        ObjectAnimator aspectSelect = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY", 0, (getResources().getDimension(R.dimen.ugc_aspect_divider) + getResources().getDimension(R.dimen.ugc_aspect_width)) * 2);
        aspectSelect.setDuration(80);
        aspectSelect.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mRlAspectSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aspectSelect.start();
    }

    /**
     * 展示比例选择
     */
    private void showAspectSelectAnim() {
        // Mirror of the hide animation: the row is made visible when the animation starts, then
        // slides from that offset up to 0.
        ObjectAnimator aspectSelect = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY", (getResources().getDimension(R.dimen.ugc_aspect_divider) + getResources().getDimension(R.dimen.ugc_aspect_width)) * 2, 0);
        aspectSelect.setDuration(80);
        aspectSelect.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mRlAspectSelect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aspectSelect.start();
    }

    private long tmpTime;

    /*开始或暂停录制*/
    private void switchRecord() {
        // Debounce: any toggle within 200 ms of the last accepted one is ignored.
        long time = System.currentTimeMillis();
        if (time - mLastClickTime < 200) {
            return;
        }
        // Not recording starts a recording. Recording and paused resumes, or starts anew when no
        // parts remain. Recording and running pauses.
        if (mRecording) {
            if (mPause) {
                if (mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                    startRecord();
                } else {
                    resumeRecord();
                }
            } else {
                // A pause within 3 s of the last toggle is refused until onRecordProgress has set
                // mEnableStop. The button is reset to its idle look and mLastClickTime is left
                // unchanged.
                if (!mEnableStop && (time - mLastClickTime < 3 * 1000)) {
                    mComposeRecordBtn.reset();
                    Toast.makeText(getActivity(), StringUtils.getString(R.string.donot_worry) + "，" + StringUtils.getString(R.string.no_data_yet), Toast.LENGTH_SHORT).show();
                    return;
                }
                pauseRecord();
            }
        } else {
            startRecord();
        }
        // Updated only after an action ran, so rejected toggles do not extend the debounce window.
        mLastClickTime = time;
    }

    /**
     * 恢复录制
     */
    private void resumeRecord() {
        if (mTXCameraRecord == null) {
            return;
        }

        int result = mTXCameraRecord.resumeRecord();

        // A nonzero code leaves every flag unchanged. -4 also resets the button, and -4 and -1
        // show their toasts. Music, focus and the UI change only after success.
        if (result != 0) {
            TXCLog.i(TAG, "resumeRecord, startResult = " + result);
            if (result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getActivity(), StringUtils.getString(R.string.donot_worry) + "，" + StringUtils.getString(R.string.no_screen_yet), Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getActivity(), StringUtils.getString(R.string.task_is_still_ongoing), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (!TextUtils.isEmpty(mBGMPath)) {
            // Resumes the music when the same path is already loaded. Otherwise it loads the path,
            // plays it from 0 to its full duration and records the path as playing.
            if (mBGMPlayingPath != null && mBGMPath.equals(mBGMPlayingPath)) {
                mTXCameraRecord.resumeBGM();
            } else {
                mTXCameraRecord.setBGM(mBGMPath);
                mTXCameraRecord.playBGMFromTime(0, mBGMDuration);
                mBGMPlayingPath = mBGMPath;
            }
        }

        // Deleting is disabled while recording, and pauseRecord re-enables it. Clearing isSelected
        // drops a half-finished two-step delete.
        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        mIvDeleteLastPart.setEnabled(false);
        mPause = false;
        isSelected = false;
        requestAudioFocus();

        hideView();
        mEnableStop = false;

    }

    private ScreenOrientationListener mScreenOrientationListener;


    /**
     * 暂停录制
     */
    private void pauseRecord() {
        // Resets the button, marks the pause and enables delete. It pauses the music only when a
        // path is playing, then pauses the recorder, gives up audio focus and restores the
        // controls.
        mComposeRecordBtn.reset();
        mPause = true;
        mIvDeleteLastPart.setImageResource(R.drawable.selector_delete_last_part);
        mIvDeleteLastPart.setEnabled(true);


        if (mTXCameraRecord != null) {
            if (!TextUtils.isEmpty(mBGMPlayingPath)) {
                mTXCameraRecord.pauseBGM();
            }
            mTXCameraRecord.pauseRecord();
        }
        abandonAudioFocus();
        showView();

    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Ends recording and music. The finished file arrives through onRecordComplete, which
        // chooses between editor and preview.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopRecord();
        }
        mRecording = false;
        mPause = false;
        abandonAudioFocus();
        showView();

    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // 横屏时锁定当前横屏方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the activity is locked to the side it is on, so a turn during recording
            // does not rotate it. In portrait the orientation is left unspecified.
            int screenOrientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (screenOrientation) {
                case Surface.ROTATION_270:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    break;
            }
        } else {
            // 竖屏时不限制方向
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Recreates the recorder after releaseRecord has cleared it.
        if (mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(getActivity());
        }

        String videoPath = getCustomVideoOutputPath();

        String temp = videoPath;
        // The cover image goes next to the video, with .jpg in place of .mp4. Parts are stored in
        // the shared segment folder.
        String coverPath = temp.replace(".mp4", ".jpg");
        String customFolderPath = getCustomVideoPartFolder();
        int result = mTXCameraRecord.startRecord(videoPath, customFolderPath, coverPath);

        // Any nonzero code returns before state changes. Each known code shows its toast, -4 also
        // resets the button, and other codes return silently.
        if (result != 0) {
            if (result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getActivity(), StringUtils.getString(R.string.donot_worry) + "，" + StringUtils.getString(R.string.no_screen_yet), Toast.LENGTH_SHORT).show();

            } else if (result == -1) {
                Toast.makeText(getActivity(), StringUtils.getString(R.string.task_is_still_ongoing), Toast.LENGTH_SHORT).show();

            } else if (result == -2) {
                Toast.makeText(getActivity(), StringUtils.getString(R.string.video_path_is_empty), Toast.LENGTH_SHORT).show();

            } else if (result == -3) {
                Toast.makeText(getActivity(), StringUtils.getString(R.string.outdated_version), Toast.LENGTH_SHORT).show();


            } else if (result == -5) {
                Toast.makeText(getActivity(), "licence" + StringUtils.getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();

            }
            return;
        }

        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        mIvDeleteLastPart.setEnabled(false);
        // 播放背景音乐
        if (!TextUtils.isEmpty(mBGMPath)) {
            // Music plays from the trimmed start to end chosen in the music panel. The path is
            // recorded so resumeRecord can resume it instead of restarting it.
            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mTXCameraRecord.playBGMFromTime((int) mBGMStartTime, (int) mBgmEndTime);
            mBGMPlayingPath = mBGMPath;

            TXCLog.i(TAG, "music duration = " + mTXCameraRecord.getMusicDuration(mBGMPath));
        }

        mRecording = true;
        mPause = false;
        requestAudioFocus();

        hideView();
        mEnableStop = false;
    }

    private void hideView() {
        // Hides editing controls and the effect panel while recording and marks is_next false.
        // showView reverses this after a pause or stop.
        mRadioGroup.setVisibility(View.GONE);
        flTopTitle.setVisibility(View.GONE);
        mIvScale.setVisibility(View.GONE);
        mIvConfirm.setVisibility(View.GONE);
        llProp.setVisibility(View.GONE);
        llUpdate.setVisibility(View.GONE);
        llSwitchCamera.setVisibility(View.GONE);
        mIvDeleteLastPart.setVisibility(View.GONE);
        effectControlView.setVisibility(View.GONE);
        is_next = false;
    }

    private void showView() {
        // Restores the controls and marks is_next true. The marker views are shown only while no
        // delete area is visible.
        flTopTitle.setVisibility(View.VISIBLE);
        mIvScale.setVisibility(View.VISIBLE);
        mIvConfirm.setVisibility(View.VISIBLE);
        llProp.setVisibility(View.VISIBLE);
        llUpdate.setVisibility(View.VISIBLE);
        is_next = true;

        if (rlDeleteConfirm.getVisibility() == View.VISIBLE) {
            viewStatus(false);
        } else {
            viewStatus(true);
        }
        llSwitchCamera.setVisibility(View.VISIBLE);
        mIvDeleteLastPart.setVisibility(View.VISIBLE);
    }

    private String getCustomVideoPartFolder() {
        // Segment folder under the app's external pictures directory, the same for every
        // recording.
        return getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "txrtmp" + File.separator + "UGCParts";
    }

    private String getCustomVideoOutputPath() {
        // The millisecond timestamp keeps each output name distinct, for example TXUGC_ followed
        // by yyyyMMdd_HHmmssSSS and .mp4. The TXUGC folder is created when missing.
        long time = System.currentTimeMillis();
        String stime = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date(time));

        String imgFileDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + OUTPUT_DIR_NAME;
        File outputFile = new File(imgFileDir);
        if (!outputFile.exists()) {
            outputFile.mkdir();
        }

        return imgFileDir + File.separator + "TXUGC_" + stime + ".mp4";
    }

    /*跳转到短视频预览界面*/
    private void startPreview() {
        // Only return codes 0, 1 and 2 open the preview; other codes do nothing. Preset qualities
        // pass their own code as resolution and any other quality passes the custom resolution.
        // After launch the recorder is released and the activity finishes.
        if (mTXRecordResult != null && (mTXRecordResult.retCode == 0
                || mTXRecordResult.retCode == 2
                || mTXRecordResult.retCode == 1)) {

            Intent intent = new Intent();
            intent.setAction("com.tencent.liteav.ck.videopreview");
            intent.putExtra("type", 3);
            intent.putExtra("result", mTXRecordResult.retCode);
            intent.putExtra("descmsg", mTXRecordResult.descMsg);
            intent.putExtra("path", mTXRecordResult.videoPath);
            intent.putExtra("coverpath", mTXRecordResult.coverPath);
            intent.putExtra("duration", mDuration);
            if (mRecommendQuality == 0) {
                intent.putExtra("resolution", 0);
            } else if (mRecommendQuality == 2) {
                intent.putExtra("resolution", 2);
            } else if (mRecommendQuality == 3) {
                intent.putExtra("resolution", 3);
            } else {
                intent.putExtra("resolution", mRecordResolution);
            }
            startActivity(intent);
            releaseRecord();
            getActivity().finish();
        }
    }

    /*发起腾讯云UGC编辑*/
    private void startEditVideo() {
        // Preset qualities choose a fixed bitrate, for example quality 2 gives 6500; the custom
        // path keeps the intent's bitrate. The cover file is deleted before launch, while its path
        // is still passed.
        Intent intent = new Intent();
        intent.setAction("com.tencent.liteav.ck.videopreprocess_bx");
        if (mRecommendQuality == 0) {
            intent.putExtra("resolution", 0);
            mBiteRate = 2400;
        } else if (mRecommendQuality == 2) {
            intent.putExtra("resolution", 2);
            mBiteRate = 6500;
        } else if (mRecommendQuality == 3) {
            intent.putExtra("resolution", 3);
            mBiteRate = 9600;
        } else {
            intent.putExtra("resolution", mRecordResolution);
        }

        FileUtils.deleteFile(mTXRecordResult.coverPath);//delete 封面
        intent.putExtra("record_config_bite_rate", mBiteRate);
        intent.putExtra("type", 3);
        intent.putExtra("key_video_editer_path", mTXRecordResult.videoPath);
        intent.putExtra("coverpath", mTXRecordResult.coverPath);
        startActivity(intent);
        releaseRecord();
        getActivity().finish();
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {

        TXCLog.d(TAG, "onRecordEvent event id = " + event);
        // Event 1 marks a segment end on the progress bar. Events 3 and 4 show the camera and
        // microphone failure toasts, and other events are only logged.
        if (event == 1) {
            mRecordProgressView.clipComplete();
        } else if (event == 3) {
            Toast.makeText(getActivity(), StringUtils.getString(R.string.camera_failed_open) + "，" + StringUtils.getString(R.string.check_permissions), Toast.LENGTH_SHORT).show();
        } else if (event == 4) {
            Toast.makeText(getActivity(), StringUtils.getString(R.string.microphone_failed_open) + "，" + StringUtils.getString(R.string.check_permissions), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {

        TXCLog.i(TAG, "onRecordProgress, mRecordProgressView = " + mRecordProgressView);
        if (null == mRecordProgressView) {
            return;
        }
        mRecordProgressView.setProgress((int) milliSecond);

        // Rounds to whole seconds, so 4500 ms gives 5 because 4.5 rounds up. That already meets a
        // 5000 ms minimum and switches the confirm button to its enabled style.
        int mCurrentPress = Math.round(milliSecond / 1000f);
        if (mCurrentPress < (mMinDuration / 1000)) {
            is_next = false;

            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);

            mIvConfirm.setTextColor(getResources().getColor(R.color.black));
        } else {
            is_next = true;

            mIvConfirm.setTextColor(getResources().getColor(R.color.white));

            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);

        }
        timeSecond_y = mCurrentPress;

        System.out.println("进度值:" + mCurrentPress);
        first_time.setText(mCurrentPress + "");

        // Progress means data exists, so switchRecord now allows a pause within the 3 s window.
        mEnableStop = true;
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Dismisses the loading dialog first. A negative code clears mRecording and shows the
        // reason. Otherwise the duration is stored and the segments are deleted, then the editor
        // or the preview screen is opened.
        mCustomProgressDialog.dismiss();
        mTXRecordResult = result;
        TXCLog.i(TAG, "onRecordComplete, result retCode = " + result.retCode + ", descMsg = " + result.descMsg + ", videoPath = " + result.videoPath + ", coverPath = " + result.coverPath);

        if (mTXRecordResult.retCode < 0) {
            mRecording = false;
            if (mTXCameraRecord != null) {
                int currentTime = mTXCameraRecord.getPartsManager().getDuration() / 1000;
            }
            Toast.makeText(getActivity(), StringUtils.getString(R.string.recording_failed) + "，" + StringUtils.getString(R.string.reason) + "：" + mTXRecordResult.descMsg, Toast.LENGTH_SHORT).show();

        } else {
            mDuration = mTXCameraRecord.getPartsManager().getDuration();
            if (mTXCameraRecord != null) {
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }

            if (mNeedEditer) {
                // Saves the music choice under fixed SPUtils keys just before the editor opens.
                SPUtils.getInstance().put("music_id", mBGMMusicId);
                SPUtils.getInstance().put("music_name", mBGMName);
                SPUtils.getInstance().put("music_path", mBGMPath);
                SPUtils.getInstance().put("music_start_time", mBGMStartTime);
                SPUtils.getInstance().put("music_end_time", mBgmEndTime);
                startEditVideo();
            } else {
                startPreview();
            }
        }
    }

    private void requestAudioFocus() {
        // Creates the manager and the listener only once. Any focus change other than a gain
        // pauses recording, and exceptions in both the listener and the request are caught and
        // logged.
        if (null == mAudioManager) {
            mAudioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (null == mOnAudioFocusListener) {
            mOnAudioFocusListener = focusChange -> {
                try {
                    TXCLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pauseRecord();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        pauseRecord();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // 重新获得焦点时不做处理
                    } else {
                        pauseRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }

        try {
            mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Abandons focus only when a listener was registered before. Exceptions are logged
            // rather than thrown.
            if (null != mAudioManager && null != mOnAudioFocusListener) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {
        // Keys 1, 2 and 10 update one cached level and resend all four values together, since
        // setBeautyDepth takes them at once. Keys 3, 4, 5, 7 and 8 cache and apply their value.
        // Keys 6 and 11 to 14 only apply, so startCameraPreview restores them from mBeautyParams.
        switch (key) {
            case 1: // 美颜
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                mBeautyParams.mBeautyStyle = params.mBeautyStyle;

                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 2: // 美白
                mBeautyParams.mWhiteLevel = params.mWhiteLevel;

                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 10: // 红润
                mBeautyParams.mRuddyLevel = params.mRuddyLevel;

                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 14: // 短脸
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceShortLevel(params.mFaceShortLevel);
                }
                break;
            case 13: // V脸
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceVLevel(params.mFaceVLevel);
                }
                break;
            case 12: // 瘦下巴
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setChinLevel(params.mChinSlimLevel);
                }
                break;
            case 11: // 瘦鼻子
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setNoseSlimLevel(params.mNoseScaleLevel);
                }
                break;
            case 3: // 瘦脸
                mBeautyParams.mFaceSlimLevel = params.mFaceSlimLevel;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceScaleLevel(params.mFaceSlimLevel);
                }
                break;
            case 4: // 大眼
                mBeautyParams.mBigEyeLevel = params.mBigEyeLevel;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setEyeScaleLevel(params.mBigEyeLevel);
                }
                break;
            case 5: // 滤镜
                // A filter pick records its index, applies the strength stored for that index and
                // the bitmap, then fades in the filter's name.
                mBeautyParams.mFilterBmp = params.mFilterBmp;
                mCurrentIndex = params.filterIndex;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setSpecialRatio(mBeautyPannelView.getFilterProgress(mCurrentIndex) / 10.f);
                    mTXCameraRecord.setFilter(params.mFilterBmp);
                }
                doTextAnimator();
                break;
            case 6: // 滤镜强度
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setSpecialRatio(params.mFilterMixLevel / 10.0f);
                }
                break;
            case 7: // 动效
                mBeautyParams.mMotionTmplPath = params.mMotionTmplPath;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setMotionTmpl(params.mMotionTmplPath);
                }
                break;
            case 8: // 绿幕
                mBeautyParams.mGreenFile = params.mGreenFile;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setGreenScreenFile(params.mGreenFile, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made by hasPermission. Any denied permission returns early
        // and leaves the preview off.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    // reject permission
                    return;
                }
            }
            startCameraPreview();
        }
    }

    private boolean hasPermission() {
        // Below Android M permissions are granted at install and this returns true. Otherwise any
        // missing camera or microphone permission is requested in one call and false is returned
        // until the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // check recording permissions
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), 100);
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Two or more pointers drive zoom; one pointer drives filter swipes and taps, and lifting
        // after a swipe settles the filter. In BeautyManage mode its layout is hidden and false is
        // returned, which lets the mask's click listener run. Otherwise true consumes the touch.
        if (v == mMaskLayout) {
            if (event.getPointerCount() >= 2) {
                //两指缩放
                mScaleGestureDetector.onTouchEvent(event);
            } else if (event.getPointerCount() == 1) {
                mGestureDetector.onTouchEvent(event);
                if (mStartScroll && event.getAction() == MotionEvent.ACTION_UP) {
                    doFilterAnimator();
                }
            }
        }
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setBeautyLayoutGone();
            mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return false;
        }


        return true;
    }

    /**
     * 滤镜动画
     */
    private void doFilterAnimator() {
        // A swipe of at least 20% of the width commits. For example, 250 px right on a 1000 px
        // preview gives 0.25, the index steps back one and the blend animates from 0.25 to 1.0.
        // Shorter swipes animate back to the current filter.
        if (mMoveRatio >= 0.2f) {
            mIsNeedChange = true;
            if (mMoveRight) {
                mCurrentIndex--;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1.0f);
            } else {
                mCurrentIndex++;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0.0f);
            }

        } else {
            if (mCurrentIndex == mLeftIndex) {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1.0f);
            } else {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0.0f);
            }
        }

        mFilterAnimator.addUpdateListener(animator -> {
            mIsDoingAnimator = true;
            if (null == mTXCameraRecord) {
                return;
            }
            float ratio = (Float) animator.getAnimatedValue();
            // At either end the blend is final. The shown bitmap and its strength are stored in
            // mBeautyParams so a preview restart reapplies them, and a committed change also fades
            // in the new name.
            if (ratio == 0.0f || ratio == 1.0f) {
                mLeftBitmapRatio = ratio;
                if (mIsNeedChange) {
                    mIsNeedChange = false;
                    //animator text
                    doTextAnimator();
                } else {
                    mIsDoingAnimator = false;
                }
                //index change
                mBeautyPannelView.setCurrentFilterIndex(mCurrentIndex);
                //滤镜mix filterLeft filterRight
                if (mCurrentIndex == mLeftIndex) {
                    mBeautyParams.mFilterBmp = mLeftBitmap;
                } else {
                    mBeautyParams.mFilterBmp = mRightBitmap;
                }
                mBeautyParams.mFilterMixLevel = mBeautyPannelView.getFilterProgress(mCurrentIndex);
            }
            float progressLeft = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10.0f;
            float progressRight = mBeautyPannelView.getFilterProgress(mRightIndex) / 10.0f;

            // Each frame sends both filters with their own strengths and the current left weight.
            mTXCameraRecord.setFilter(mLeftBitmap, progressLeft, mRightBitmap, progressRight, ratio);

        });
        mFilterAnimator.start();
    }

    private ValueAnimator generateValueAnimator(float start, float end) {
        // Linear 400 ms animation between the two weights, used for every filter settle.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(400);
        return valueAnimator;
    }


    private void doTextAnimator() {
        //滤镜名称
        mTvFilter.setText(mBeautyPannelView.getBeautyFilterArr()[mCurrentIndex]);
        //feedback animator
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTvFilter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvFilter.setVisibility(View.GONE);
                mIsDoingAnimator = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTvFilter.startAnimation(animation);
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Each new touch clears the swipe flag, so a later ACTION_UP only settles a filter if this
        // gesture scrolled.
        mStartScroll = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Closes whichever panels are open and restores the record controls. Closing the effect
        // panel loads its chosen image onto the torch button, or the default filter icon when it
        // has none. The tap then focuses the camera if touch focus is enabled.
        if (mBeautyPannelView.isShown()) {
            mBeautyPannelView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        }

        if (effectControlView.isShown()) {
            effectControlView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(effectControlView.getImageUrl())) {
                Glide.with(mIvTorch.getContext()).load(R.mipmap.icon_shoot_filter).into(mIvTorch);
            } else {
                Glide.with(mIvTorch.getContext()).load(effectControlView.getImageUrl()).into(mIvTorch);
            }
        }

        if (videoBeautyControl.getVisibility() == View.VISIBLE) {
            videoBeautyControl.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        }


        videoBeautyControlShow.setVisibility(View.GONE);

        if (mTXCameraRecord != null && mTouchFocus) {
            mTXCameraRecord.setFocusPosition(motionEvent.getX(), motionEvent.getY());
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent downMotionEvent, MotionEvent moveMotionEvent, float v, float v1) {
        // Ignored during animation and at the ends of the filter array: right at index 0 and left
        // at the last index. A right swipe blends the previous filter with the current one, a left
        // swipe the current with the next.
        if (mIsDoingAnimator) {
            return true;
        }

        boolean moveRight = moveMotionEvent.getX() > downMotionEvent.getX();
        if (moveRight && mCurrentIndex == 0) {
            return true;
        }
        if (!moveRight && mCurrentIndex == mBeautyPannelView.getBeautyFilterArr().length - 1) {
            return true;
        }
        mStartScroll = true;
        // 准备左右 bitmap
        if (moveRight) {
            mLeftIndex = mCurrentIndex - 1;
            mRightIndex = mCurrentIndex;
        } else {
            mLeftIndex = mCurrentIndex;
            mRightIndex = mCurrentIndex + 1;
        }

        if (mLastLeftIndex != mLeftIndex) {
            mLeftBitmap = mBeautyPannelView.getFilterBitmapByIndex(mLeftIndex);
            mLastLeftIndex = mLeftIndex;
        }
        if (mLastRightIndex != mRightIndex) {
            mRightBitmap = mBeautyPannelView.getFilterBitmapByIndex(mRightIndex);
            mLastRightIndex = mRightIndex;
        }

        int width = mVideoView.getWidth();
        // For example, 300 px on a 1080 px preview gives about 0.28. A right swipe uses it as the
        // left weight and a left swipe uses 1 minus it, so in both cases the current filter fades
        // as the finger moves.
        float xOffset = Math.abs(moveMotionEvent.getX() - downMotionEvent.getX()) / (width * 1.0f);

        float progressLeft = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10.0f;
        float progressRight = mBeautyPannelView.getFilterProgress(mRightIndex) / 10.0f;

        mMoveRatio = xOffset;
        mLeftBitmapRatio = moveRight ? xOffset : (1.0f - xOffset);
        mMoveRight = moveRight;

        if (null != mTXCameraRecord) {
            mTXCameraRecord.setFilter(mLeftBitmap, progressLeft, mRightBitmap, progressRight, mLeftBitmapRatio);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A maximum zoom of 0 is logged as no zoom support and the scale is ignored.
        int maxZoom = mTXCameraRecord.getMaxZoom();
        if (maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }

        // Accumulates only the change of scale factor into a fraction clamped to 0..1. For
        // example, a pinch from 1.0 to 1.3 adds 0.3, giving round(0.3 × 10) = 3 for a maximum zoom
        // of 10.
        float factor = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += factor;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0) mScaleFactor = 0;
        if (mScaleFactor > 1) mScaleFactor = 1;
        int zoomValue = Math.round(mScaleFactor * maxZoom);
        mTXCameraRecord.setZoom(zoomValue);

        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Records the gesture's starting factor as the baseline, so the first onScale adds only
        // real movement.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }


    /**
     * Keeps the recorder's home orientation in step when the display flips directly between the
     * two landscape rotations. It detects this by comparing the stored rotation with the current
     * display rotation.
     */
    class ScreenOrientationListener extends OrientationEventListener {

        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            int mobileRot = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // A flip from 90 to 270 sets home code 2 and a flip from 270 to 90 sets home code 0.
            // Each pushes the code with the render rotation, stores the new rotation and returns,
            // but only while a recorder exists.
            if (mMobileRotation == Surface.ROTATION_90 && mobileRot == Surface.ROTATION_270) {
                if (mTXCameraRecord != null) {
                    mHomeOrientation = 2;
                    mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                    mTXCameraRecord.setRenderRotation(mRenderRotation);
                    mMobileRotation = mobileRot;
                    return;
                }
            } else if (mMobileRotation == Surface.ROTATION_270 && mobileRot == Surface.ROTATION_90) {
                if (mTXCameraRecord != null) {
                    mHomeOrientation = 0;
                    mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                    mTXCameraRecord.setRenderRotation(mRenderRotation);
                    mMobileRotation = mobileRot;
                    return;
                }
            }

            // Only sensor angles from 81 to 99 pass, since the 10..350 bound is implied by the
            // inner range. The home code becomes 2, is pushed only if the stored rotation was 270,
            // and the stored rotation becomes 90.
            if (orientation <= 350 && orientation >= 10 && (orientation > (90 - 10) && orientation < (90 + 10))) {
                mHomeOrientation = 2;
                if (mMobileRotation == Surface.ROTATION_270) {
                    if (mTXCameraRecord != null) {
                        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                        mTXCameraRecord.setRenderRotation(mRenderRotation);
                    }
                }
                mMobileRotation = Surface.ROTATION_90;
            }
        }
    }

    private void releaseRecord() {
        // Full teardown: releases the progress view, stops music and preview, detaches callbacks
        // and deletes segments before releasing the recorder. Setting the field to null lets
        // startRecord create a new one, and clearing mStartPreview allows a fresh preview.
        if (mRecordProgressView != null) {
            mRecordProgressView.release();
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();

            mTXCameraRecord = null;
            mStartPreview = false;
        }
        abandonAudioFocus();
    }

    private void back() {
        // Not recording releases the recorder and finishes the activity. Paused deletes the
        // segments, releases and finishes. Recording and running only pauses.
        if (!mRecording) {
            releaseRecord();
            getActivity().finish();
        }
        if (mPause) {
            if (mTXCameraRecord != null) {
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
            releaseRecord();
            getActivity().finish();
        } else {
            pauseRecord();
        }
    }

    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final int COLUMN_NUMBER = 3;
    public final static String KEY_IMAGE_PATH = "imagePath";

    /**
     * Passed as "MaxNumber" when picked images are forwarded from onActivityResult.
     */
    private int mMaxNumber = 6;

    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 256 with RESULT_OK, joins the picked images' paths with commas and opens
        // TakeShortImageNewActivity with them, the maximum count and GRASS_ADD_NEW_PICTURE. Other
        // codes are only logged.
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Test-----1");
        switch (requestCode) {
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    System.out.println("Test-----1");
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list != null) {
                        String path = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                path = list.get(i).getPath();
                            } else {
                                path = path + "," + list.get(i).getPath();
                            }
                        }
                        Intent intent = new Intent(getActivity(), TakeShortImageNewActivity.class);

                        intent.putExtra("ResultPickImage", path);
                        intent.putExtra("MaxNumber", mMaxNumber);
                        Bundle bundle = new Bundle();
                        bundle.putString("publish_add_new_image", GRASS_ADD_NEW_PICTURE);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            default:
                System.out.println("Test-----9");
                break;

        }
    }


    private void startPhotoZoom(Uri uri) {
        // Crops to a square PNG at quality 80, at most 300 by 300, into CROP_IMAGE_FILE_NAME in
        // the app's pictures directory. It is started from the activity, so the activity receives
        // the crop result.
        UCrop.Options options = new UCrop.Options();
        // 修改标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.white));
        // 修改状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.white));
        // 修改标题栏控件颜色
        options.setToolbarWidgetColor(ActivityCompat.getColor(getActivity(), R.color.black));
        // 图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // 设置图片压缩质量
        options.setCompressionQuality(80);
        // 最大位图尺寸
        options.setMaxBitmapSize(1024);

        // 设置源uri及目标uri
        UCrop.of(uri, Uri.fromFile(new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), CROP_IMAGE_FILE_NAME))).withOptions(options)
                // 长宽比
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(300, 300)
                // 由Activity启动裁剪
                .start(getActivity());
    }

    /**
     * Starts as "" but getData replaces it with the intent extra, which may be null. Null enables
     * video recording, and a non-null value also makes status 1032 finish the activity.
     */
    private String GRASS_ADD_NEW_PICTURE = "";

    private ImageView llSpeedRecord;

    //耗时
    private boolean mStart = false;
    /**
     * Reset to 0 in deleteLastPart when the last segment is removed.
     */
    private int time_status = 0;
    private long lastTime = 0;

    private void updateTime() {

        // Shows the time elapsed since mStartTime, split by getTimeFormat into seconds and
        // hundredths.
        currentTime = System.currentTimeMillis();
        StringBuilder[] builder = getTimeFormat(currentTime - mStartTime);
        first_time.setText(builder[0]);//秒
        second_time.setText(builder[1]);//百分之一秒

    }

    public StringBuilder[] getTimeFormat(long time) {
        // Seconds wrap at 60, and the second field holds hundredths of a second. For example,
        // 65,430 ms gives "5" and "43". Both branches append the plain number, so 7 stays "7".
        int second = (int) (time / 1000 % 60);
        int milliSecond = (int) (time / 10 % 100);
        StringBuilder[] builders = {new StringBuilder(), new StringBuilder()};
        //拼接时间
        if (second < 10) {
            builders[0].append(String.valueOf(second));
        } else {
            builders[0].append(String.valueOf(second));
        }

        if (milliSecond < 10) {
            builders[1].append(milliSecond);
        } else {
            builders[1].append(milliSecond);
        }

        return builders;
    }

    /**
     * While mStart is true, each message 1 refreshes the time and posts another message at once,
     * so updates repeat on the main looper until mStart becomes false.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 计时中持续刷新时间
                    if (mStart) {
                        updateTime();
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }

    };

    @Override
    protected int getLayoutRes() {
        // Layout inflated by the base fragment before initCreateView receives its root view.
        return R.layout.fragment_grass_take_video_image;
    }
}
