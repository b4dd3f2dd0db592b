/*
 * Bottom-anchored call panel that shows the current user's avatar, a running call-duration label
 * and a hang-up button. onCreateDialog builds the window and calls initView, which reads the
 * connect time and mic id from the arguments, wires pull-to-dismiss on the root layout and starts
 * a one-second Timer. The timer thread only posts message 1 to mHandler, and the handler formats
 * the elapsed time with ms2HMS and writes it to the label. Hang-up reports the mic id to the
 * registered listener and dismisses, while onDestroy stops the timer and drops pending messages.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class PersonConnectVoiceDialog extends BaseDialogFragment {

    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;
    @BindView(R.id.tv_call_down)
    TextView mTvCallDown;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    private Activity mActivity;
    /**
     * The window's decor view is what the pull callbacks move, so the whole dialog follows the
     * drag.
     */
    private View mRootView;
    /**
     * Holds the call start in milliseconds. Elapsed time is computed against
     * System.currentTimeMillis(), so this value must use the same time base.
     */
    private long mConnectTime;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String mConnectMicId;
    private OnCallDownConnectListener mOnCallDownConnectListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_connect_voice_person, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        mConnectTime = getArguments().getLong("connectTime");
        mConnectMicId = getArguments().getString("connectMicId");
        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Any running view animation or property animation is stopped first, so it cannot
                // override the drag position mid-gesture.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean dismissed) {
                if (dismissed) {
                    dismiss();
                } else {
                    // When the pull was not far enough to dismiss, the panel slides back to its
                    // resting position over 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        GlideUtil.getInstance().loadRound(mActivity, MyApplication.getInstance().getAvatar(), mIvHeader);
        mTvCallDown.setOnClickListener(v -> {
            // The listener is optional, and the dialog dismisses whether or not one is set.
            if(mOnCallDownConnectListener != null){
                mOnCallDownConnectListener.onCallDownConnectListener(mConnectMicId);
            }
            dismiss();
        });
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only sends a message and
                // leaves the TextView update to mHandler.
                mHandler.sendEmptyMessage(1);
            }
        };
        mTimer = new Timer();
        // A zero delay makes the first label update happen immediately, and after that it repeats
        // every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    //刷新通话时长
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is handled. Returning false lets the Handler's own handleMessage run
            // as well.
            if (msg.what == 1) {
                long currentTime = System.currentTimeMillis();
                String s = ms2HMS(currentTime - mConnectTime);
                mTvConnectTime.setText(s);
            }
            return false;
        }
    });

    /**
     * Each part is zero-padded to two digits, and hours of 100 or more keep all their digits. For
     * example, 3,725,000 ms is 3725 s, giving hour 1, minutes 125/60 = 2 and second 5, so the
     * hours form is used with "01", "02", "05". For 65,000 ms the hour is 0, so only the minutes
     * and seconds parts "01" and "05" appear.
     */
    public String ms2HMS(long miliSeconds) {
        long seconds = miliSeconds / 1000;
        long hour = seconds / 3600;
        long miniutes = (seconds % 3600) / 60;
        long second = seconds % 60;
        String m = miniutes + "";
        String h = hour + "";
        String s = second + "";

        h = (hour < 10) ? "0" + h : h;
        m = (miniutes < 10) ? "0" + m : m;
        s = (second < 10) ? "0" + s : s;
        if(hour == 0)
            return StringUtils.getString(R.string.calling) + m + StringUtils.getString(R.string.minutes) + s + StringUtils.getString(R.string.seconds);
        else
            return StringUtils.getString(R.string.calling) + h + StringUtils.getString(R.string.hours) + m + StringUtils.getString(R.string.minutes) + s + StringUtils.getString(R.string.seconds);
    }

    public void setOnCallDownConnectListener(OnCallDownConnectListener onCallDownConnectListener) {
        this.mOnCallDownConnectListener = onCallDownConnectListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both the task and the timer and clearing the handler queue stops any further
        // writes to the label once the fragment is destroyed.
        if(mTimerTask != null){
            mTimerTask.cancel();
        }
        if(mTimer != null){
            mTimer.cancel();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public interface OnCallDownConnectListener{
        void onCallDownConnectListener(String connectMicId);
    }
}
