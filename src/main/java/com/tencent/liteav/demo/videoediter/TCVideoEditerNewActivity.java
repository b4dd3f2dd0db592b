/*
 * Runs the second editing screen for a clip already loaded into the shared TCVideoEditerWrapper
 * editor. It loops a preview of the cut range, lets the user pick, trim and balance background
 * music, opens the effect, cover and sticker screens, and finally generates the output video.
 * initData takes the editor from the wrapper and the saved music choice from SPUtils, then
 * previewBGM applies that music and sets the volume sliders; onResume and onPause start and stop
 * the preview. mCurrentState is shared by preview, generation and the phone listener: startPlay
 * sets 1, stopPlay sets 4, startGenerateVideo sets 8, and finishing or cancelling a generation
 * sets 0. After a successful generation, a thumbnail is written in the background, the publish
 * screen is started, and clearConfig releases the editor and wipes the shared edit state.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.BarUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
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
 * Implements the wrapper's preview callbacks to loop playback, the editor's generate callbacks to
 * drive the progress dialog, and ObserverListener to receive a shop selection that is later passed
 * to the publish screen.
 */
public class TCVideoEditerNewActivity extends FragmentActivity implements View.OnClickListener,
        TCVideoEditerWrapper.TXVideoPreviewListenerWrapper,
        TXVideoEditer.TXVideoGenerateListener, ObserverListener {
    ImmersionBar immersionBar;

    private static final int REQUEST_CHOOSE_MUSIC = 20415;
    private static final int REQUEST_CHOOSE_MUSIC_EFFECT = 20416;
    private static final int REQUEST_CHOOSE_MUSIC_COVER = 20417;
    private static final int REQUEST_CODE_FILTER_RECORD = 1;

    /**
     * onActivityResult compares this value against the result code, not the request code, when the
     * cover screen returns.
     */
    private static final int REQUEST_BACK_COVER = 20418;

    private FrameLayout editerFlVideo;
    private ImageView ivPreviewBack;
    private LinearLayout llMusicCut;
    private LinearLayout llMusicAdjust;
    private LinearLayout llMusicChoice;
    private LinearLayout llRecordEffects;
    private LinearLayout llRecordCover;
    private LinearLayout llFilterRecord;
    private LinearLayout llTopMusicCtrl;
    private LinearLayout llTags;

    private TextView textNextStep;

    /**
     * Read from the intent extra "resolution", default -1. startGenerateVideo maps -1 to preset 3
     * plus the optional custom bitrate, and maps 0, 2 and 3 to the preset with the same number.
     */
    private int mVideoResolution;

    /**
     * Intent extra "type", default 4. When it equals 3, the processed record file is deleted once
     * the thumbnail step finishes.
     */
    private int mVideoFrom;

    private VideoWorkProgressFragment mWorkLoadingProgress;

    /**
     * Values set in this class: 1 after startPlay, 4 after stopPlay, 8 during generation, and 0
     * after generation ends or is cancelled. stopPlay, stopGenerate and the phone listener branch
     * on these values.
     */
    private int mCurrentState = 0;

    /**
     * Stops preview and cancels any running generation when a call rings or is answered, and
     * restarts preview when the line goes idle. The activity is held weakly, so this registration
     * does not keep a finished activity alive; after the activity is collected, callbacks return
     * at once.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TCVideoEditerNewActivity> mEditer;

        public TXPhoneStateListener(TCVideoEditerNewActivity editer) {
            mEditer = new WeakReference<>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TCVideoEditerNewActivity activity = mEditer.get();
            if (activity == null) {
                return;
            }

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("lyj", "onCallStateChanged restartPlay");
                    activity.restartPlay();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 来电或者接电话 停止合成和播放
                    if (activity.mCurrentState == 8) {
                        activity.stopGenerate();
                    }
                    Log.e("lyj", "onCallStateChanged stopPlay");
                    activity.stopPlay();
                    break;
            }
        }
    }

    /**
     * Created once in initPhoneListener and unregistered with LISTEN_NONE in onDestroy.
     */
    private TXPhoneStateListener mPhoneListener;
    private TXVideoEditer mTXVideoEditer;
    private KeyguardManager mKeyguardManager;

    private RelativeLayout rlEditMusic;
    private TidalPatAdjustSeekBar SBVolumeOriginal;
    private TidalPatAdjustSeekBar SBVolumebackground;
    private TCBGMRecordPannel tcEditBgmPannel;
    private RelativeLayout rlBottomCtrl;
    private ImageView ivMusicConfirm;
    /**
     * Set by startGenerateVideo, then read by createThumbFile and startPreviewActivity after
     * generation completes.
     */
    private String mVideoOutputPath;
    /**
     * Length in ms of the range being edited. initData resets the cut to run from 0 to this value,
     * and every preview and generation uses it as the end time.
     */
    private long mVideoDuration;

    private int mCustomBitrate;

    /**
     * mBGMStartTime and mBgmEndTime are loaded from SPUtils in initData, updated by the range
     * panel listener, and reset to the whole track when new music arrives in onMessageEvent.
     */
    private long mBGMStartTime;
    private long mBgmEndTime;
    /**
     * Track length in ms, read with a MediaPlayer. If reading throws, the previous value is kept.
     */
    private int mBgmDuration;
    private String mBGMMusicId;
    private String mBGMName;
    private String mBGMPath;
    /**
     * Taken from the intent extra "key_video_editer_cut". previewBGM overwrites it with "is_cut"
     * when there is no saved music, and onMessageEvent then keeps the original audio at half
     * volume instead of muting it.
     */
    private String isCut = "";

    /**
     * Passed to the cover screen as "path", and deleted after generation when mVideoFrom is 3.
     */
    private String mRecordProcessedPath;
    /**
     * Set only when the cover screen returns; when non-empty, it replaces the generated thumbnail
     * as the published cover.
     */
    private String coverPath;

    private ImageView ivMusicUserHead;
    private View viewIndex;
    /**
     * Replaced by observerUpData on action 1029 and sent to the publish screen as "shopID".
     */
    private SearchShopBean.ListBean beans = new SearchShopBean.ListBean();

    /**
     * Order matters here: the layout must be set before initView looks up views, listeners must be
     * attached before initData configures the editor through those views, and EventBus is
     * registered last, so a music event is handled only after mTXVideoEditer has been read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        setContentView(R.layout.activity_video_editer_new);
        ObserverManager.getInstance().add(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up every view the class uses. viewIndex is given the status bar height so that the
     * content starts below the immersive bar.
     */
    private void initView() {
        editerFlVideo = (FrameLayout) findViewById(R.id.editer_fl_video);
        ivPreviewBack = (ImageView) findViewById(R.id.iv_previewBack);
        llMusicCut = (LinearLayout) findViewById(R.id.ll_music_cut);
        llMusicAdjust = (LinearLayout) findViewById(R.id.ll_music_adjust);
        llMusicChoice = (LinearLayout) findViewById(R.id.ll_music_choice);
        llRecordEffects = (LinearLayout) findViewById(R.id.ll_record_effects);
        llRecordCover = (LinearLayout) findViewById(R.id.ll_record_cover);
        llFilterRecord = (LinearLayout) findViewById(R.id.ll_filter_record);
        llTopMusicCtrl = (LinearLayout) findViewById(R.id.ll_top_music_ctrl);
        llTags = (LinearLayout) findViewById(R.id.ll_tags);

        textNextStep = (TextView) findViewById(R.id.text_next_step);
        ivMusicUserHead = findViewById(R.id.iv_music_user_head);
        tcEditBgmPannel = (TCBGMRecordPannel) findViewById(R.id.tc_edit_bgm_pannel);
        rlBottomCtrl = (RelativeLayout) findViewById(R.id.rl_bottom_ctrl);
        ivMusicConfirm = (ImageView) findViewById(R.id.iv_music_confirm);
        rlEditMusic = (RelativeLayout) findViewById(R.id.rl_edit_music);
        SBVolumeOriginal = (TidalPatAdjustSeekBar) findViewById(R.id.seek_bar_volume_original);
        SBVolumebackground = (TidalPatAdjustSeekBar) findViewById(R.id.seek_bar_volume_background);


        viewIndex = findViewById(R.id.view_index);
        ViewGroup.LayoutParams layoutParams = viewIndex.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        viewIndex.setLayoutParams(layoutParams);

    }

    /**
     * Routes clicks to onClick, registers the phone listener, and wires the two volume sliders and
     * the music range panel to the editor.
     */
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

        initPhoneListener();
        // Each slider position is divided by 100 to get an editor volume, so position 50 sends
        // 0.5f and position 0 sends 0.0f. Nothing happens until mTXVideoEditer is set.
        SBVolumeOriginal.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int position) {
                if (mTXVideoEditer != null) {
                    if (position != 0)
                        mTXVideoEditer.setVideoVolume(position / 100f);
                    else
                        mTXVideoEditer.setVideoVolume(0.0f);
                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int position) {

            }
        });
        SBVolumebackground.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int position) {
                if (mTXVideoEditer != null) {
                    if (position != 0)
                        mTXVideoEditer.setBGMVolume(position / 100f);
                    else
                        mTXVideoEditer.setBGMVolume(0.0f);
                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int newPos) {
            }
        });

        // A range change is stored and pushed to the editor only when mTXVideoEditer exists.
        // Confirming calls cutMusic, which toggles the panel and so hides it while it is shown.
        tcEditBgmPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTime, long endTime) {
                LogUtils.eTag("=====", "startTime=>" + startTime + ",endTime=>" + endTime);
                if (mTXVideoEditer != null) {

                    mBGMStartTime = startTime;
                    mBgmEndTime = endTime;
                    mTXVideoEditer.setBGMStartTime(startTime, endTime);
                }
            }

            @Override
            public void onClickConfirm() {
                cutMusic();
            }
        });
    }


    /**
     * Restores the earlier music choice from SPUtils, then takes the editor prepared by the
     * wrapper. If the editor or its video info is missing, a toast is shown and the screen
     * finishes without binding the preview.
     */
    private void initData() {

        mBGMMusicId = SPUtils.getInstance().getString("music_id", "");
        mBGMName = SPUtils.getInstance().getString("music_name", "");
        mBGMPath = SPUtils.getInstance().getString("music_path", "");
        mBGMStartTime = SPUtils.getInstance().getLong("music_start_time", 0);
        mBgmEndTime = SPUtils.getInstance().getLong("music_end_time", 0);

        TCVideoEditerWrapper editerWrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = editerWrapper.getEditer();
        if (mTXVideoEditer == null || editerWrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            long start = 0;   //视频源的编剪的起始点
            long timl = 0;    //视频源的编剪的长度
            start = editerWrapper.getCutterStartTime();
            // For example, a cutter range of 2000 to 9000 ms gives 7000. When the start and end
            // are equal, the full clip duration from the video info is used instead.
            timl = editerWrapper.getCutterEndTime() - start;
            if (timl != 0) {
                mVideoDuration = timl;
            } else {
                mVideoDuration = editerWrapper.getTXVideoInfo().duration;
            }
            //设置剪切的起始时间
            mTXVideoEditer.setCutFromTime(0, mVideoDuration);
            // The wrapper's cutter range is reset to match the editor, so both treat the clip as
            // running from 0 to mVideoDuration.
            editerWrapper.setCutterStartTime(0, mVideoDuration);

            mVideoResolution = getIntent().getIntExtra("resolution", -1);
            mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
            mVideoFrom = getIntent().getIntExtra("type", 4);
            mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");
            isCut = getIntent().getStringExtra("key_video_editer_cut");

            // Read in onResume to skip starting the preview while the keyguard restricts input.
            mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

            // The preview view is bound before previewBGM so that the music settings apply to the
            // initialised editor.
            initPlayerLayout();
            previewBGM();
        }

    }

    /**
     * Always clears any previous BGM first. With saved music, it plays the track looped over the
     * saved range at half volume, mutes the original audio and locks its slider. Without music, it
     * marks isCut as "is_cut", dims the cut button, keeps the original audio at 0.5 and locks the
     * music slider.
     */
    private void previewBGM() {
        mTXVideoEditer.setBGM(null);
        if (!TextUtils.isEmpty(mBGMPath)) {
            llMusicCut.setAlpha(1);
            mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);//音频循环
            mTXVideoEditer.setBGMStartTime(mBGMStartTime, mBgmEndTime);
            mTXVideoEditer.setBGMVolume(0.5f);//设置音量大小
            mTXVideoEditer.setVideoVolume(0);
            mTXVideoEditer.setBGMAtVideoTime(0);
            //获得bgm的时长
            // The MediaPlayer is used only to read the track length. If it throws IOException,
            // mBgmDuration keeps its previous value, which is 0 on first use.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mBGMPath);
                mediaPlayer.prepare();
                mBgmDuration = mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            SBVolumeOriginal.setCanScroll(false);
            SBVolumeOriginal.setProgress(0.0f);//设置seekbar进度
            SBVolumebackground.setCanScroll(true);
            SBVolumebackground.setProgress(50.0f);//设置seekbar进度
            // The panel is positioned from the saved start, with mVideoDuration as the second
            // argument rather than mBgmEndTime.
            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        } else {
            isCut = "is_cut";
            llMusicCut.setAlpha(0.6f);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0.5f);
            SBVolumeOriginal.setCanScroll(true);
            SBVolumeOriginal.setProgress(50.0f);//设置seekbar进度
            SBVolumebackground.setCanScroll(false);
            SBVolumebackground.setProgress(50.0f);//设置seekbar进度
        }
    }

    /**
     * After confirmation, drops the music path and the editor's BGM, restarts preview, and then
     * sets the original video volume to 0 once playback has restarted.
     */
    private void prepareToDeleteBGM() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setCancelable(false).setMessage("确定清除已添加的背景音乐？");
        builder.setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mBGMPath = null;
                mTXVideoEditer.setBGM(null);
                restartPlay();
                mTXVideoEditer.setVideoVolume(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Toggles the volume panel. isShown is read again after the first change, so the bottom bar,
     * top bar and back button each take the opposite visibility of rlEditMusic.
     */
    private void musicConfig() {
        rlEditMusic.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        rlBottomCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);

    }

    /**
     * When showing the panel, its range slider slides up from its own height to 0 over 300 ms.
     * Before the first layout that height is 0, so 200dp is used as the starting offset.
     */
    private void cutMusic() {
        if (!tcEditBgmPannel.isShown()) {
            tcEditBgmPannel.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(tcEditBgmPannel.getRangeSlider(), View.TRANSLATION_Y,
                            tcEditBgmPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200) : tcEditBgmPannel.getRangeSlider().getHeight(), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();

        } else {
            tcEditBgmPannel.setVisibility(View.GONE);
        }
        // Uses the same pattern as musicConfig: the surrounding controls are hidden while the
        // range panel is visible and shown again when it is hidden.
        rlBottomCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);

    }


    /**
     * The null check keeps a single listener registered for call state, even if this method runs
     * more than once.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Loops the preview by stopping it and starting again from 0 when the range ends.
     */
    @Override
    public void onPreviewFinishedWrapper() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    @Override
    public void onPreviewProgressWrapper(int time) {

    }


    /**
     * The editor reports progress as a 0..1 fraction, which is scaled to a percent on the UI
     * thread; for example, 0.37 shows as 37.
     */
    @Override
    public void onGenerateProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWorkLoadingProgress.setProgress((int) (progress * 100));
            }
        });
    }

    /**
     * On success, effect state is cleared and the progress dialog stays open until
     * startPreviewActivity dismisses it. On failure, the message is shown and the dialog is
     * dismissed if generation is still marked as running. In both cases the state returns to 0.
     */
    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    EffectEditer.getInstance().clear();
                    createThumbFile(result);
                } else {
                    Toast.makeText(TCVideoEditerNewActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                    if (mCurrentState == 8) {
                        mWorkLoadingProgress.dismiss();
                    }
                }
                int ret = result.retCode;
                mCurrentState = 0;
            }
        });
    }

    /**
     * Only action 1029 is handled; its object is cast to ListBean and kept for the publish screen.
     */
    @Override
    public void observerUpData(int action, String msg, Object obj) {
        switch (action) {
            case 1029:
                SearchShopBean.ListBean bean = new SearchShopBean.ListBean();
                beans = (SearchShopBean.ListBean) obj;
                break;
            default:
                break;
        }
    }

    /**
     * The preview listener is added again on every resume because onPause removes it. Playback
     * restarts only when the keyguard is not restricting input.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }

    /**
     * Leaving the screen stops the preview and also cancels a generation that is in progress.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();

        if (mCurrentState == 8) {
            stopGenerate();
        }
    }

    /**
     * Releases the three registrations made in this class: the observer, EventBus, and the
     * call-state listener, which is switched off with LISTEN_NONE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 初始化播放视图
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = editerFlVideo;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_SCREEN;
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * 重新开始视频预览
     */
    public void restartPlay() {
        stopPlay();   //先停止再开始
        startPlay(0, mVideoDuration);
    }

    /**
     * 开始视频预览
     */
    public void startPlay(long start, long end) {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.startPlayFromTime(start, end);
            mCurrentState = 1;
        }
    }

    /**
     * 停止视频预览
     */
    public void stopPlay() {
        if (mCurrentState == 2 || mCurrentState == 1 || mCurrentState == 4 || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }


    /**
     * Rebinds the preview for every returning request. The cover path is taken only for the cover
     * request when the result code is REQUEST_BACK_COVER and data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initPlayerLayout();

        if (requestCode == REQUEST_CHOOSE_MUSIC_COVER && resultCode == REQUEST_BACK_COVER) {
            if (data != null) {
                coverPath = data.getStringExtra("coverPath");
            }
        }
    }

    /**
     * 选择背景音乐回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("music_message")) {
            mTXVideoEditer.setBGM(null);
            TCVideoEditerWrapper.getInstance().saveBGM(null);
            mBGMPath = ((MusicEvent) event.object).getPath();
            mBGMName = ((MusicEvent) event.object).getName();
            mBGMMusicId = ((MusicEvent) event.object).getMusic_id();

            TCVideoEditerWrapper.getInstance().saveBGM(mBGMPath);
            if (TextUtils.isEmpty(mBGMPath)) {
                llMusicCut.setAlpha(0.6f);
            } else {
                llMusicCut.setAlpha(1);
                int result = mTXVideoEditer.setBGM(mBGMPath);

                mTXVideoEditer.setBGMLoop(true);
                // A non-zero return from setBGM shows the format dialog, but the code below still
                // reads the duration and applies the range and volumes.
                if (result != 0) {
                    DialogUtil.showDialog(this, "视频编辑失败", "背景音仅支持MP3格式或M4A音频", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }
                //获得bgm的时长
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(mBGMPath);
                    mediaPlayer.prepare();
                    mBgmDuration = mediaPlayer.getDuration();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                }
                //设置音乐裁剪
                mBGMStartTime = 0;
                mBgmEndTime = mBgmDuration;
                mTXVideoEditer.setBGMStartTime(0, mBgmDuration);
                // When there was no music at start ("is_cut"), both sources stay at 0.5 and both
                // sliders stay movable. Otherwise the original audio is muted and its slider is
                // locked.
                if (!TextUtils.isEmpty(isCut) && isCut.equals("is_cut")) {
                    mTXVideoEditer.setVideoVolume(0.5f);
                    SBVolumeOriginal.setProgress(50f);//设置seekbar进度
                    SBVolumeOriginal.setCanScroll(true);
                    mTXVideoEditer.setBGMVolume(0.5f);
                    SBVolumebackground.setProgress(50f);//设置seekbar进度
                    SBVolumebackground.setCanScroll(true);
                } else {
                    mTXVideoEditer.setVideoVolume(0);
                    SBVolumeOriginal.setProgress(0.0f);//设置seekbar进度
                    SBVolumeOriginal.setCanScroll(false);
                    mTXVideoEditer.setBGMVolume(0.5f);
                    SBVolumebackground.setProgress(50f);//设置seekbar进度
                    SBVolumebackground.setCanScroll(true);
                }
                tcEditBgmPannel.setBgmDuration(mBgmDuration);
                tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
            }
        }
    }


    /**
     * Creates the dialog once. Its stop button cancels the generation and then restarts the
     * preview.
     */
    private void initWorkLoadingProgress() {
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


    /**
     * stopPlay must run before the state becomes 8, because it checks the state and would
     * otherwise skip stopping the preview. The dialog is not cancelable, so its stop button,
     * onPause or a phone call are the only ways to end generation early.
     */
    private void startGenerateVideo() {
        stopPlay();
        mCurrentState = 8;
        mVideoOutputPath = TCEditerUtil.generateVideoPath(TCVideoEditerNewActivity.this);
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");

        mTXVideoEditer.setCutFromTime(0, mVideoDuration);

        // 设置监听
        mTXVideoEditer.setVideoGenerateListener(this);
        // 分辨率未指定时按自定义码率生成
        if (mVideoResolution == -1) {
            // The custom bitrate is applied only when the intent extra was non-zero; otherwise
            // preset 3 is generated without setting a bitrate.
            if (mCustomBitrate != 0) {
                mTXVideoEditer.setVideoBitrate(mCustomBitrate);
            }
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        } else if (mVideoResolution == 0) {
            mTXVideoEditer.generateVideo(0, mVideoOutputPath);
        } else if (mVideoResolution == 2) {
            mTXVideoEditer.generateVideo(2, mVideoOutputPath);
        } else if (mVideoResolution == 3) {
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        }
    }

    // 停止视频合成
    private void stopGenerate() {
        if (mCurrentState == 8) {
            mWorkLoadingProgress.dismiss();
            Toast.makeText(this, getString(R.string.cancel) + getString(R.string.video_creating1), Toast.LENGTH_SHORT).show();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 0;
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
    }

    /**
     * Sends the system back action through the same confirmation dialog as the on-screen back
     * button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Removes the generate listener, releases the editor, clears the wrapper and every effect
     * manager, and blanks the saved music keys. After this, the shared editor is gone, so the
     * method is only called just before finish.
     */
    private void clearConfig() {
        if (mTXVideoEditer != null) {
            // 移除视频合成listener
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        TCVideoEditerWrapper.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();
        TCPasterViewInfoManager.getInstance().clear();
        TCMotionViewInfoManager.getInstance().clearMarkInfoList();
        TCTimeViewInfoManager.getInstance().clearEffect();
        TCStaticFilterViewInfoManager.getInstance().clearCurrentPosition();
        SPUtils.getInstance().put("music_id", "");
        SPUtils.getInstance().put("music_name", "");
        SPUtils.getInstance().put("music_path", "");
        SPUtils.getInstance().put("music_start_time", 0L);
        SPUtils.getInstance().put("music_end_time", 0L);
    }

    /**
     * Asks for confirmation before discarding the edit. Confirming clears all shared state and
     * closes the screen, while cancelling only closes the dialog.
     */
    private void back() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TCVideoEditerNewActivity.this);
        builder.setTitle(getString(R.string.tips)).setCancelable(false).setMessage(R.string.confirm_cancel_edit_content);
        builder.setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearConfig();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 创建封面图片
     */
    private void createThumbFile(final TXVideoEditConstants.TXGenerateResult result) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File file = new File(mVideoOutputPath);
                if (!file.exists())
                    return null;

                Bitmap bitmap = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (null == bitmap)
                    return null;
                String fileName = file.getAbsolutePath();
                if (fileName.lastIndexOf(".") != -1)
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                String folder = getExternalCacheDir() + File.separator + "txrtmp" + File.separator + fileName;

                file = new File(folder);
                if (!file.exists())
                    file.mkdirs();

                file = new File(folder, "thumbnail.jpg");

                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }

                return file.getAbsolutePath();
            }

            // A cover chosen on the cover screen takes priority over the generated thumbnail, and
            // thumbFile may be null when no frame was written.
            @Override
            protected void onPostExecute(String thumbFile) {
                //删除裁剪产生的视频
                if (mVideoFrom == 3) {
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                if (TextUtils.isEmpty(coverPath)) {
                    startPreviewActivity(result, thumbFile);
                } else {
                    startPreviewActivity(result, coverPath);

                }
            }
        }.execute();
    }

    /**
     * Deletes all recorded parts and dismisses the progress dialog. It then starts one of two
     * publish actions, chosen by whether the video push dir preference is 0, passing the video
     * path, cover, duration, shop and music id. Finally it clears all shared state and finishes.
     */
    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String thumbFile) {
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        mWorkLoadingProgress.dismiss();
        Intent intent = new Intent();

        PrefsHelper prefsHelper = new PrefsHelper(this);
        if (prefsHelper.getVideoPushDir() == 0) {
            intent.setAction("com.valnovo.publishActivity");
        } else {
            intent.setAction("com.valnovo.publishNewActivity");
        }

        intent.putExtra("mVideoPath", mVideoOutputPath);//视频路径
        intent.putExtra("mCoverImagePath", thumbFile);//封面路径
        intent.putExtra("mVideoDuration", mVideoDuration);//视频时长
        intent.putExtra("shopID", beans);

        intent.putExtra("bgm_music_id", mBGMMusicId);//背景音乐id

        startActivity(intent);

        clearConfig();
        finish();

    }

    /**
     * Dispatches clicks by view id. The effect, cover and sticker screens are started for a
     * result, and onActivityResult rebinds the preview when each one returns.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_previewBack) {//                返回

            back();
        } else if (id == R.id.ll_music_cut) {// 音乐裁剪
            // The alpha acts as an enabled flag: it is set to 1 only when a music path was
            // applied, and to 0.6 otherwise.
            if (llMusicCut.getAlpha() == 1)//1可用
                cutMusic();
        } else if (id == R.id.ll_music_adjust) {// 音乐调节

            musicConfig();
        } else if (id == R.id.ll_music_choice) {// 音乐选择

            chooseBGM();
        } else if (id == R.id.ll_record_effects) {// 变速特效

            Intent videoEffect = new Intent(TCVideoEditerNewActivity.this, TCVideoEffectActivity.class);
            videoEffect.putExtra("fragment_type", 2);
            startActivityForResult(videoEffect, REQUEST_CHOOSE_MUSIC_EFFECT);
        } else if (id == R.id.ll_record_cover) {// 选择封面

            Intent videoCover = new Intent(TCVideoEditerNewActivity.this, TCVideoCoverActivity.class);
            videoCover.putExtra("path", mRecordProcessedPath);//视频路径
            videoCover.putExtra("fragment_type", 7);
            startActivityForResult(videoCover, REQUEST_CHOOSE_MUSIC_COVER);
        } else if (id == R.id.ll_tags) {// 标签

            // The preview is stopped before opening the sticker screen, which uses the shared
            // editor.
            stopPlay();
            Intent intent = new Intent(this, TCPasterActivity.class);
            startActivityForResult(intent, REQUEST_CODE_FILTER_RECORD);
        } else if (id == R.id.text_next_step) {
            // The saved music keys are blanked before generation. The choice is already held by
            // the editor, and a later initData would start without music.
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

    /**
     * The selected track comes back through EventBus in onMessageEvent; onActivityResult does not
     * read a result for REQUEST_CHOOSE_MUSIC.
     */
    private void chooseBGM() {
        Intent intent = new Intent();
        intent.setAction("com.valnovo.choosemusic");
        startActivityForResult(intent, REQUEST_CHOOSE_MUSIC);
    }

}
