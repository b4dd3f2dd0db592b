/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one image button that asks to
 * join a voice connection. The layout is inflated and its views are bound to fields. It is then
 * placed in a transparent dialog that slides up, and the window's decor view is kept. A pull
 * gesture on the root layout drags that decor view downward. On release the dialog either
 * dismisses or animates back to rest. Tapping the image notifies the optional listener and then
 * dismisses.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.view.PullDismissCommonLinearLayout;

public class ApplyConnectVoiceDialog extends BaseDialogFragment {
    private Activity mActivity;
    private View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_apply_connect_voice, null);
        // Binding must happen before initView, which uses both bound views.
        ButterKnife.bind(this, v);

        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view is the outermost view of the window, so translating it moves the
        // background and content together during a pull.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        initView();

        return dialog;
    }


    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;

    @BindView(R.id.iv_apply_connect)
    ImageView mIvApplyConnect;

    private void initView() {
        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float curX) {
                // Any view animation or property animation still running, such as the return slide
                // from an earlier release, is stopped first so it does not fight the offset that
                // follows the finger.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                // curX is applied as a vertical offset of the whole window.
                mRootView.setTranslationY(curX);
            }

            @Override
            public void onRelease(boolean isDismiss) {

                if (isDismiss) {
                    dismiss();
                    return;
                }

                // When not dismissed, the window slides back to its rest position over 100 ms at
                // constant speed.
                mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
            }
        });
        mIvApplyConnect.setOnClickListener(v -> {
            // The listener is optional; the dialog closes after a tap whether or not one was set.
            if (mConnectListener != null) {
                mConnectListener.onReplyConnectListener();
            }

            dismiss();
        });

    }

    /**
     * Stays null until setConnectListener is called; a tap before that only dismisses.
     */
    private ReplyConnectListener mConnectListener;

    public void setConnectListener(ReplyConnectListener connectListener) {
        mConnectListener = connectListener;
    }

    public interface ReplyConnectListener {
        void onReplyConnectListener();
    }
}
