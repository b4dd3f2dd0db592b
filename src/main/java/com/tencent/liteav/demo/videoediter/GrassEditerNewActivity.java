/*
 * Drives the editing screen for a prepared clip. It loops a preview of the clip and lets the user
 * pick, trim and mix background music, attach a goods item and pick a cover, then generate the
 * final video and hand it to a publish screen. onCreate builds the views and listeners, then
 * initData reads the shared editor and saved music settings before the preview and BGM are set up.
 * The mCurrentState field links playback, generation, lifecycle and phone-call handling. EventBus
 * music events, observer callbacks and activity results feed new music, goods and cover data into
 * the same fields that startPreviewActivity finally sends on.
 */
package com.tencent.liteav.demo.videoediter;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.liteav.demo.BarHighUtil;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.DialogUtil;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.videoediter.bubble.TCBubbleViewInfoManager;
import com.tencent.liteav.demo.videoediter.common.widget.TidalPatAdjustSeekBar;
import com.tencent.liteav.demo.videoediter.filter.TCStaticFilterViewInfoManager;
import com.tencent.liteav.demo.videoediter.motion.TCMotionViewInfoManager;
import com.tencent.liteav.demo.videoediter.paster.TCPasterActivity;
import com.tencent.liteav.demo.videoediter.paster.TCPasterViewInfoManager;
import com.tencent.liteav.demo.videoediter.time.TCTimeViewInfoManager;
import com.tencent.liteav.demo.videoediter.util.EffectEditer;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click handler for every control, as the preview-progress listener of the shared
 * editor wrapper, as the generate listener of the editor and as an observer in ObserverManager, so
 * one instance receives all of these callbacks.
 */
public class GrassEditerNewActivity extends FragmentActivity implements View.OnClickListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TXVideoEditer.TXVideoGenerateListener, ObserverListener {
    private ImmersionBar immersionBar;
    /**
     * Playback and generation state: startPlay sets 1, stopPlay sets 4, startGenerateVideo sets 8,
     * and a finished or cancelled generation resets it to 0.
     */
    private int mCurrentState = 0;
    private KeyguardManager mKeyguardManager;
    private TXVideoEditer mTXVideoEditer;
    /**
     * Resolution extra from the intent, defaulting to -1, which startGenerateVideo maps to a
     * compressed output preset.
     */
    private int mVideoResolution;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private String mVideoOutputPath;

    private FrameLayout editerFlVideo;

    private LinearLayout llMusicCut;
    private LinearLayout llMusicAdjust;
    private LinearLayout llMusicChoice;
    private LinearLayout llRecordEffects;
    private LinearLayout llRecordCover;
    private LinearLayout llFilterRecord;
    private LinearLayout llTopMusicCtrl;
    private LinearLayout llTags;
    private LinearLayout ll_record_add;
    private TextView textNextStep;
    private TCBGMRecordPannel tcEditBgmPannel;//剪切音乐界面

    private TXPhoneStateListener mPhoneListener;

    private RelativeLayout rlBottomCtrl;
    private ImageView ivPreviewBack;
    private ImageView ivMusicUserHead;
    private ImageView ivMusicConfirm;
    private RelativeLayout rlEditMusic;//音乐编辑界面
    private TidalPatAdjustSeekBar SBVolumeOriginal;//原声音量
    private TidalPatAdjustSeekBar SBVolumebackground;//背景音量

    private String mBGMPath;
    private String mBGMName;
    private String mBGMMusicId;

    private long mVideoDuration;

    /**
     * Start and end of the BGM slice passed to setBGMStartTime, loaded from saved settings and
     * updated by the trim panel.
     */
    private long mBGMStartTime;
    private long mBgmEndTime;
    /**
     * BGM length read with a MediaPlayer probe; it keeps its previous value when the probe fails.
     */
    private int mBgmDuration;

    private TextView tvGoodsName;
    private TextView tvGoodsShopName;
    private ImageView imgGoodsIcon;
    private ImageView imgDeleteGoods;
    private ImageView imgCloseDialog;
    View view_index;
    private BaseTxDialog baseTxDialog;
    private SearchShopBean.ListBean beans;

