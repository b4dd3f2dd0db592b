/*
 * Shows a non-cancelable dialog built from the dialog_first_open layout and reports the user's
 * choice. The constructor inflates the layout, binds the title and both buttons through
 * ButterKnife, then wraps the content in a BaseDialog. show and dismiss act only when the showing
 * state calls for it. Cancel writes two false flags to SPUtils and closes the dialog, while sure
 * closes it and then calls the listener set through setDialogListener.
 */
package com.valnovo.live.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.util.SPUtils;

public class FirstOpenWindowDialog {

    @BindView(R.id.title)
    TextView textTitle;
    @BindView(com.valnovo.live.R.id.txt_cancel)
    TextView txtCancel;
    @BindView(com.valnovo.live.R.id.txt_sure)
    TextView txtSure;

    private BaseDialog mDialog;
    private AppCompatActivity mActivity;

    public FirstOpenWindowDialog(AppCompatActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(com.valnovo.live.R.layout.dialog_first_open, null);
        ButterKnife.bind(this, contentView);
        this.mActivity = activity;

        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(contentView)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // Checking isShowing first means a second show call does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({com.valnovo.live.R.id.txt_cancel, com.valnovo.live.R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.valnovo.live.R.id.txt_cancel:
                // Cancelling stores both flags as false before the dialog closes, so later reads
                // of isFirstWindow and isAuthorityOpenWindow get false.
                SPUtils.getInstance().put("isFirstWindow", false);
                SPUtils.getInstance().put("isAuthorityOpenWindow", false);
                mDialog.dismiss();
                break;
            case com.valnovo.live.R.id.txt_sure:
                mDialog.dismiss();
                dialogListener.onSureListener();
                break;
        }
    }

    /**
     * Receives the sure click, so it has to be set before the sure button can be pressed.
     */
    private onCustomDialogListener dialogListener;

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface onCustomDialogListener {

        /**
         * 确定
         */
        void onSureListener();

    }

}
