/*
 * Runs an input toolbar under an editor. It switches between the soft keyboard, an emoji panel and
 * a voice-recording panel, and passes image, @-mention and recording actions to an
 * onRecordingListener. The keyboard callbacks registered in initListener and the clicks in
 * onViewClicked share keyboard_type, clickType and isDark. Because of this, a panel asked for
 * while the keyboard is open appears only once the keyboard-hide callback runs. Recording moves
 * through recording_type 1, 2 and 3 (waiting, recording, recorded), driven by a one-second Timer
 * whose count feeds the time label and the arc bar. The arc bar's max also serves as the recording
 * limit, and setCountdownTimer resets it for playback.
 */
package com.valnovo.live.ui.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.king.view.arcseekbar.ArcSeekBar;
import com.valnovo.live.R;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.SoftKeyBoardListener;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.BaseLinearLayout;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;
import com.star.baselibrary.util.Utils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class InputControlView extends BaseLinearLayout {
    @BindView(R.id.img_recording)
    ImageButton rbRecording;
    @BindView(2131363259)
    ImageButton rbExpression;
    @BindView(2131363286)
    ImageButton rbImage;
    @BindView(R.id.img_keyboard)
    ImageButton rbKeyboard;
    @BindView(R.id.ll_select)
    LinearLayout rgSelect;
    @BindView(R.id.tx_recording_status)
    TextView txRecordingStatus;
    @BindView(R.id.asb)
    ArcSeekBar asb;
    @BindView(R.id.tx_record_time)
    TextView txRecordTime;
    @BindView(R.id.img_not_recorded)
    ImageView imgNotRecorded;
    @BindView(R.id.img_recording_agree)
    ImageView imgRecordingAgree;
    @BindView(R.id.img_recording_cancel)
    ImageView imgRecordingCancel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;

    @BindView(R.id.rl_controls)
    RelativeLayout rlControls;
    @BindView(R.id.rl_all_controls)
    LinearLayout rlAllControls;
    @BindView(R.id.img_aite)
    ImageButton rbAite;


    /**
     * Recording step: 1 waits for a start tap, 2 is recording with the timer running, and 3 holds
     * a finished clip that can be played, accepted or discarded.
     */
    private int recording_type = 1;
    /**
     * True while the soft keyboard is up; only the keyboard listener's callbacks and the @-mention
     * click change it.
     */
    boolean keyboard_type = false;
    /**
     * Set by the recording timer's ticks and cleared by stopTimer; while it is true, most toolbar
     * buttons and resetLayout return without acting.
     */
    boolean isTiming = false;
    /**
     * Selects the dark, collapsed-bar drawables in updateUiBackground; it is set to false whenever
     * a panel or the keyboard opens.
     */
    boolean isDark = false;
    /**
     * Which panel the last click asked for, reset to 0 on every click: 1 is the recording panel
     * and 2 the emoji panel, and keyBoardHide opens that panel once the keyboard has closed.
     */
    int clickType = 0;

    protected Timer mTimer;
    protected TimerTask timerTask;
    private RichEditText nowEdittext;
    private onRecordingListener recordingListener;
    public Unbinder bind;
    private InputMethodManager imm;
    /**
     * Tick count of the latest recording, handed to onSumbitRecordingListener when the clip is
     * accepted.
     */
    private int recordTime;
    private OnTabReleaseDynamicContentListener onTabReleaseDynamicContentListener;
    private TurntablePayDialog turntablePayDialog;

    public InputControlView(Context context) {
        super(context);
    }

    public InputControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDark(boolean darkTheme) {
        isDark = darkTheme;
        updateUiBackground();
    }

    public void setOnTabReleaseDynamicContentListener(OnTabReleaseDynamicContentListener onTabReleaseDynamicContentListener) {
        this.onTabReleaseDynamicContentListener = onTabReleaseDynamicContentListener;
    }

    /**
     * emojiLayout must already be bound by initView for this call to work; the same edit text is
     * what showKeyboard and the keyboard button focus.
     */
    public void setEditText(RichEditText editText) {
        this.nowEdittext = editText;
        emojiLayout.setEditTextSmile(editText);
    }

    @Override
    public void initView() {
        // Views are bound here, so every @BindView field is null until initView has run.
        bind = ButterKnife.bind(this);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        updateUiBackground();
    }

    @Override
    public void initListener() {
        // The keyboard listener needs an Activity; with any other context the panels never react
        // to the keyboard, and keyboard_type never becomes true.
        if (getContext() instanceof Activity) {
            SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    // An open keyboard takes the place of both panels and uses the light style.
                    isDark = false;
                    updateUiBackground();
                    rlControls.setVisibility(View.GONE);
                    emojiLayout.setVisibility(GONE);
                    keyboard_type = true;
                }

                @Override
                public void keyBoardHide(int height) {
                    // Closing the keyboard falls back to the dark collapsed bar unless the click
                    // that closed it asked for a panel, in which case that panel is shown in light
                    // style.
                    isDark = true;
                    if (clickType == 1) {
                        rlControls.setVisibility(View.VISIBLE);
                        emojiLayout.setVisibility(GONE);
                        isDark = false;
                    }
                    if (clickType == 2) {
                        rlControls.setVisibility(View.GONE);
                        emojiLayout.setVisibility(View.VISIBLE);
                        isDark = false;
                    }
                    updateUiBackground();
                    keyboard_type = false;
                }
            });
        }
    }

    void updateUiBackground() {
        // Inside PostNewActivity the light style is forced, whatever isDark was set to.
        if (getContext() instanceof PostNewActivity) {
            isDark = false;
        }
        rlAllControls.setBackgroundResource(isDark ? R.drawable.bg_top_r_10f : R.drawable.background_f5f9fc_r10_top);
        rgSelect.setBackgroundResource(isDark ? R.drawable.background_black_r12_top : R.drawable.background_f5f9fc_r10_top);
        rbRecording.setImageResource(isDark ? R.mipmap.icon_confession_voice_white : R.drawable.topic_recording_select);
        rbExpression.setImageResource(isDark ? R.mipmap.icon_confession_expression_white : R.drawable.topic_expression_select);
        rbKeyboard.setImageResource(isDark ? R.mipmap.icon_confession_keyboard_white : R.mipmap.icon_bar_keyboard_open);
    }

    @OnClick({R.id.img_recording, 2131363286, 2131363259, R.id.img_aite, R.id.img_keyboard, 2131364166, 2131361966,
            R.id.img_not_recorded, 2131366589, 2131366588, R.id.img_recording_cancel, R.id.img_recording_agree,
            2131364960, 2131364935})
    public void onViewClicked(View v) {
        // Cleared first so that an older panel request is not acted on by a later keyboard-hide
        // callback.
        clickType = 0;
        switch (v.getId()) {
            case 2131363259://表情动态
                if (isTiming) return;
                clickType = 2;
                hideKeyboard();
                // With the keyboard open, hideKeyboard leads to keyBoardHide, which opens the
                // emoji panel because clickType is 2; otherwise the panel is toggled here, and the
                // bar turns dark when the panel closes.
                if (!keyboard_type) {
                    emojiLayout.setVisibility(emojiLayout.getVisibility() == View.VISIBLE ? GONE : View.VISIBLE);
                    isDark = emojiLayout.getVisibility() == View.VISIBLE ? false : true;
                    rlControls.setVisibility(View.GONE);
                    updateUiBackground();
                }
                break;
            case 2131363286://图片动态
                // The checks run in order: the listener's authority check, then whether
                // releaseType blocks images, then whether a recording is running.
                if (recordingListener != null) {
                    if (!recordingListener.getAuthority()) {
                        return;
                    }
                }

                if (onTabReleaseDynamicContentListener != null) {
                    if (onTabReleaseDynamicContentListener.releaseType("imageOrVideo")) {
                        MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.cannot_published_same_time));
                        return;
                    }
                }

                if (isTiming) return;
                // Both panels close before onUploadImageListener is called.
                rlControls.setVisibility(View.GONE);
                emojiLayout.setVisibility(GONE);
                if (null != recordingListener) recordingListener.onUploadImageListener();
                hideKeyboard();
                break;
            case R.id.img_keyboard://键盘
                if (isTiming) return;
                if (null == nowEdittext) return;
                // The edit text is given focus before the keyboard is requested, since the input
                // method shows the keyboard for the focused view.
                nowEdittext.setFocusable(true);
                nowEdittext.setFocusableInTouchMode(true);
                nowEdittext.requestFocus();

                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(GONE);
                }
                // Works as a toggle on keyboard_type as last reported by the keyboard listener.
                if (!keyboard_type) {
                    showKeyboard();
                }
                if (keyboard_type) {
                    hideKeyboard();
                }
                rlControls.setVisibility(View.GONE);
                break;
            case R.id.img_recording://语音动态
                if (recordingListener != null) {
                    if (!recordingListener.getAuthority()) {
                        return;
                    }
                }

                if (onTabReleaseDynamicContentListener != null) {
                    if (onTabReleaseDynamicContentListener.releaseType("voice")) {
                        MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.cannot_published_same_time));
                        return;
                    }
                }

                if (isTiming) return;
                // clickType 1 lets keyBoardHide open the recording panel if the keyboard was up.
                clickType = 1;
                showVoiceRecording();
                break;
            case R.id.img_not_recorded://动态录音
                if (recording_type == 1) {//开始录音
                    recording_type = 2;
                    txRecordTime.setVisibility(View.VISIBLE);
                    txRecordingStatus.setText(StringUtils.getString(R.string.in_recording));
                    startTimer();
                    imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_out);
                    if (null != recordingListener) recordingListener.onStartRecordingListener();
                    hideKeyboard();
                } else if (recording_type == 2) {
                    recording_type = 3;
                    imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_click);
                    imgRecordingAgree.setVisibility(View.VISIBLE);
                    imgRecordingCancel.setVisibility(View.VISIBLE);
                    txRecordingStatus.setText(StringUtils.getString(R.string.tap_play));
                    stopTimer();
                    if (null != recordingListener) recordingListener.onStopRecordingListener();
                } else if (recording_type == 3) {
                    if (null != recordingListener) recordingListener.onOpenRecordingListener();
                }
                break;
            case R.id.img_recording_agree:
                // Accepting returns the panel to state 1 and hands the tick count to the listener;
                // recordTime itself keeps its value until the next recording.
                recording_type = 1;
                asb.setProgress(0);
                txRecordTime.setVisibility(View.GONE);
                txRecordingStatus.setText(StringUtils.getString(R.string.tap_to_record));
                imgNotRecorded.setImageResource(R.mipmap.icon_click_recording);
                imgRecordingAgree.setVisibility(View.GONE);
                imgRecordingCancel.setVisibility(View.GONE);
                if (null != recordingListener) recordingListener.onSumbitRecordingListener(recordTime);
                break;
            case R.id.img_recording_cancel:
                // Discarding asks for confirmation before anything is reset.
                showCancelRecording();
                break;
            case R.id.img_aite:
                if (isTiming) return;
                // Cleared here directly rather than waiting for the keyboard callback.
                keyboard_type = false;
                rlControls.setVisibility(View.GONE);
                if (null != recordingListener) recordingListener.onClickAiteListener();
                hideKeyboard();
                break;
        }
    }

    /**
     * 隐藏面板
     */
    public void hideRlControls() {
        rlControls.setVisibility(View.GONE);
    }

    /**
     * 显示面板
     */
    public void showRlControls() {
        rlControls.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏图片框
     */
    public void isHideImgBtn() {
        rbImage.setVisibility(View.GONE);
    }

    /**
     * 隐藏@好友
     */
    public void isHideAite() {
        rbAite.setVisibility(View.GONE);
    }

    /**
     * Disables only the recording button; a later updateUiBackground call replaces this icon but
     * leaves the button unclickable.
     */
    public void isNoClick() {
        rbRecording.setClickable(false);
        rbRecording.setImageResource(R.mipmap.icon_bar_recording_down);
    }

    public void isCanClick() {
        rbRecording.setClickable(true);
        rbRecording.setImageResource(R.mipmap.icon_bar_recording_open);
    }

    /**
     * 取消录音
     */
    private void showCancelRecording() {

        // The cast requires the view to sit in an AppCompatActivity; any other context throws
        // ClassCastException.
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getContext(), StringUtils.getString(R.string.discard_current_recording) + "?");
        turntablePayDialog.setTextOrButton(true, "#8C8C8C", StringUtils.getString(R.string.common_permission_denied), StringUtils.getString(R.string.abandon), 16);
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                // Stops any playback of the clip, then restores the state-1 look, the same reset
                // as accepting but without a listener call.
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                recording_type = 1;
                asb.setProgress(0);
                txRecordTime.setVisibility(View.GONE);
                txRecordingStatus.setText(StringUtils.getString(R.string.tap_to_record));
                imgNotRecorded.setImageResource(R.mipmap.icon_click_recording);
                imgRecordingAgree.setVisibility(View.GONE);
                imgRecordingCancel.setVisibility(View.GONE);
            }

            @Override
            public void onCancelListener() {

            }
        });
        turntablePayDialog.show();
    }

    /**
     * 最长录音时间
     */
    private void maxRecordingTime() {
        // Leaves the view in the same state as a manual stop and tells the listener to stop
        // recording.
        recording_type = 3;
        imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_click);
        imgRecordingAgree.setVisibility(View.VISIBLE);
        imgRecordingCancel.setVisibility(View.VISIBLE);
        txRecordingStatus.setText(StringUtils.getString(R.string.tap_play));
        if (null != recordingListener) recordingListener.onStopRecordingListener();
    }

    /**
     * 给播放用户录音时间进行赋值
     */
    public void setCountdownTimer(int i) {
        // Counts playback down from i seconds: with i = 3 the label shows 00:03, 00:02, 00:01 and
        // 00:00 one second apart, and the tick that finds cnt at 0 stops the timer and shows the
        // completion toast.
        final int maxTime = i;
        // A running timer is cancelled first, so its tasks stop updating the label and the arc
        // bar.
        if (null != mTimer) mTimer.cancel();
        mTimer = new Timer();
        // Setting the max here also changes the limit that the next recording started by
        // startTimer checks against.
        asb.setMax(maxTime);
        asb.setProgress(maxTime);
        timerTask = new TimerTask() {
            int cnt = maxTime;

            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the view updates are
                // passed to Utils.runOnUiThread.
                Utils.runOnUiThread(() -> {
                    if (cnt == 0) {
                        stopTimer();
                        ToastUtil.showToast(getContext(), StringUtils.getString(R.string.recording_play_complete));
                    }
                    if (null != txRecordTime) txRecordTime.setText(getStringTime(cnt--));
                    if (null != asb) asb.setProgress(cnt);
                });
            }
        };
        mTimer.schedule(timerTask, 0L, 1000L);
    }

    /**
     * 录音最长时间计时
     */
    protected void startTimer() {
        // Counts up from 0 once a second; the first tick runs immediately and shows 00:00.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                Utils.runOnUiThread(() -> {
                    // The tick whose count equals the arc bar's max ends the recording the same
                    // way as a manual stop; with a max of 60 that is the 61st tick, about 60
                    // seconds after the start.
                    if (cnt == asb.getMax()) {
                        maxRecordingTime();
                        stopTimer();
                        ToastUtil.showToast(getContext(), StringUtils.getString(R.string.maximum_recording_time_reached));
                    }
                    if (null != txRecordTime) {
                        txRecordTime.setText(getStringTime(cnt++));
                        // recordTime follows the count after each increment, so after n ticks it
                        // is n.
                        recordTime = cnt;
                        // stays false once the timer has been stopped
                        isTiming = mTimer != null;
                    }

                    if (null != asb) asb.setProgress(cnt);
                });
            }
        };
        mTimer.schedule(timerTask, 0L, 1000L);
    }

    protected void stopTimer() {
        // Requires timerTask to have been set by startTimer or setCountdownTimer, otherwise this
        // throws; cancelling the Timer drops its scheduled tasks, and nulling mTimer makes
        // startTimer's tick see the timer as stopped.
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        isTiming = false;
    }

    private String getStringTime(int cnt) {
        // Minutes and seconds within the hour: 125 gives 02:05, and 3725 also gives 02:05 because
        // whole hours are dropped.
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

    /**
     * 软键盘
     */
    private void showKeyboard() {
        if (null == nowEdittext) return;
        imm.showSoftInput(nowEdittext, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        // Uses this view's window token, so the keyboard closes for the window holding the toolbar
        // whichever field has focus.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setRecordingListener(onRecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_input_control;
    }

    /**
     * Callbacks for the toolbar; getAuthority returning false stops image and recording clicks
     * before any other check.
     */
    public interface onRecordingListener {
        boolean getAuthority();

        void onUploadImageListener();

        void onStartRecordingListener();

        void onStopRecordingListener();

        void onOpenRecordingListener();

        void onSumbitRecordingListener(int time);

        void onClickAiteListener();
    }

    public interface OnTabReleaseDynamicContentListener {
        /**
         * Returning true for "imageOrVideo" or "voice" blocks that click, which then shows a toast
         * and does nothing else.
         */
        boolean releaseType(String type);
    }

    public void showVoiceRecording() {
        hideKeyboard();
        // With the keyboard open only hideKeyboard acts here, and keyBoardHide reveals the panel
        // when clickType is 1; when this method is called from outside onViewClicked, clickType
        // may be 0 and the panel then stays closed.
        if (!keyboard_type) {
            if (rlControls.getVisibility() == View.VISIBLE) {
                rlControls.setVisibility(View.GONE);
                isDark = true;
            } else {
                rlControls.setVisibility(View.VISIBLE);
                isDark = false;
            }
            updateUiBackground();
            emojiLayout.setVisibility(GONE);
        }
    }

    /**
     * 隐藏功能区
     */
    public void functionalAreaGone() {
        // Hides the whole row of toolbar buttons, not only the panels.
        rgSelect.setVisibility(View.GONE);
    }

    public void resetLayout() {
        // Does nothing while recording, so the panel with the running timer stays open.
        if (isTiming) return;
        hideKeyboard();
        rlControls.setVisibility(View.GONE);
        emojiLayout.setVisibility(GONE);
        // When the keyboard is up, the dark style is left to the keyBoardHide callback.
        if(!keyboard_type){
            isDark = true;
            updateUiBackground();
        }

    }
}
