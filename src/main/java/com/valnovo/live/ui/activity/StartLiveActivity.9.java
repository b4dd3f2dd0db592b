package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.LianmaiDialog;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.LrcRow;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.GaoBaiEvent;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SettingSoundEffectDialog;
import com.valnovo.live.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.MD5Util;
import com.valnovo.live.utils.lrc.DefaultLrcBuilder;
import com.valnovo.live.view.DialogLiveGame;
import com.valnovo.live.view.RecordLrcView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    /**
     * Mirroring starts on and only takes effect while the front camera is active.
     */
    private boolean isMirroring = true;
    private boolean isFrontCamera = true;
    private int mScreenWidth;
    //下载lrc任务管理器
    private DownloadTask mDownloadTask;
    //歌词路径、音乐链接、音乐id
    private String mMusicLrc, mMusicLink, musicId;

    private V2TXLivePusher mLivePusher;
    private boolean countdown = false;
    private RecordLrcView mRecordLrcView;
    private boolean mIsPlaying = false;
    private boolean mIsMusicReset = true;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    private LianmaiDialog lianmaiDialog;
    /**
     * Starts as "1", the hd code used by the resolution dialog.
     */
    private String sharpness="1";
    private List<GameBean> gameBeanList;


    private void initDownLrcTask(MusicRespone respone) {
        this.mMusicLink = respone.getLink();
        this.mMusicLrc = respone.getLrc();
        // An empty lyric value, or one not starting with "http", shows the "no lyrics" text. A
        // non-empty value still goes on to the download below.
        if ((TextUtils.isEmpty(mMusicLrc) || !mMusicLrc.startsWith("http")) && mRecordLrcView != null) {
            mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
        }
        if (TextUtils.isEmpty(mMusicLink)) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.music_address_error));
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }
        // Here the music link is known to be non-empty, so with no lyric URL the music is still
        // handed to the view, just without lyrics.
        if (TextUtils.isEmpty(mMusicLrc) && !TextUtils.isEmpty(mMusicLink)) {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
            return;
        }
        GetRequest<File> request = OkGo.get(mMusicLrc);
        // The saved file is named by the MD5 of the lyric URL, so the same URL always maps to the
        // same file name.
        String fileName = MD5Util.encode(mMusicLrc);
        // Only one lyric download is kept at a time: the previous task is removed before a new one
        // is registered under the same "lrc" tag.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        mDownloadTask = OkDownload.request("lrc", request).save().register(new DownloadListener("lrc") {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.VISIBLE);
                    mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
                    mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                }
                LogUtils.wTag("event", "onError");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                String content = getFileContent(file);
                List<LrcRow> lrcRows = new DefaultLrcBuilder().getLrcRows(content);
                // Iterate the original list and remove from the copy, so removing rows with empty
                // text never alters the list being looped over.
                List<LrcRow> newRows = new ArrayList<>(lrcRows);
                for (LrcRow row : lrcRows) {
                    if (TextUtils.isEmpty(row.content)) {
                        newRows.remove(row);
                    }
                }
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setLrcRows(newRows);
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                LogUtils.wTag("event", "onFinish");
            }

            @Override
            public void onRemove(Progress progress) {

            }
        }).fileName(fileName).save();
        mDownloadTask.start();
    }

    /**
     * Returns whatever was read before a failure: "" if the file cannot be opened, or the lines
     * read so far if reading stops partway. Each line gets a trailing "\n", so two lines "a" and
     * "b" give "a\nb\n". Text is decoded with the platform default charset.
     */
    public static String getFileContent(File file) {
        String content = "";
        try {
            InputStream instream = new FileInputStream(file);
            InputStreamReader inputreader
                    = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            return content;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return content;
    }

    private void musicLrcReport() {
        Map<String, Object> params = new HashMap<>();
        params.put("music_id", musicId);
        // On success the lyric feedback dialog is shown. Errors are ignored.
        AppApiService.getInstance().getMusicLrcReport(params, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                StartLiveActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                SongLrcFeekBackDialog dialog = new SongLrcFeekBackDialog();
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }else {
                    dialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //@$ 互动游戏 start @$

    private void getGame() {
        Map<String, Object> params = new HashMap<>();
        // 1 asks for the voice-room game list and 0 for the normal live-room list.
        params.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance().getGameList(params,
                new NetObserver<BaseResponse<ArrayList<GameBean>>>(this,false) {
                    @Override
                    public void disposable(Disposable d) {
                        StartLiveActivity.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<GameBean>> entity) {
                        // Replaces the cached list used when building the settings bundles.
                        gameBeanList = entity.getData();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GaoBaiEvent event) {
        showGaobaoDialog(event.getUrl());
    }

    private void showGaobaoDialog(String url) {
        DialogLiveGame dialogLiveGame = new DialogLiveGame(this);
        dialogLiveGame.show();
        dialogLiveGame.setUrl(url);
    }

    //@$ 互动游戏 end @$

    protected void showSetDialog() {
        // In a voice room the settings open as a separate activity instead of the dialog below.
        if (isHiChat) {
            Bundle bundle=new Bundle();
            // The game list may still be null if the request in getGame has not returned yet.
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("room_id", roomId);
            startActivity(HiChatMoreFunActivity.class,bundle);
            return;
        }
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        // Opening while already shown closes the dialog, so the same button toggles it.
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("userType", "Anchor");
            // A 50/50 draw: nextInt(2) yields 0 or 1, so this flag is true about half the time
            // each time the dialog opens.
            bundle.putBoolean("connectVoice", new Random().nextInt(2) == 0);
            bundle.putBoolean("isHiChat", isHiChat);
            bundle.putString("roomId", roomId);
            setDialogFragment.setArguments(bundle);
            setDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(Object obj) {
                    // 选中游戏后带上令牌和房间号打开游戏页
                    if (obj instanceof GameBean) {
                        // The anchor URL must already carry a query string, since the parameters
                        // are appended with "&". The same access token is sent as both token and
                        // access_token.
                        String url = String.format("%s&token=%s&access_token=%s&room_id=%s",
                                ((GameBean) obj).getAnchor_url(), MyApplication.getInstance().getAccessToken(),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        showGaobaoDialog(url);
                    }
                }

                @Override
                public void onComplete(String flag) {
                    switch (flag) {
                        case "set.cameraSwitch":
                            tabCameraSwitch();
                            break;
                        case "set.resolution":
                            showResolutionDialog();
                            break;
                        case "set.mirroring":
                            if (mLivePusher != null) {
                                // Mirroring can only be toggled on the front camera. The back
                                // camera is left unmirrored.
                                if (isFrontCamera) {
                                    isMirroring = !isMirroring;
                                    mLivePusher.setEncoderMirror(isMirroring);
                                    if (isMirroring) {
                                        MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.as_what_you_see));
                                    } else {
                                        MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.opposite_what_you_see));
                                    }
                                } else {
                                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.camera_cannot_mirroring));
                                }
                            }
                            break;
                        case "set.share":
                            onShare();
                            break;
                        case "set.roomSet":
                            showRoomSetDialog();
                            break;
                        case "set.manage":
                            showManagePopwindow();
                            break;
                        case "set.flashlight":
                            // The stored flag is applied as "1" torch on and "0" torch off. Any
                            // other value, including empty, leaves the torch as it is.
                            String flashlight = AppConfig.getAppConfig().get(StartLiveActivity.this, "set.flashlight");
                            if (!TextUtils.isEmpty(flashlight) && flashlight.equals("1")) {
                                if (mLivePusher != null) {
                                    mLivePusher.getDeviceManager().enableCameraTorch(true);
                                }
                            } else if (!TextUtils.isEmpty(flashlight) && flashlight.equals("0")) {
                                if (mLivePusher != null) {
                                    mLivePusher.getDeviceManager().enableCameraTorch(false);
                                }
                            }
                            break;
                        case "set.liveMute":
                            // "1" resumes the pushed audio and "0" pauses it. Any other value
                            // changes nothing.
                            String liveMute = AppConfig.getAppConfig().get(StartLiveActivity.this, "set.liveMute");
                            if (!TextUtils.isEmpty(liveMute) && liveMute.equals("1")) {
                                if (mLivePusher != null) {
                                    mLivePusher.resumeAudio();
                                }
                            } else if (!TextUtils.isEmpty(liveMute) && liveMute.equals("0")) {
                                if (mLivePusher != null) {
                                    mLivePusher.pauseAudio();
                                }
                            }
                            break;
                        case "set.connect":
                            showLianmaiDialog();
                            break;
                        case "set.tv_send_msg":
                            showPmDialog();
                            break;
                        case "set.music":
                            setMusic();
                            break;
                        case "set.sound_effect": {
                            // This case only takes a snapshot from the pusher. Nothing here opens
                            // the sound-effect panel, which takes a Bitmap.
                            mLivePusher.snapshot();
                        }
                        break;
                        case "set.closeLive":
                            // Closing is ignored while the countdown is running.
                            if (!countdown) {
                                onClickGoBack();
                            }
                            break;
                        case "set.tv_shotscreen":
                            requestCapturePermission();
                            break;
                        default:
                            break;
                    }
                }
            });
            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    private void setMusic() {
        if (mIsPlaying) {
            new MessageDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setCancelColor(0xFF808080)
                    .setWidth((int) (mScreenWidth * 0.9))
                    .setConfirm(StringUtils.getString(R.string.confirm))
                    .setCancel(StringUtils.getString(R.string.cancel))
                    .setTitle(StringUtils.getString(R.string.notifyTitle))
                    .setMessage(StringUtils.getString(R.string.quit_and_reselect_song))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            // Music id 10 is the same id used for volume and pitch in the
                            // sound-effect panel. Playback is stopped and the lyrics hidden before
                            // the song picker opens.
                            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
                            if (mRecordLrcView != null) {
                                mRecordLrcView.setVisibility(View.GONE);
                            }
                            startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            startActivity(new Intent(this, KSingActivity.class));
        }
    }

    private void tabCameraSwitch() {
        if (mLivePusher != null) {
            this.isFrontCamera = !isFrontCamera;
            mLivePusher.getDeviceManager().switchCamera(this.isFrontCamera);
            // Switching cameras keeps the user's mirror choice for the front camera and forces the
            // back camera unmirrored, without changing isMirroring.
            if (isFrontCamera) {
                mLivePusher.setEncoderMirror(isMirroring);
            } else {
                mLivePusher.setEncoderMirror(false);
            }
        }
    }


    private void showLianmaiDialog() {
        lianmaiDialog = new LianmaiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        lianmaiDialog.setArguments(bundle);
        if (!lianmaiDialog.isAdded() && !lianmaiDialog.isVisible()) {
            lianmaiDialog.show(getSupportFragmentManager(), LianmaiDialog.class.getSimpleName());
        } else {
            lianmaiDialog.dismissAllowingStateLoss();

        }
    }

    /*切换清晰度*/
    protected void showResolutionDialog() {
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            // Sharpness codes are "0" for sd, "1" for hd and "2" for fhd. The chosen code is kept
            // in the field and stored under "sharpness". Unknown flags change nothing.
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "sd":
                        sharpness = "0";
                        onPush(true,StringUtils.getString(R.string.change_sd_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true,StringUtils.getString(R.string.change_hd_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true,StringUtils.getString(R.string.change_sur_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }



    private void showSoundEffectDialog(Bitmap bitmap) {
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }
        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String tag, float progressFloat) {
                    if (mLivePusher != null) {
                        switch (tag) {
                            case "bmg":
                                // Slider values are scaled to whole percents by truncation, so
                                // 0.756 becomes 75. Pitch is passed through unscaled.
                                mLivePusher.getAudioEffectManager().setMusicPlayoutVolume(10,(int) (progressFloat * 100));
                                break;
                            case "mic":
                                mLivePusher.getAudioEffectManager().setVoiceCaptureVolume((int) (progressFloat * 100));
                                break;
                            case "pitch":
                                mLivePusher.getAudioEffectManager().setMusicPitch(10,progressFloat);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(TXAudioEffectManager.TXVoiceReverbType reverbType) {
                    if (mLivePusher != null) {
                        mLivePusher.getAudioEffectManager().setVoiceReverbType(reverbType);
                    }
                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bitmap);
            // Cleared only when the panel is actually shown, not when an open panel is dismissed.
            mIsMusicReset = false;
        }
    }

    public void requestCapturePermission() {
        // Screen capture through MediaProjection needs API 21, so older devices only get a notice.
        if (Build.VERSION.SDK_INT < 21) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
            return;
        }
        MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The capture permission result comes back with request code 18.
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 18);
    }

}