    private int mVideoFrom;
    private String mRecordProcessedPath;
    private String coverPath;
    /**
     * Holds "is_cut" when the original sound should stay audible next to a newly chosen BGM; set
     * from the intent or by previewBGM when no saved BGM exists.
     */
    private String isCut="";
    private int mCustomBitrate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Keeps the screen on and able to wake while the preview plays or a video is generated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_grass_editer_new);
        ObserverManager.getInstance().add(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ll_record_add = findViewById(R.id.ll_record_add);
        editerFlVideo = findViewById(R.id.editer_fl_video);
        ivPreviewBack = findViewById(R.id.iv_previewBack);
        llMusicCut = findViewById(R.id.ll_music_cut);
        llMusicAdjust = findViewById(R.id.ll_music_adjust);
        llMusicChoice = findViewById(R.id.ll_music_choice);
        llRecordEffects = findViewById(R.id.ll_record_effects);
        llRecordCover = findViewById(R.id.ll_record_cover);
        llFilterRecord = findViewById(R.id.ll_filter_record);
        llTopMusicCtrl = findViewById(R.id.ll_top_music_ctrl);
        llTags = findViewById(R.id.ll_tags);
        textNextStep = findViewById(R.id.text_next_step);
        ivMusicUserHead = findViewById(R.id.iv_music_user_head);
        tcEditBgmPannel = findViewById(R.id.tc_edit_bgm_pannel);
        rlBottomCtrl = findViewById(R.id.rl_bottom_ctrl);
        ivMusicConfirm = findViewById(R.id.iv_music_confirm);
        rlEditMusic = findViewById(R.id.rl_edit_music);
        SBVolumeOriginal = findViewById(R.id.seek_bar_volume_original);
        SBVolumebackground = findViewById(R.id.seek_bar_volume_background);
        view_index = findViewById(R.id.view_index);
        // Sizes the placeholder view to the status bar height so content sits below the immersive
        // bar.
        BarHighUtil.getInstance().setBarHigh(view_index);
    }

    private void initListener() {
        ivPreviewBack.setOnClickListener(this);
        llMusicCut.setOnClickListener(this);
        llMusicAdjust.setOnClickListener(this);
        llMusicChoice.setOnClickListener(this);
        llRecordEffects.setOnClickListener(this);
        llRecordCover.setOnClickListener(this);
        llFilterRecord.setOnClickListener(this);
        llTags.setOnClickListener(this);
        textNextStep.setOnClickListener(this);
        ivMusicConfirm.setOnClickListener(this);
        ll_record_add.setOnClickListener(this);
        initPhoneListener();
        //音量调节
        SBVolumeOriginal.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onEventDown() {
            }

            @Override
            public void onEventUp(int progress) {
            }

            @Override
            public void onProgress(int progress) {
                //视频原声音量调节
                if (mTXVideoEditer != null)
                    if(progress != 0){
                        // Maps seek-bar progress to the 0 to 1 volume scale, e.g. 50 becomes 0.5f;
                        // a progress of 0 mutes the original track.
                        mTXVideoEditer.setVideoVolume(progress / 100.0f);
                    }else{
                        mTXVideoEditer.setVideoVolume(0f);
                    }

            }
        });
        //背景音量调节
        SBVolumebackground.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onEventDown() {
            }

            @Override
            public void onEventUp(int progress) {
            }

            @Override
            public void onProgress(int progress) {
                //背景音量调节
                if (mTXVideoEditer != null)
                    if(progress != 0){
                        // Same mapping for the background music, e.g. 30 becomes 0.3f.
                        mTXVideoEditer.setBGMVolume(progress / 100.0f);
                    }else{
                        mTXVideoEditer.setBGMVolume(0f);
                    }
            }
        });
        //剪切音乐
        tcEditBgmPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTimeMS, long endTimeMS) {
                LogUtils.eTag("=====", "startTime=>"+startTimeMS +",endTime=>"+endTimeMS);
                if (mTXVideoEditer != null) {
                    mBGMStartTime = startTimeMS;
                    mBgmEndTime = endTimeMS;
                    mTXVideoEditer.setBGMStartTime(startTimeMS, endTimeMS);
                }
            }

            @Override
            public void onClickConfirm() {
                cutMusic();
            }
        });
    }

    /**
     * Restores the music choice saved under the "music_*" keys, which clearConfig and the
     * next-step click reset to empty strings and 0L.
     */
    private void initData() {
        mBGMMusicId = SPUtils.getInstance().getString("music_id", "");
        mBGMName = SPUtils.getInstance().getString("music_name", "");
        mBGMPath = SPUtils.getInstance().getString("music_path", "");
        mBGMStartTime = SPUtils.getInstance().getLong("music_start_time", 0);
        mBgmEndTime = SPUtils.getInstance().getLong("music_end_time", 0);
        TCVideoEditerWrapper editerWrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = editerWrapper.getEditer();
        // Without an editor or video info from the wrapper, the clip cannot be edited, so a toast
        // is shown and the activity closes before any preview setup.
        if (mTXVideoEditer == null || editerWrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            initVideoCoverInfo(editerWrapper);
        }
    }

    /**
     * Clears any BGM first, then applies either the saved music or the no-music volume defaults,
     * and syncs both seek bars and the trim panel.
     */
    private void previewBGM() {
        mTXVideoEditer.setBGM(null);
        if (!TextUtils.isEmpty(mBGMPath)) {
            // Full alpha marks the trim button as active; onClick only opens the trim panel when
            // the alpha is exactly 1.
            llMusicCut.setAlpha(1.0f);
            mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);
            mTXVideoEditer.setBGMStartTime(mBGMStartTime, mBgmEndTime);
            mTXVideoEditer.setBGMVolume(0.5f);
            // With saved music, the original sound starts muted, and its seek bar is locked at 0.
            mTXVideoEditer.setVideoVolume(0.0f);
            mTXVideoEditer.setBGMAtVideoTime(0);
            // The music duration comes from a short-lived MediaPlayer, released in finally so the
            // player is freed even when prepare fails.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(mBGMPath);
                player.prepare();
                mBgmDuration = player.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                player.release();
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            SBVolumeOriginal.setCanScroll(false);
            SBVolumeOriginal.setProgress(0);
            SBVolumebackground.setCanScroll(true);
            SBVolumebackground.setProgress(50);
            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        } else {
            // No saved music means any music chosen later should mix with the original sound at
            // half volume, so the flag is set here for onMessageEvent.
            isCut="is_cut";
            llMusicCut.setAlpha(0.6f);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0.5f);
            SBVolumeOriginal.setCanScroll(true);
            SBVolumeOriginal.setProgress(50);
            SBVolumebackground.setCanScroll(false);
            SBVolumebackground.setProgress(50);
        }
    }

    private void prepareToDeleteBGM() {
        new AlertDialog.Builder(this)
                .setTitle("提示").setCancelable(false)
                .setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mBGMPath = null;
                        mTXVideoEditer.setBGM(null);
                        restartPlay();
                        mTXVideoEditer.setVideoVolume(0.0f);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void musicConfig() {
        // Toggles the music-volume panel; isShown reads the new state, so the bottom bar, top
        // music controls and back button are hidden exactly when the panel becomes visible.
        rlEditMusic.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        rlBottomCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
    }

    private void cutMusic() {
        // Opens the trim panel with a slide-up of its range slider, or hides it when it is already
        // visible.
        if (!tcEditBgmPannel.isShown()) {
            tcEditBgmPannel.setVisibility(View.VISIBLE);
            ObjectAnimator animatorExpend = ObjectAnimator.ofFloat(tcEditBgmPannel.getRangeSlider(), "translationY"
                    , tcEditBgmPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200) : tcEditBgmPannel.getRangeSlider().getHeight(), 0);
            animatorExpend.setDuration(300);
            animatorExpend.start();
        } else {
            tcEditBgmPannel.setVisibility(View.GONE);
        }
        // Reads the panel's new visibility and hides the other controls while it is shown.
        rlBottomCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
    }


    private void initPhoneListener() {
        // Registers only once; the listener holds the activity weakly, and onDestroy removes it
        // with LISTEN_NONE.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onPreviewFinishedWrapper() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    @Override
    public void onPreviewProgressWrapper(int time) {
    }

    @Override
    public void onGenerateProgress(final float progress) {
        // Progress arrives as a fraction and is shown as a percent, e.g. 0.42f gives 42; the
        // update is posted to the UI thread because it touches a fragment view.
        this.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   mWorkLoadingProgress.setProgress((int) (progress * 100));
                               }
                           }
        );
    }

    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        this.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // On success, effect state is cleared and the thumbnail task
                                   // continues to the publish screen; on failure, the progress
                                   // dialog closes and the editor's message is shown. Either way
                                   // the state leaves 8.
                                   if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                                       EffectEditer.getInstance().clear();
                                       createThumbFile(result);
                                   } else {
                                       mWorkLoadingProgress.dismiss();
                                       Toast.makeText(GrassEditerNewActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                                   }
                                   mCurrentState = 0;
                               }
                           }
        );
    }

    @Override
    public void observerUpData(int Id, String msg, Object object) {
        // Only Id 1029 is handled, and its payload must be a goods list bean, which then fills the
        // goods dialog.
        if (Id == 1029) {
            beans = (SearchShopBean.ListBean) object;
            showGoodsDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Preview resumes only when the keyguard is not restricting input, so playback does not
        // start behind a lock screen.
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters before stopping, and cancels a running generation, since generation is not
        // kept going while the activity is paused.
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();
        if (mCurrentState == 8) {
            stopGenerate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Stops call-state callbacks so the telephony service no longer drives this activity
            // after destruction.
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        ObserverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses preview and cancels generation during a call, and restarts the preview when the call
     * ends; a weak reference lets the activity be collected while the listener is still
     * registered.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<GrassEditerNewActivity> mEditer;

        public TXPhoneStateListener(GrassEditerNewActivity activity) {
            mEditer = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            GrassEditerNewActivity activity = mEditer.get();
            // The activity may already be gone when a call event arrives, and then the event is
            // ignored.
            if (activity == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("lyj", "onCallStateChanged restartPlay");
                    activity.restartPlay();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (activity.mCurrentState == 8) {
                        activity.stopGenerate();
                    }
                    Log.e("lyj", "onCallStateChanged stopPlay");
                    activity.stopPlay();
                    break;
            }
        }
    }

    private void initVideoCoverInfo(TCVideoEditerWrapper editerWrapper) {
        // Uses the length of the cut range, e.g. 2000 to 12000 gives 10000; a zero-length range
        // falls back to the full video duration.
        long cutFrom = editerWrapper.getCutterStartTime();
        long cutTo = editerWrapper.getCutterEndTime();
        long duration = cutTo - cutFrom;
        if (duration != 0) {
            mVideoDuration = duration;
        } else {
            mVideoDuration = editerWrapper.getTXVideoInfo().duration;
        }
        // The clip is treated as already trimmed, so the editor and wrapper ranges restart at 0
        // and run for mVideoDuration.
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        editerWrapper.setCutterStartTime(0, mVideoDuration);
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
        mVideoFrom = getIntent().getIntExtra("type", 4);
        mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");
        isCut=getIntent().getStringExtra("key_video_editer_cut");
        // The keyguard manager is fetched here, so onResume relies on this path having run.
        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        initPlayerLayout();
        // The preview must be initialised before previewBGM configures music on the same editor.
        previewBGM();
    }

    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = editerFlVideo;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        //在修改预览参数的时候，要重新初始化
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * Stops any current preview and plays the whole clip again from 0.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    public void startPlay(long startTime, long endTime) {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.startPlayFromTime(startTime, endTime);
            // Marks preview as running, so a later stopPlay will actually stop the editor.
            mCurrentState = 1;
        }
    }

    public void stopPlay() {
        // Stops the editor only from the playback states; in state 8 or 0 the call does nothing,
        // which keeps generation from being halted this way.
        if (mCurrentState == 2
                || mCurrentState == 1
                || mCurrentState == 4
                || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initPlayerLayout(); // 从其他编辑界面返回后，需要重新设置预览
        // A returned cover path replaces the generated thumbnail when the publish screen is
        // opened.
        if (requestCode == 20417 && resultCode == TCVideoCoverActivity.RESULT_COVER) {
            if (data != null) {
                coverPath = data.getStringExtra("coverPath");
            }
        }
        // A goods bean returned from the search screen is stored and shown at once in the goods
        // dialog.
        if (requestCode == 1120 && resultCode == 120) {
            beans = (SearchShopBean.ListBean) data.getSerializableExtra("goods");
            showGoodsDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only "music_message" events carry a MusicEvent payload; the old BGM is cleared in the
        // editor and wrapper before the new path is saved.
        if (event.flag.equals("music_message")) {
            mTXVideoEditer.setBGM(null);
            TCVideoEditerWrapper.getInstance().saveBGM(null);
            mBGMPath = ((MusicEvent) event.object).getPath();
            mBGMName = ((MusicEvent) event.object).getName();
            mBGMMusicId = ((MusicEvent) event.object).getMusic_id();
            TCVideoEditerWrapper.getInstance().saveBGM(mBGMPath);

            // An empty path means no music, so the trim button is dimmed and the BGM stays
            // cleared.
            if (TextUtils.isEmpty(mBGMPath)) {
                llMusicCut.setAlpha(0.6f);
                return;
            } else {
                llMusicCut.setAlpha(1.0f);
                int result = mTXVideoEditer.setBGM(mBGMPath);
                mTXVideoEditer.setBGMLoop(true);
                // A non-zero setBGM result means the file was rejected; the dialog says only MP3
                // or M4A audio is supported, and the method carries on.
                if (result != 0) {
                    DialogUtil.showDialog(this, "视频编辑失败", "背景音仅支持MP3格式或M4A音频",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                }
            }
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(mBGMPath);
                player.prepare();
                mBgmDuration = player.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                player.release();
            }
            // New music always starts untrimmed, e.g. a 180000 duration gives a slice from 0 to
            // 180000.
            mBGMStartTime = 0;
            mBgmEndTime = mBgmDuration;
            mTXVideoEditer.setBGMStartTime(0, mBgmDuration);
            // "is_cut" keeps the original sound adjustable at 50 next to the music; otherwise the
            // original sound is muted and its seek bar locked.
            if (!TextUtils.isEmpty(isCut)&&isCut.equals("is_cut")) {
                mTXVideoEditer.setVideoVolume(0.5f);
                SBVolumeOriginal.setProgress(50);
                SBVolumeOriginal.setCanScroll(true);
                mTXVideoEditer.setBGMVolume(0.5f);
                SBVolumebackground.setProgress(50);
                SBVolumebackground.setCanScroll(true);
            } else {
                mTXVideoEditer.setVideoVolume(0.0f);
                SBVolumeOriginal.setProgress(0);
                SBVolumeOriginal.setCanScroll(false);
                mTXVideoEditer.setBGMVolume(0.5f);
                SBVolumebackground.setProgress(50);
                SBVolumebackground.setCanScroll(true);
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            // Moves the trim panel's range back to match the new slice start and the clip length.
            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);

        }
    }

    private void initWorkLoadingProgress() {
        // Created lazily; its stop button cancels generation and resumes the preview loop.
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopGenerate();
                    restartPlay();
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
    }

    private void startGenerateVideo() {
        // Playback is stopped before the state becomes 8, because stopPlay ignores state 8.
        stopPlay();
        mCurrentState = 8;
        mVideoOutputPath = TCEditerUtil.generateVideoPath(this);
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        // Generation covers the whole clip from 0 to mVideoDuration, matching the range set in
        // initVideoCoverInfo.
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        mTXVideoEditer.setVideoGenerateListener(this);
        // -1 produces 720P output, with the custom bitrate applied only when it is non-zero; 0
        // gives 360P, 2 gives 540P and 3 gives 720P.
        if (mVideoResolution == -1) {
            if (mCustomBitrate != 0) {
                mTXVideoEditer.setVideoBitrate(mCustomBitrate);
            }
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
        } else if (mVideoResolution == 0) {
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_360P, mVideoOutputPath);
        } else if (mVideoResolution == 2) {
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_540P, mVideoOutputPath);
        } else if (mVideoResolution == 3) {
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
        }
    }

    private void stopGenerate() {
        // Acts only while generating, so repeated calls from onPause, phone calls and the stop
        // button have no extra effect.
        if (mCurrentState == 8) {
            mWorkLoadingProgress.dismiss();
            Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 0;
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same confirmation as the on-screen back button.
        back();
    }

    /**
     * 释放编辑器并清空编辑相关的单例与保存的音乐配置
     */
    private void clearConfig() {
        if (mTXVideoEditer != null) {
            // The generate listener is detached before release so no more callbacks reach this
            // activity after teardown.
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        TCVideoEditerWrapper.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();
        TCPasterViewInfoManager.getInstance().clear();
        TCMotionViewInfoManager.getInstance().clearMarkInfoList();
        TCTimeViewInfoManager.getInstance().clearEffect();
        TCStaticFilterViewInfoManager.getInstance().clearCurrentPosition();

        // Resets the same keys initData reads, so the next editing session starts without music.
        SPUtils.getInstance().put("music_id", "");
        SPUtils.getInstance().put("music_name", "");
        SPUtils.getInstance().put("music_path", "");
        SPUtils.getInstance().put("music_start_time", 0L);
        SPUtils.getInstance().put("music_end_time", 0L);
    }

    private void back() {
        // Leaving discards all edits, so the user must confirm first; cancelling only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tips)).setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearConfig();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void createThumbFile(final TXVideoEditConstants.TXGenerateResult result) {
        // 生成视频缩略图后进入发布页
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Returns null when the output file is missing or no frame can be read, and the
                // path then reaches the publish screen as null unless a cover was chosen.
                File file = new File(mVideoOutputPath);
                if (!file.exists()) {
                    return null;
                }
                Bitmap bitmap = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (bitmap == null) {
                    return null;
                }
                String mp4Path = file.getAbsolutePath();
                // Strips the extension, then nests the full path under the cache "txrtmp" folder,
                // e.g. "/a/b/v.mp4" gives "<cache>/txrtmp//a/b/v".
                int pos = mp4Path.lastIndexOf(".");
                if (pos != -1) {
                    mp4Path = mp4Path.substring(0, mp4Path.lastIndexOf("."));
                }
                String fileDir = getExternalCacheDir() + File.separator + "txrtmp" + File.separator + mp4Path;

                File fileDirExist = new File(fileDir);
                if (!fileDirExist.exists()) {
                    fileDirExist.mkdirs();
                }

                File tagFile = new File(fileDirExist, "thumbnail.jpg");
                try {
                    FileOutputStream fos = new FileOutputStream(tagFile);
                    // Writes the first-frame bitmap as a JPEG at quality 100; write errors are
                    // only logged and the path is still returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return tagFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {

                // For source type 3, the intermediate processed recording is deleted once the
                // output exists.
                if (mVideoFrom == 3) {
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                // A user-picked cover takes priority over the generated thumbnail.
                if (TextUtils.isEmpty(coverPath))
                    startPreviewActivity(result, path);
                else startPreviewActivity(result, coverPath);
            }
        }.execute();
    }

    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String path) {
        // Recorded parts are discarded because the generated file now holds the result.
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        mWorkLoadingProgress.dismiss();
        Intent intent = new Intent();
        PrefsHelper prefsHelper = new PrefsHelper(this);
        // The prefs setting chooses which publish screen receives the result through an implicit
        // action.
        if (prefsHelper.getVideoPushDir() == 0) {
            intent.setAction("com.valnovo.publishActivity");
        } else {
            intent.setAction("com.valnovo.publishNewActivity");
            intent.addCategory("android.intent.category.publishNewActivity");
        }
        intent.putExtra("mVideoPath", mVideoOutputPath);
        intent.putExtra("mCoverImagePath", path);
        intent.putExtra("mVideoDuration", mVideoDuration);
        // The goods bean may be null when no goods item was attached.
        intent.putExtra("shopID", beans);
        intent.putExtra("bgm_music_id", mBGMMusicId);
        startActivity(intent);
        // The editor is released and state cleared only after the publish intent is sent, and the
        // editor then closes.
        clearConfig();
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_previewBack) {//返回
            back();
        } else if (id == R.id.ll_record_add) {//商品
            // Without an attached goods item the search screen opens; otherwise the existing item
            // is shown in the dialog.
            if (beans == null) {
                Intent goods = new Intent();
                goods.putExtra("type", "video_tag");
                goods.setAction("com.valnovo.SearchInterfaceActivity");
                startActivityForResult(goods, 1120);
            } else showGoodsDialog();
        } else if (id == R.id.ll_music_cut) {//已添加背景音乐时才可剪切
            // Full alpha means a BGM is set, per previewBGM and onMessageEvent; dimmed at 0.6
            // means there is nothing to trim.
            if (llMusicCut.getAlpha() == 1f) {
                cutMusic(); //剪切音乐
            }
        } else if (id == R.id.ll_music_adjust) {//音量调节
        } else if (id == R.id.ll_music_choice) {//选择音乐
            chooseBGM();
        } else if (id == R.id.ll_record_effects) {//视频特效
            Intent intent = new Intent(this, TCVideoEffectActivity.class);
            intent.putExtra("fragment_type", 2);
            startActivityForResult(intent, 20416);
        } else if (id == R.id.ll_record_cover) {//视频封面
            Intent videoCover = new Intent(this, TCVideoCoverActivity.class);
            videoCover.putExtra("path", mRecordProcessedPath);//视频路径
            startActivityForResult(videoCover, 20417);
        } else if (id == R.id.ll_filter_record) {//视频滤镜
        } else if (id == R.id.ll_tags) {//视频标签
            // Preview is stopped before the sticker screen opens; onActivityResult re-initialises
            // the preview on return.
            stopPlay();
            Intent intent = new Intent(this, TCPasterActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.text_next_step) {//开始生成
            // Saved music settings are cleared before generation so they do not carry into a later
            // session.
            SPUtils.getInstance().put("music_id", "");
            SPUtils.getInstance().put("music_name", "");
            SPUtils.getInstance().put("music_path", "");
            SPUtils.getInstance().put("music_start_time", 0L);
            SPUtils.getInstance().put("music_end_time", 0L);
            startGenerateVideo();
        } else if (id == R.id.iv_music_confirm) {
            musicConfig();
        }
    }

    private void chooseBGM() {
        // Opens the music picker through an implicit action; new music is then handled in
        // onMessageEvent.
        Intent intent = new Intent();
        intent.setAction("com.valnovo.choosemusic");
        startActivityForResult(intent, 20415);
    }

    private void showGoodsDialog() {
        //商品弹窗
        if (baseTxDialog == null) {
            baseTxDialog = new BaseTxDialog.Builder()
                    .setCancelable(false)
                    .setContext(this)
                    .setLayoutId(R.layout.dialog_add_goods_view)
                    .setGravity(BaseTxDialog.DialogGravity.BOTTOM)
                    .setWidth(1.0)
                    .setOnDialogCallResult(new OnTXDialogCallResult() {
                        @Override
                        public void result(View view) {
                            dialogViewId(view);
                        }
                    })
                    .build();
        }
        baseTxDialog.show();
    }

    private void dialogViewId(View view) {
        tvGoodsName = view.findViewById(R.id.tv_goods_name);
        tvGoodsShopName = view.findViewById(R.id.tv_goods_shop_name);
        imgGoodsIcon = view.findViewById(R.id.img_goods_avatar);
        imgDeleteGoods = view.findViewById(R.id.img_delete_goods);
        imgCloseDialog = view.findViewById(R.id.img_close);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseTxDialog != null) {
                    baseTxDialog.dismiss();
                }
            }
        });
        imgDeleteGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseTxDialog != null) {
                    baseTxDialog.dismiss();
                }
                // Clearing beans makes the next goods tap open the search screen again and sends
                // no goods item to publish.
                beans = null;
            }
        });
        // Empty fields show as blank text, and an empty image URL is passed to Glide as an empty
        // string.
        tvGoodsName.setText(TextUtils.isEmpty(beans.getSku_name()) ? "" : beans.getSku_name());
        tvGoodsShopName.setText(TextUtils.isEmpty(beans.getSite_name()) ? "" : beans.getSite_name());
        Glide.with(this)
                .load(TextUtils.isEmpty(beans.getSku_image()) ? "" : beans.getSku_image())
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5))))
                .into(imgGoodsIcon);
    }

}
