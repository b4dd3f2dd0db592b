/*
 * Lets the user record a short voice clip, play it back and save it to their profile. Recording
 * writes AAC through MediaRecorder. On submit, FFmpeg transcodes it to MP3, and the callback makes
 * the MP3 path the current voiceUrl. The title bar's right image uploads voiceUrl through
 * QiNiuViewModel, and the returned URL goes to EditProfileViewModel.updateUserData. Once that
 * succeeds, the screen returns result 120 and finishes. The fields voiceUrl, voiceTime and
 * countTime are shared by the recording, playback and countdown paths, so each path resets them
 * before handing over.
 */
package com.valnovo.live.ui.set.activity

import android.Manifest
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.coder.ffmpeg.call.CommonCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.InputControlView
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.ui.set.viewmodel.EditProfileViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.view.DialogUtil
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.Locale

//语音标签
class VoiceTagActivity : BaseActivity(), View.OnClickListener {

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Raw AAC output of the current recording; it is the FFmpeg source in toMp3 and the file
     * played by onOpenRecordingListener.
     */
    private var audioFile: File? = null
    private var outVoiceFile : File? = null                       // 保存位置
    private var countTime: CountTime?=null
    /**
     * Empty or null means no clip, which hides the playback row and makes the upload button show a
     * "no recording" toast; otherwise it holds the incoming URL or the transcoded local MP3 path.
     */
    internal var voiceUrl :String? =null
    /**
     * Clip length in whole seconds, used both for the displayed time and as voice_time in the
     * profile update.
     */
    internal var voiceTime =0
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(EditProfileViewModel::class.java)
    }
    internal val qiNiuViewModel: QiNiuViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(QiNiuViewModel::class.java)
    }


    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or key both end up as an empty string, so initView treats the screen as
        // having no clip.
        voiceUrl = bundle?.getString("voice_url", "")?:""
    }

    override fun getInflaterLayout(): Int = R.layout.activity_voice_tag

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true



    override fun initView() {

        // The row visibility, right image and text colour all key off voiceUrl, so the title bar
        // shows an inactive state when the screen opens with no clip.
        findViewById<ConstraintLayout>(R.id.layout_voice).visibility = if ( voiceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        val language = MyApplication.getInstance().getProperty("locallanguage")
        if (voiceUrl.isNullOrEmpty()){
            if (language=="en") findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down_en) else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down)
        }else{
            if (language=="en") findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_en) else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
        }
        findViewById<TitleBar>(R.id.tb_bar).setRightTextColor(if ( voiceUrl.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.red_FF2D52)
        // Milliseconds divided by 1000 with integer truncation, e.g. 4999 ms gives 4 seconds.
        voiceTime = (MediaPlayerUtils.getInstance().getTime(voiceUrl)/1000).toInt()
        findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
        findViewById<InputControlView>(R.id.iv_input_voice).showVoiceRecording()
        findViewById<InputControlView>(R.id.iv_input_voice).functionalAreaGone()
        findViewById<CheckBox>(R.id.cb_select).visibility = if (  AppInitDataUtil.instant.dynamicSwitch ) View.VISIBLE else  View.GONE
        // Output folder for transcoded MP3 files, created here so toMp3 can write into it later.
        outVoiceFile = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath + "/mp3_record/")
        if (!outVoiceFile!!.exists()) {
            outVoiceFile!!.mkdirs()
        }
        addVoiceWave()
        // The upload result is a list whose first element is taken as the stored voice URL; a null
        // emission is ignored.
        qiNiuViewModel.voicePathLiveData.observe(this) {
            if (it != null) {
                // 上传成功之后改变
                Log.e("音频上传成功=====", it.get(0))
                val map = mapOf(
                    "voice_time" to voiceTime,
                    "voice_sign" to it.get(0),
                    "is_synchro" to if (findViewById<CheckBox>(R.id.cb_select).isChecked) 1 else 0
                )
                viewModel.updateUserData(map, this)
            }
        }
        // Any non-null profile response counts as a successful save and closes the screen with
        // result code 120.
        viewModel.userDataLiveData.observe(this) {
            if (it != null) {
                MyToast.show(this, StringUtils.getString(R.string.save_success))
                setResult(120)
                finish()
            }
        }


    }



    override fun initListener() {
        findViewById<InputControlView>(R.id.iv_input_voice).setRecordingListener(object : InputControlView.onRecordingListener{

            override fun onStartRecordingListener() {
                // Recording starts only once storage and microphone permissions are all held;
                // otherwise they are requested with code 111, which onRequestPermissionsResult
                // handles.
                if (PermissionsMUtil.isWhetherTherePermission(
                        this@VoiceTagActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    startRecord()
                } else {
                    PermissionsMUtil.applyPermission(
                        this@VoiceTagActivity,
                        111,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                }
            }

            override fun onOpenRecordingListener() {
                // Any running playback is stopped first so the freshly recorded AAC file does not
                // overlap it.
                if (MediaPlayerUtils.getInstance()?.isPlaying() == true) MediaPlayerUtils.getInstance()?.stopPlayMusic()
                MediaPlayerUtils.getInstance().play(audioFile?.absolutePath)
                MediaPlayerUtils.getInstance().startPlayMusic()
                // Playback is stopped when the player reports that the clip has ended.
                MediaPlayerUtils.getInstance().setOnVoiceResult {
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                }
            }

            override fun getAuthority(): Boolean {
               return if (PermissionsMUtil.isWhetherTherePermission(this@VoiceTagActivity)) {
                    true
                } else {
                    // Request code 1033 is not matched by onRequestPermissionsResult, which only
                    // reacts to 111.
                    PermissionsMUtil.applyPermission(
                        this@VoiceTagActivity,
                        1033
                    );
                    false

                }

            }

            override fun onClickAiteListener() {}
            override fun onUploadImageListener() {}

            // The time passed in by the input view becomes voiceTime before transcoding, so the
            // callback displays the new length.
            override fun onSumbitRecordingListener(time: Int) {
                if (MediaPlayerUtils.getInstance()?.isPlaying() == true) MediaPlayerUtils.getInstance()?.stopPlayMusic()
                val outputFile = File(outVoiceFile, "recorder.mp3")
                voiceTime = time
                toMp3(outputFile)
            }

            override fun onStopRecordingListener() {
                stopRecord()
            }

        })
        // The back action stops playback first so audio does not keep running after the screen
        // closes.
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(
        object : TitleBarClickListener() {

            override fun back(): Boolean {
                if (MediaPlayerUtils.getInstance()?.isPlaying() == true) MediaPlayerUtils.getInstance()?.stopPlayMusic()
                return super.back()
            }

            override fun rightImageClick() {
                if (voiceUrl.isNullOrEmpty()){
                    MyToast.show(this@VoiceTagActivity, StringUtils.getString(R.string.no_recording_found))
                }else{
                    // The upload API takes a list, so the single clip path is wrapped in one; the
                    // success result arrives via voicePathLiveData.
                    val list = LinkedList<String>()
                    list.add(voiceUrl!!)
                    qiNiuViewModel.uploadvoice.invoke(list, "friend_voice", this@VoiceTagActivity )

                }
            }
        })
        findViewById<ConstraintLayout>(R.id.layout_voice).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
    }

    /**
     * 音频转换成mp3格式
     */

    private fun toMp3(mp3: File?) {
        // The result is written to mp3_record/recorder.mp3, so each submit replaces the previous
        // MP3.
        val operationObj = FFmpegUtils.transformAudio(audioFile?.path, mp3?.path)
        FFmpegCommand.runAsync(operationObj, callback("转码成功", mp3?.path))
    }

    /**
     * The completion work is done in two places: in onComplete, and in onProgress once progress
     * reaches 100. Either one sets voiceUrl to the MP3 path, reveals the playback row and switches
     * the upload button to its active image.
     */
    private fun callback(msg: String, targetPath: String?): CommonCallBack {
        return object : CommonCallBack() {
            override fun onStart() {
                super.onStart()
                // The loading dialog is set as not cancellable (false), so the user waits for the
                // transcode to finish or fail.
                showDialog(StringUtils.getString(R.string.dialog_loading), false)
            }

            override fun onComplete() {
                dismissDialog()
                voiceUrl = targetPath
                findViewById<ConstraintLayout>(R.id.layout_voice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                val language = MyApplication.getInstance().getProperty("locallanguage")
                if (language=="en") findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_en) else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
                Log.e("转码===", "$msg/$targetPath")
                // The FFmpeg command is cancelled as soon as the output is reported finished.
                FFmpegCommand.cancel()
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                if (progress == 100) {
                    dismissDialog()
                    voiceUrl = targetPath
                    findViewById<ConstraintLayout>(R.id.layout_voice).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                    val language = MyApplication.getInstance().getProperty("locallanguage")
                    if (language=="en") findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_en) else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt)
                    Log.e("转码===", "$msg/$targetPath")
                    FFmpegCommand.cancel()
                }
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                // On failure only the dialog is closed, and voiceUrl keeps its previous value.
                dismissDialog()
            }
        }
    }

    /**
     * The recorder is stopped and released only if the output file exists; in every other case,
     * mediaRecorder stays as it is.
     */
    private fun stopRecord() {
        if (mediaRecorder != null) {
            if (audioFile?.exists() == true) {
                mediaRecorder?.stop()
                mediaRecorder?.release()
                mediaRecorder = null
            }
        }
    }

    private fun startRecord() {
        // The null guard means a second start while recording is ignored, and stopRecord must null
        // the field before a new recording can begin.
        if (mediaRecorder == null) {
            val testFileFile = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath + "/test_record/")
            if (!testFileFile.exists()) testFileFile.mkdirs()
            mediaRecorder = MediaRecorder()
            // MediaRecorder requires this order: audio source, then output format, then encoder,
            // all before prepare.
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)                    //麦克
            mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)             //输出格式
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)                  //音频编码
            // A fixed file name means each new recording overwrites the last raw AAC file.
            audioFile = File(testFileFile, "recorder." + "aac")
            mediaRecorder?.setOutputFile(audioFile?.absolutePath)
            try {
                mediaRecorder?.prepare()                                                    //准备录制
            } catch (e: IOException) {
                e.printStackTrace()
            }
            mediaRecorder?.start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 111 is handled; a non-empty string from the helper opens the dialog
        // that points the user to the microphone permission settings.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 111, *permissions) { applyPermissionSettings: String ->
            if (!TextUtils.isEmpty(applyPermissionSettings)) {
                DialogUtil.showSettingDialog(this@VoiceTagActivity, StringUtils.getString(R.string.common_permission_microphone))
            }
        }
    }
    /**
     * 添加波形
     */
    private fun addVoiceWave() {
        // Existing wave lines are cleared before VoiceUtil adds new ones, so they do not pile up
        // if this is called again.
        findViewById<XVoiceWaveView>(R.id.voice_wave)?.bodyWaveList?.clear()
        VoiceUtil.get().addLine(findViewById(R.id.voice_wave))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_voice ->{
                // Playing is a toggle: if audio plays and the countdown is running, this tap stops
                // everything and restores the full duration text.
                if (voiceUrl.isNullOrEmpty()) return
                if (MediaPlayerUtils.getInstance().isPlaying == true){
                    if (countTime?.isStart==true) {
                        MediaPlayerUtils.getInstance().stopPlayMusic()
                        findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                        countTime?.isStart=false
                        countTime?.cancel()
                        countTime?.onFinish()
                        findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                        return
                    }


                }
                // When nothing is playing, or audio plays with no running countdown, playback
                // restarts from the beginning with a fresh countdown.
                startTime()
                MediaPlayerUtils.getInstance().play(voiceUrl)
                MediaPlayerUtils.getInstance().startPlayMusic()
                findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                // When playback ends on its own, the same cleanup as a manual stop runs, so the
                // wave, countdown and time text are reset.
                MediaPlayerUtils.getInstance().setOnVoiceResult {
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                    countTime?.isStart=false
                    countTime?.cancel()
                    countTime?.onFinish()
                    findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime.toLong())
                }
            }
            R.id.img_close ->{
                closeVoice()
            }
        }
    }

    private fun startTime() {
        val timestr = findViewById<TextView>(R.id.tv_voice_time).text
        // The countdown runs for the clip length minus 500 ms, ticking every second; for a
        // 5-second clip that is 4500 ms.
        countTime = CountTime(voiceTime.toLong() * 1000 - 500, 1000L)
        countTime?.setCallBack { cnt, isFinish ->
            findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(cnt / 1000).toString()
            if (isFinish) {
                countTime?.isStart = false
                findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                MediaPlayerUtils.getInstance().stopPlayMusic()
                // On finish the label is restored to the text captured before the countdown began.
                findViewById<TextView>(R.id.tv_voice_time).text = timestr
                countTime?.cancel()
            }
        }
        countTime?.start()
    }

    private fun closeVoice(){
        // Clearing voiceUrl makes the upload button show the "no recording" toast until a new clip
        // is transcoded.
        voiceUrl=""
        findViewById<ConstraintLayout>(R.id.layout_voice).visibility = View.GONE
        val language = MyApplication.getInstance().getProperty("locallanguage")
        if (language=="en") findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down_en) else findViewById<TitleBar>(R.id.tb_bar).setRightImage(R.mipmap.nav_icon_fbdt_down)
        MediaPlayerUtils.getInstance().stopPlayMusic()
        findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
        countTime?.isStart = false
        countTime?.cancel()
    }
    internal fun getStringTime(cnt: Long): String {
        // Minutes and seconds are shown zero-padded and any full hours are dropped: 75 gives
        // 01:15, and 3675 also gives 01:15.
        return String.format(Locale.CHINA, "%02d:%02d", cnt % 3600 / 60, cnt % 60)
    }

    override fun onDestroy() {
        // Playback, recording and the countdown are all stopped before super.onDestroy so none
        // outlive the activity.
        MediaPlayerUtils.getInstance().stopPlayMusic()
        stopRecord()
        countTime?.isStart = false
        countTime?.cancel()
        super.onDestroy()

    }
}
