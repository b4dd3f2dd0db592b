/*
 * Lets the user compose a confession post to a chosen friend as text, a recorded voice clip or a
 * cropped background image, then sends it to the server. The title bar's right button drives
 * publishing: a voice clip goes to qiNiuViewModel, whose voice LiveData may chain into the image
 * handler, whose image LiveData ends in goSumbitInfo; plain text goes straight there. Recording
 * writes AAC through MediaRecorder, which FFmpeg converts to MP3 in the background, setting
 * successfulTranscoding and voiceUrl. Results from the friend picker, recommendation screen and
 * cropper fill privateid, the text and the background path.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.view.InputControlView;
import com.valnovo.live.ui.fragment.dialog.CommunityInfoDialogFragment;
import com.valnovo.live.ui.live.entity.ProfessClassfyBean;
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ConfessionWallReleaseActivity extends BaseActivity {


    @BindView(R.id.confession_background)
    RelativeLayout confessionBackground;
    @BindView(R.id.confession_recommend)
    RelativeLayout confessionRecommend;
    @BindView(R.id.confession_to_you)
    RelativeLayout confessionToYou;
    @BindView(R.id.img_r)
    ImageView imgR;
    @BindView(R.id.img_r_back)
    ImageView imgRBack;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.et_confession)
    RichEditText etConfession;
    @BindView(R.id.img_confession_background)
    ImageView imgConfessionBackground;
    @BindView(R.id.input_control_view)
    InputControlView inputControlView;
    @BindView(R.id.recording_time)
    TextView recordingTime;
    @BindView(R.id.im_tone)
    ImageView imTone;
    @BindView(R.id.tone_cancel)
    ImageView toneCancel;
    @BindView(R.id.rl_tone)
    RelativeLayout rlTone;
    @BindView(R.id.layout_all)
    ConstraintLayout layoutAll;
    @BindView(R.id.tx_name)
    TextView txName;


    private CommunityInfoDialogFragment communityInfoDialogFragment;
    private Intent intent;

    /**
     * Non-null only between a successful prepare in startRecord and stopRecord or onDestroy, so a
     * non-null value means a recording is in progress.
     */
    private MediaRecorder mediaRecorder;
    /**
     * audioFile is the raw AAC recording; fpath_mp3 starts as the MP3 folder in initView and is
     * then reassigned to the MP3 file inside it.
     */
    private File audioFile,fpath_mp3;
    private MediaPlayer mediaPlayer;

    /**
     * Holds exactly one entry, the cropped image path, once a crop result arrives; it is the list
     * handed to the image handler.
     */
    private List<String> imgBackground;


    private AddImageViewModel addImageViewModel;
    private QiNiuViewModel qiNiuViewModel;


    /**
     * Filled by getProfessClassfy and passed whole to the recommendation screen.
     */
    private List<ProfessClassfyBean> classfyBeanList;

    /**
     * Becomes true when the FFmpeg callback reports completion; publishing a voice post is refused
     * until then.
     */
    private boolean successfulTranscoding =false;
    /**
     * Local path of the converted MP3, set together with successfulTranscoding.
     */
    private String voiceUrl;

    /**
     * Of these fields, goSumbitInfo reads only content, picture, video, voice, title, privateid
     * and cover_url; every other request value is written there directly. Nothing in this file
     * assigns picture, video or title, so they are sent as empty strings.
     */
    private String        access_token        = "";
    private String        content             = "";//动态内容
    private String        picture             = "";//图片地址
    private String        video               = "";
    private String        voice               = "";
    private String        location            = "";//坐标
    private String        type                = "";
    private String        msg_type            = "1";
    private String        title               = "";
    private String        extend_type         = "";
    private String        privateid           = "";//表白对象
    private String        systemtype          = "0";
    private String        systemplus          = "";
    private String        extend_talk         = "";
    private String        extend_circle       = "";
    private String        render_type         = "";
    private String        cover_url           = "";
    private String        dynamic_title       = "";
    private String        address             = "";
    /**
     * Recording length in seconds from the input control; sent as voice_time only when above zero.
     */
    private int voiceTime=0;

    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.white, true);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the input
        // control stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void initView() {
        super.initView();
        // The view models must exist before initListener registers observers on qiNiuViewModel.
        imageModel();
        qiNiuVIewModels();

        getProfessClassfy();

        inputControlView.setEditText(etConfession);

        inputControlView.isHideAite();
        inputControlView.isHideImgBtn();

        inputControlView.setDark(true);

        // Assigned after getProfessClassfy has started its request; that request's onSuccess
        // appends to this list.
        classfyBeanList = new ArrayList<>();

        fpath_mp3 = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/mp3_record/");
        if (!fpath_mp3.exists()) {
            fpath_mp3.mkdirs();//创建文件夹
        }
        // Every transcode writes to this same recorder.mp3, overwriting the previous one.
        fpath_mp3 = new File(fpath_mp3, "recorder.mp3");//转码后 mp3 的保存路径
    }

    @Override
    protected void initListener() {
        super.initListener();


        // Last step of the image route: the first posted path becomes cover_url, and the current
        // text is captured before validation and submission.
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> imagePathLiveData) {
                cover_url=imagePathLiveData.get(0);
                content=etConfession.getText().toString();
                if (canPublishDynamic()){
                    goSumbitInfo();
                }
            }
        });

        // The first posted entry becomes voice; if a background image is also shown, submission
        // waits for the image step, otherwise it happens here.
        qiNiuViewModel.getVoicePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> imagePathLiveData) {
                voice=imagePathLiveData.get(0);
                if (imgConfessionBackground.getVisibility()==View.VISIBLE){
                    qiNiuViewModel.getUploadImage().invoke(imgBackground,"friend_images",ConfessionWallReleaseActivity.this);
                }else{
                    content=etConfession.getText().toString();
                    if (canPublishDynamic()){
                        goSumbitInfo();
                    }
                }

            }
        });

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView rightView) {
                super.rightClick(rightView);
                //表白录音
                if (rlTone.getVisibility()==View.VISIBLE){
                    if (successfulTranscoding){
                        List<String> voiceBackground = new ArrayList<>();
                        voiceBackground.add(voiceUrl);
                        qiNiuViewModel.getUploadvoice().invoke(voiceBackground,"friend_voice",ConfessionWallReleaseActivity.this);
                    }else{
                        ToastUtil.showToast(ConfessionWallReleaseActivity.this, StringUtils.getString(R.string.please_wait_recording_processed));
                    }

                }else{
                    //表白图片
                    if (imgConfessionBackground.getVisibility()==View.VISIBLE){
                        qiNiuViewModel.getUploadImage().invoke(imgBackground,"friend_images",ConfessionWallReleaseActivity.this);
                    }else{
                        //表白文字
                        content=etConfession.getText().toString();
                        if (canPublishDynamic()){
                            goSumbitInfo();
                        }
                    }
                }


            }
        });

        etConfession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing text and having a recording are exclusive: any non-empty text hides the
                // recording panel.
                if(s.length() > 0){
                    inputControlView.isNoClick();
                    if (rlTone.getVisibility()==View.VISIBLE){
                        rlTone.setVisibility(View.GONE);
                    }
                }else {
                    inputControlView.isCanClick();
                }
            }
        });

        inputControlView.setRecordingListener(new InputControlView.onRecordingListener() {
            @Override
            public void onClickAiteListener() {

            }

            @Override
            public void onUploadImageListener() {

            }

            @Override
            public void onSumbitRecordingListener( int recordingCnt) {
                // The panel is shown before the text is cleared; clearing yields an empty text, so
                // the watcher calls isCanClick and leaves the panel visible.
                rlTone.setVisibility(View.VISIBLE);
                recordingTime.setText(getStringTime(recordingCnt));
                etConfession.setText("");
                etConfession.setHintTextColor(Color.parseColor("#308C8C8C"));
                etConfession.setEnabled(false);
                // For example, a count of 75 shows "01:15" and is later sent as voice_time 75.
                voiceTime=recordingCnt;
                toMp3();
            }

            @Override
            public void onOpenRecordingListener() {
                //播放录音
                playRecord();
            }

            @Override
            public void onStartRecordingListener() {
                //开始录音
                startRecord();
            }

            @Override
            public void onStopRecordingListener() {
                //停止录音
                stopRecord();
            }

            @Override
            public boolean getAuthority() {
                //当点击录音按钮时，判断是否有权限进行操作

                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission1(ConfessionWallReleaseActivity.this)){
                    return true;
                }else{
                    PermissionsMUtil.INSTANCE.applyPermission1(ConfessionWallReleaseActivity.this,1033);
                  return false;
                }
            }
        });

        // Any touch-down on the root resets the input control's layout; returning false lets the
        // touch continue to the touched child.
        layoutAll.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                inputControlView.resetLayout();
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields; the other init methods dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and player so their native resources are freed when the screen
        // goes away.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall_release;
    }


    @OnClick({R.id.tb_bar, 2131362695, 2131363146, 2131364805, 2131365685, 2131365046, R.id.tx_name, 2131363333,
            2131362455, 2131362454, 2131363240, 2131363334, 2131362453, 2131363441})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confession_background:
                // The chosen image returns through onActivityResult, either as request 256 or as a
                // crop result.
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
                break;
            case R.id.confession_recommend:
                intent = new Intent(this, ConfessionRecommendActivity.class);
                // ArrayList is Serializable, so the whole category list travels in the extra;
                // request code 2222 is matched in onActivityResult.
                intent.putExtra("data", (Serializable) classfyBeanList);
                startActivityForResult(intent, 2222);
                break;
            case R.id.confession_to_you:
                intent = new Intent(this, ConfessionChooseFriendActivity.class);
                intent.putExtra("isConfession","Y");
                // Request code 111 and result code 222 are matched in onActivityResult to read the
                // chosen friend.
                startActivityForResult(intent,111);
                break;

            case R.id.tone_cancel:
                // Cancelling hides the recording panel and restores the editable state and normal
                // hint colour. It resets voiceTime but not the transcoding flag.
                rlTone.setVisibility(View.GONE);
                voiceTime=0;
                etConfession.setEnabled(true);
                etConfession.setHintTextColor(Color.parseColor("#8C8C8C"));
                break;

            default:
                break;
        }
    }


    private void imageModel() {
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);

    }
    private void qiNiuVIewModels() {
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);

    }


    // 录音开始
    private void startRecord() {
        // A second start while recording is ignored, because the recorder is only built when none
        // exists.
        if (mediaRecorder == null) {

            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/test_record/");

            if (!dir.exists())
                dir.mkdirs();

            mediaRecorder = new MediaRecorder();
            // 设置录音的声音来源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            // 设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            // 设置声音编码的格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // Each recording reuses the same file name, so a new recording replaces the previous
            // one.
            audioFile = new File(dir, "recorder" + ".aac");
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());

            try {
                // 准备、开始
                mediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // Releasing and nulling on failure lets the next start attempt build a fresh
                // recorder.
                mediaRecorder.release();
                mediaRecorder = null;
                return;
            }
            // start() runs only after prepare() succeeded.
            mediaRecorder.start();
        }
    }

    // 录音播放
    private void playRecord() {

        if (audioFile == null) {
            return;
        }

        if (!audioFile.exists())
            return;

        // Any previous player is released before a new one is made, so repeated taps do not
        // accumulate players.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });

        // After playback ends the player stays allocated until the next play or onDestroy.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.stop();
            }
        });
    }

    // 录音结束
    private void stopRecord() {

        // Stopping needs a recorder and an existing output file; otherwise the call is ignored.
        if (mediaRecorder == null)
            return;

        if (audioFile == null)
            return;

        if (!audioFile.exists())
            return;

        mediaRecorder.stop();
        mediaRecorder.release();
        // Nulling lets startRecord build a new recorder next time.
        mediaRecorder = null;
    }

    private void toMp3(){

        if (audioFile == null) {
            return;
        }

        if (fpath_mp3 == null) {
            return;
        }

        // Runs asynchronously; the callback's fields, not this method, record whether the MP3 is
        // ready.
        FFmpegCommand.runAsync(FFmpegUtils.audio2Mp3lame(audioFile.getPath(),
                fpath_mp3.getPath()), callback("转码成功",fpath_mp3.getPath()));

    }


    private CommonCallBack callback(final String msg,final String targetPath) {
        return new CommonCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog(StringUtils.getString(R.string.dialog_loading), false);

            }

            @Override
            public void onComplete() {
                // Completion and a progress of 100 both mark the MP3 as ready, so either report is
                // enough for publishing to go ahead.
                dismissDialog();

                successfulTranscoding=true;
                voiceUrl=targetPath;

                Log.e("转码===", msg + "/" + targetPath);
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                if (progress == 100) {
                    dismissDialog();
                    successfulTranscoding=true;
                    voiceUrl=targetPath;
                }
            }
        };
    }



    private boolean canPublishDynamic(){
        // Fails only when both text and voice are empty; a voice post passes with empty text,
        // since the recording flow clears the text.
        if (TextUtils.isEmpty(etConfession.getText().toString())&&TextUtils.isEmpty(voice)){
            ToastUtil.showToast(this, StringUtils.getString(R.string.content_cannot_empty));
            return false;
        }

        // A target friend is required; privateid is only set from the friend picker result.
        if (TextUtils.isEmpty(privateid) ) {
            ToastUtil.showToast(this, StringUtils.getString(R.string.object_cannot_be_empty));
            return false;
        }

        return true;
    }

    /***
     * 调用接口发表
     */
    private void goSumbitInfo() {

        Map<String, Object> map = new HashMap<>();
        // The token is read fresh here rather than from the access_token field.
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("content", content);
        // Sent as "longitude,latitude" taken from AppConfig at submission time.
        map.put("location", AppConfig.lng + "," + AppConfig.lat);
        map.put("picture", picture);
        map.put("video", video);
        map.put("voice", voice);
        map.put("type", "6");
        map.put("msg_type", "4");
        map.put("title", title);
        map.put("extend_type", "1");
        map.put("privateid", privateid);
        map.put("systemtype", "0");
        map.put("systemplus", "");
        map.put("extend_talk", "");
        map.put("extend_circle", "");
        map.put("render_type", "");
        map.put("cover_url", cover_url);
        map.put("dynamic_title", "");
        map.put("address", AppConfig.city);
        // Text-only and image posts leave voiceTime at 0, so the voice_time key is omitted for
        // them.
        if (voiceTime>0){
            map.put("voice_time", voiceTime);
        }


        postDynamic(map);

    }

    private void postDynamic(Map<String, Object> map) {

        AppApiService.getInstance().postDynamic(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                Log.e("postDynamic", "..." + entity);
                // Any successful response closes the screen; on error the screen stays open so the
                // user can publish again.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(ConfessionWallReleaseActivity.this, msg);
                Log.e("postDynamic", "..." + code + "/" + msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    private void getProfessClassfy() {
        Map<String,Object> map=new HashMap<>();
        map.put("access_token",AppConfig.getAppConfig().getToken(getBaseContext()));
        AppApiService.getInstance().getProfessClassfy(map,new NetObserver<BaseResponse<List<ProfessClassfyBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<ProfessClassfyBean>> entity) {
                // Categories are appended only for code 0 with a non-empty list; any other code is
                // ignored without a message.
                if (entity.getCode()==0){
                    if (entity.getData().size()>0){
                        classfyBeanList.addAll(entity.getData());
                    }else {
                        ToastUtil.showToast(ConfessionWallReleaseActivity.this,"数据为空！");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(ConfessionWallReleaseActivity.this, msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The same request code 1033 used in getAuthority; a non-empty string from the helper is
        // shown as a permission failure.
        PermissionsMUtil.INSTANCE.onPermissionsResult( requestCode,  grantResults, 1033, permissions,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {

                        if (!TextUtils.isEmpty(s)){
                            MyToast.INSTANCE.show(ConfessionWallReleaseActivity.this, "获取权限失败");
                            return null;
                        }

                        return null;
                    }
                });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // A crop replaces the background list with the single cropped path and shows the
                // decoded bitmap; an undecodable file gives a null bitmap, which clears the view.
                case UCrop.REQUEST_CROP:
                    imgConfessionBackground.setVisibility(View.VISIBLE);
                    imgBackground = new ArrayList<>();
                    imgBackground.add(UCrop.getOutput(data).getPath());
                    Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                    imgConfessionBackground.setImageBitmap(bitmap);

                    break;
                // Request 256 hands the returned data to the compression helper with scale 1 by 1.
                case 256:
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this,1f,1f,data);
                    break;
            }
        }

        // The extra list is read only after both codes match; the first chosen user becomes the
        // target, shown as "@name".
        if(requestCode==111&& resultCode==222&&data.getParcelableArrayListExtra("userMode").size()>0){
            ArrayList<UserModel> userMode=data.getParcelableArrayListExtra("userMode");
            Log.e("postDynamic", ".../" + userMode.size());
            txName.setVisibility(View.VISIBLE);
            txName.setText("@"+userMode.get(0).getUser_name());
            privateid=userMode.get(0).getUser_id();
        }

        if(requestCode==2222&& resultCode==1111) {
            if (!TextUtils.isEmpty(data.getStringExtra("confession"))){
                String confession=data.getStringExtra("confession");
                Log.e("postDynamic", "..." + confession);
                // Setting non-empty text triggers the watcher, which hides any recording panel.
                etConfession.setText(confession);
            }

        }
    }


    /**
     * The stream is closed by try-with-resources; a missing or unreadable file returns null.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hours are dropped: 125 gives min 125 % 3600 / 60 = 2 and second 5, so "02:05", and 3725 also
     * gives "02:05".
     */
    private String getStringTime(int cnt) {
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }
}
