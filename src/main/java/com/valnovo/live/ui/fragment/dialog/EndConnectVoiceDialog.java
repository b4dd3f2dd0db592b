/*
 * Builds its own centered dialog from the end-of-link-mic layout and fills the three counters from
 * a FinishLinkMic passed in the arguments; the close image dismisses it.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.utils.ScreenUtils;

/**
 * 连麦结束弹出的对话框
 * 展示本次新增粉丝数，观看人数，连麦时长
 */
public class EndConnectVoiceDialog extends BaseDialogFragment {

    @BindView(R.id.tv_connect_new_fans)
    TextView mTvConnectNewFans;
    @BindView(R.id.tv_connect_see)
    TextView mTvConnectSee;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;

    private Activity mActivity;
    private FinishLinkMicMsg.FinishLinkMic mFinishLinkMic;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog is used instead of onCreateView, so the bound views live in a Dialog
        // built here with the custom_dialog2 style; a tap outside also cancels it.
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_end_connect_voice, null);
        ButterKnife.bind(this,view);
        Dialog dialog = new Dialog(mActivity, R.style.custom_dialog2);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.IOSAnimStyle);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width keeps a 295-of-375 share of the screen width, and multiplying first keeps
        // integer precision: a 1080-pixel screen gives 1080*295/375 = 849.
        lp.width = ScreenUtils.getScreenWidth(mActivity)*295/375;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog){
        Bundle arguments = getArguments();
        if (arguments!=null){
            // The value is read under the key "FinishLinkMicMsg"; with no arguments or no such
            // value, the texts keep their layout defaults.
            mFinishLinkMic = (FinishLinkMicMsg.FinishLinkMic) arguments.getSerializable("FinishLinkMicMsg");
            if (mFinishLinkMic!=null){
                // getLink_mic_data() is called without a null check, so any FinishLinkMic passed
                // in must carry its data object.
                mTvConnectNewFans.setText(mFinishLinkMic.getLink_mic_data().getLink_fans());
                mTvConnectSee.setText(mFinishLinkMic.getLink_mic_data().getLink_audience());
                mTvConnectTime.setText(mFinishLinkMic.getLink_mic_data().getLink_mic_duration());
            }
        }
        mIvDismiss.setOnClickListener(view -> dismiss());
    }
}
