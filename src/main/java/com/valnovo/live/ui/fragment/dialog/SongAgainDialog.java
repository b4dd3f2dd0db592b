/*
 * Shows a bottom-anchored confirmation dialog whose title depends on an integer "type" argument,
 * and reports a confirm tap to a listener the caller supplies. onCreateDialog builds and sizes the
 * window, inflates and binds the layout, then calls initData to fill in the texts and wire both
 * buttons. The listener must be set before the user taps confirm, or the tap does nothing.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.base.BaseDialogFragment;
import com.tencent.liteav.demo.videoediter.R;

public class SongAgainDialog extends BaseDialogFragment {

    @BindView(com.valnovo.live.R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(com.valnovo.live.R.id.tv_message)
    TextView mTvMessage;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView mTvTitle;
    private View mRootView;//布局
    private Context mContext;

    /**
     * Read from the "type" argument. A value of 0 selects the sing-again title, and any other
     * value selects the end-singing title.
     */
    private int mType;//0表示唱完重唱

    private SongAgainListener mAgainListener;

    /**
     * Can be called before or after the dialog is shown. A null listener makes the confirm button
     * do nothing.
     */
    public void setAgainListener(SongAgainListener againListener) {
        this.mAgainListener = againListener;
    }

    public interface SongAgainListener {
        void onConfirm();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        //屏幕宽度
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, com.valnovo.live.R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRootView = window.getDecorView(); // 获取dialog布局

        View view = LayoutInflater.from(getActivity()).inflate(com.valnovo.live.R.layout.dialog_song_again, null);
        dialog.setContentView(view);
        window.setWindowAnimations(com.valnovo.live.R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Width is 355/375 of the screen width in integer math, so a 1080 px screen gives 1080 *
        // 355 / 375 = 1022 px. Height follows the content.
        window.setLayout(screenWidth * 355 / 375, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding has to come before initData, because initData writes to the bound text views.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData() {
        // getArguments() must be non-null here. Bundle.getInt returns 0 for a missing key, so an
        // absent "type" behaves like type 0.
        mType = getArguments().getInt("type");
        // Both branches show the same message text; only the title changes, for example type 1
        // shows the end-singing title.
        if (mType == 0) {
            mTvTitle.setText(StringUtils.getString(com.valnovo.live.R.string.sing_again));
            mTvMessage.setText(StringUtils.getString(com.valnovo.live.R.string.sing_again1));
        } else {
            mTvTitle.setText(StringUtils.getString(com.valnovo.live.R.string.end_singing));
            mTvMessage.setText(StringUtils.getString(com.valnovo.live.R.string.sing_again1));
        }
        mTvCancel.setOnClickListener(v -> dismiss());
        // Confirm only calls the listener and leaves the dialog open. Cancel dismisses without
        // calling the listener.
        mTvConfirm.setOnClickListener(v -> {
            if (mAgainListener != null) {
                mAgainListener.onConfirm();
            }
        });

    }


}
