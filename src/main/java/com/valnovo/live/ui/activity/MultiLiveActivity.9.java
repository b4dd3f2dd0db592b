package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.valnovo.live.ui.fragment.dialog.RoomSetDialogFragment;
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

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {


    /**
     * While true, the close-live menu item does nothing.
     */
    private boolean countdown = false;


    // 清晰度 0 标清 1 高清 2 超清
    private String sharpness = "1";
    // 是否镜像
    private boolean isMirroring = true;
    /**
     * Tracks which camera is active; mirroring is only allowed while this is true.
     */
    private boolean isFrontCamera = true;

    // 房间类型
    private String roomType = "0";
    private String type_val;
    protected RoomSetDialogFragment setRoomDialogFragment;
    private String musicId;
    private RecordLrcView mRecordLrcView;
    private String mMusicLink;
    private String mMusicLrc;

    /**
     * Used for dialog width: the music dialog takes 90% of it, e.g. 1080 px gives 972 px.
     */
    private int mScreenWidth;

    private boolean mIsPlaying = false, mIsMusicReset = true;


    private LianmaiDialog lianmaiDialog;




    private List<GameBean> gameBeanList;

    private DownloadTask mDownloadTask;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    private V2TXLivePusher mLivePusher;


    /**
     * Sets up the lyric view for a chosen song: plays music without lyrics when there is no lyric
     * value, or downloads the lyric file and shows its rows first. An empty music link stops here
     * with an error toast and hides the view.
     */
    private void initDownLrcTask(MusicRespone respone) {
        mMusicLink = respone.getLink();
        mMusicLrc = respone.getLrc();
        // A lyric value that is empty or does not start with "http" gets the no-lyrics text up
        // front; the link checks below still decide whether music plays.
        if (TextUtils.isEmpty(mMusicLrc) || !mMusicLrc.startsWith("http")) {
            if (mRecordLrcView != null)
                mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
        }
        if (TextUtils.isEmpty(mMusicLink)) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.music_address_error));
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }
        // Empty lyrics with a usable music link: show the no-lyrics text, start the music through
        // the lyric view and skip the download entirely.
        if (TextUtils.isEmpty(mMusicLrc) && !TextUtils.isEmpty(mMusicLink)) {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
            return;
        }
        GetRequest<File> request = OkGo.<File>get(mMusicLrc);
        // The saved file is named by the MD5 of the lyric URL, so the same URL always maps to the
        // same file name.
        String encodeLrc = MD5Util.encode(mMusicLrc);
        // Only one lyric download is kept: any earlier task is removed before a new one is made
        // under the same "lrc" tag.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        mDownloadTask = OkDownload.request("lrc", request)
                .save()
                .register(new DownloadListener("lrc") {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    // A failed lyric download still hands over the pusher and music link, so the
                    // song plays with the no-lyrics text instead of lyrics.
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
                    public void onFinish(final File file, Progress progress) {
                        String lrcFile = getFileContent(file);
                        List<LrcRow> lrcRows = new DefaultLrcBuilder().getLrcRows(lrcFile);
                        // Iterate the original list and remove from a copy, because removing from
                        // the list being iterated would throw ConcurrentModificationException.
                        // Rows with empty content are dropped so the view only gets lines with
                        // text.
                        List<LrcRow> lrcRowList = new ArrayList<LrcRow>(lrcRows);
                        for (LrcRow lrcRow:lrcRows){
                            if(TextUtils.isEmpty(lrcRow.content)){
                                lrcRowList.remove(lrcRow);
                            }
                        }
                        mRecordLrcView.setVisibility(View.VISIBLE);
                        mRecordLrcView.setLrcRows(lrcRowList);
                        mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        LogUtils.wTag("event", "onFinish");
                    }

                    @Override
                    public void onProgress(Progress progress) {


                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .fileName(encodeLrc)
                .save();
        mDownloadTask.start();
    }

    /**
     * 读取文件内容，作为字符串返回
     */
    public static String getFileContent(File file) {
        String result = "";
        try {
            InputStream is = new FileInputStream(file);

            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {

                result = result + line + "\n";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return result;
    }



    /**
     * 上报歌词问题
     */
    private void musicLrcReport() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                // A freshly created dialog is never added yet, so this always takes the show
                // branch.
                SongLrcFeekBackDialog simpleDialog = new SongLrcFeekBackDialog();
                if (simpleDialog.isAdded()) {
                    simpleDialog.dismiss();
                } else {
                    simpleDialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取游戏列表
     */
    private void getGame() {
        Map<String, Object> map = new HashMap<>();
        //是否语音
        map.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance().getGameList(map, new NetObserver<BaseResponse<ArrayList<GameBean>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<GameBean>> entity) {
                // The list stays null until this request succeeds, so the more-functions screens
                // may receive a null game list.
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
        DialogLiveGame mRecordGameDialog = new DialogLiveGame(this);
        mRecordGameDialog.show();
        mRecordGameDialog.setUrl(url);
    }



    //-----------更多---------------
    protected void showSetDialog() {
        if (isHiChat) {
            Bundle bundle = new Bundle();
            // ArrayList is Serializable, so the cast holds for the list returned here; a null list
            // is stored as null.
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("room_id", roomId);
            startActivity(HiChatMoreFunActivity.class, bundle);
        } else {
            if (setDialogFragment == null) {
                setDialogFragment = new SetDialogFragment();
            }
            // Opening while the dialog is already shown acts as a toggle and dismisses it.
            if (setDialogFragment.isAdded()) {
                setDialogFragment.dismiss();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("gameBean", (Serializable) gameBeanList);
                bundle.putString("userType", "Anchor");
                bundle.putBoolean("connectVoice", new Random().nextInt(2) == 0);
                bundle.putBoolean("isHiChat", isHiChat);
                bundle.putString("roomId", roomId);
                setDialogFragment.setArguments(bundle);
                setDialogFragment.setListener(new DialogListener() {
                    @Override
                    public void onComplete(Object obj) {
                        if (obj instanceof GameBean) {
                            // The anchor URL must already carry a query string, since parameters
                            // are appended with "&". The same access token is sent as both token
                            // and access_token.
                            String url = String.format("%s&token=%s&access_token=%s&room_id=%s", ((GameBean) obj).getAnchor_url(), MyApplication.getInstance().getAccessToken(), MyApplication.getInstance().getAccessToken(), roomId);
                            showGaobaoDialog(url);
                        }
                    }

                    @Override
                    public void onComplete(String name) {
                        switch (name) {
                            // 设置管理
                            case "set.manage":
                                showManagePopwindow();
                                break;

                            // 翻转
                            case "set.cameraSwitch":
                                tabCameraSwitch();
                                break;

                            // 镜像
                            case "set.mirroring":
                                // Mirroring only applies to the front camera; on the rear camera
                                // the flag is left unchanged and a toast explains why.
                                if (mLivePusher != null) {
                                    if (isFrontCamera) {
                                        isMirroring = !isMirroring;
                                        mLivePusher.setEncoderMirror(isMirroring);
                                        if (isMirroring) {
                                            MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.as_what_you_see));
                                        } else {
                                            MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.opposite_what_you_see));
                                        }
                                    } else {
                                        MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.camera_cannot_mirroring));
                                    }
                                }
                                break;

                            // 闪光灯
                            case "set.flashlight":
                                // Reads the value the settings dialog just stored: "1" turns the
                                // torch on, "0" turns it off, anything else or empty does nothing.
                                String s = AppConfig.getAppConfig().get(MultiLiveActivity.this, "set.flashlight");
                                if (!TextUtils.isEmpty(s) && s.equals("1")) {
                                    if (mLivePusher != null)
                                        // 开闪光灯
                                        mLivePusher.getDeviceManager().enableCameraTorch(true);
                                } else if (!TextUtils.isEmpty(s) && s.equals("0")) {
                                    // 关闪光灯
                                    if (mLivePusher != null)
                                        mLivePusher.getDeviceManager().enableCameraTorch(false);
                                }
                                break;

                            // 静音
                            case "set.liveMute":
                                // The stored value works as an audio-on flag: "1" resumes audio,
                                // "0" pauses it, anything else leaves audio as it is.
                                String mute = AppConfig.getAppConfig().get(MultiLiveActivity.this, "set.liveMute");
                                if (!TextUtils.isEmpty(mute) && mute.equals("1")) {
                                    if (mLivePusher != null)
                                        mLivePusher.resumeAudio();
                                } else if (!TextUtils.isEmpty(mute) && mute.equals("0")) {
                                    if (mLivePusher != null)
                                        mLivePusher.pauseAudio();
                                }
                                break;

                            // 音乐
                            case "set.music":
                                setMusic();
                                break;

                            // 音效
                            case "set.sound_effect":
                                mLivePusher.snapshot();
                                break;

                            // 分享
                            case "set.share":
                                onShare();
                                break;

                            // 房间设置
                            case "set.roomSet":
                                showRoomSetDialog();
                                break;

                            // 清晰度
                            case "set.resolution":
                                showResolutionDialog();
                                break;

                            // 截屏
                            case "set.tv_shotscreen":
                                requestCapturePermission();
                                break;

                            // 连麦
                            case "set.connect":
                                showLianmaiDialog();
                                break;

                            // 发送私信
                            case "set.tv_send_msg":
                                showPmDialog();
                                break;

                            // 关闭直播
                            case "set.closeLive":
                                // Closing is ignored while the countdown flag is set.
                                if (!countdown) {
                                    onClickGoBack();
                                }
                                break;
                        }
                    }
                });
                setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
            }
        }
    }

    private void setMusic() {
        // While a song is playing, the user must confirm before the current music is stopped and
        // the lyric view hidden; otherwise the song list opens directly.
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
                            // Music id 10 is the same id used for playout volume and pitch in the
                            // sound effect dialog, so this stops that same track.
                            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
                            if (mRecordLrcView != null)
                                mRecordLrcView.setVisibility(View.GONE);
                            startActivity(new Intent(MultiLiveActivity.this, KSingActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            //跳转到音乐列表页面 KSingActivity
            startActivity(new Intent(MultiLiveActivity.this, KSingActivity.class));
        }
    }

    /**
     * 切换 翻转
     */
    private void tabCameraSwitch() {
        // The rear camera always encodes unmirrored; switching back to the front camera restores
        // the user's own mirror choice, which is kept across switches.
        if (mLivePusher != null) {
            isFrontCamera = !isFrontCamera;
            mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
            if (isFrontCamera) {
                mLivePusher.setEncoderMirror(isMirroring);
            } else {
                mLivePusher.setEncoderMirror(false);
            }
        }
    }

    /**
     * 连麦
     */

    private void showLianmaiDialog() {
        // A new dialog is built every time, so it is never added yet and the show branch always
        // runs.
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

    /**
     * 显示清晰度对话框
     */
    protected void showResolutionDialog() {
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener((name) -> {
                // The choice is kept both in the field and in AppConfig as "0", "1" or "2" for sd,
                // hd and fhd; unknown names change nothing.
                switch (name) {
                    case "sd":
                        sharpness = "0";
                        onPush(true, StringUtils.getString(R.string.change_sd_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "0");
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true, StringUtils.getString(R.string.change_hd_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "1");
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true, StringUtils.getString(R.string.change_sur_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "2");
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    private void showSoundEffectDialog(Bitmap snapshot) {
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }

        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String key, float progress) {
                    if (mLivePusher != null) {
                        switch (key) {
                            case "mic":
                                // The slider value is scaled to a whole percentage: 0.75 becomes
                                // 75, and the cast truncates, so 0.999 becomes 99.
                                mLivePusher.getAudioEffectManager().setVoiceCaptureVolume((int) (progress * 100));
                                break;

                            case "bmg":
                                mLivePusher.getAudioEffectManager().setMusicPlayoutVolume(10, (int) (progress * 100));
                                break;

                            case "pitch":
                                // Pitch takes the slider value as is, without scaling.
                                mLivePusher.getAudioEffectManager().setMusicPitch(10, progress);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(TXAudioEffectManager.TXVoiceReverbType type) {
                    if (mLivePusher != null) {
                        mLivePusher.getAudioEffectManager().setVoiceReverbType(type);
                    }
                }
            });

            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, snapshot);
            // Opening the sound effect dialog marks the music as no longer in its reset state.
            mIsMusicReset = false;
        }
    }



    public void requestCapturePermission() {
        // MediaProjection screen capture exists only from API 21, so older devices get a toast
        // instead.
        if (Build.VERSION.SDK_INT < 21) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
            return;
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        // Request code 18 must match the code checked where the capture result is handled.
        startActivityForResult(captureIntent, 18);
    }

    /**
     * 显示房间设置对话框
     */
    protected void showRoomSetDialog() {
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            // The room type is updated locally even when there is no chat service to tell about
            // the switch.
            setRoomDialogFragment.setListener((type, val) -> {
                roomType = type;
                if (wsChatService != null) {
                    wsChatService.switchRoomMode(roomId, type, val, getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }




}
