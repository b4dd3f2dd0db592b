/*
 * Shows a non-cancelable dialog from the dialog_first_window layout and records the user's answer.
 * Constructing it sets isDialogOpenWindow to true in SPUtils at once, before the dialog is created
 * or shown. All clicks go through onViewClicked. Cancel sets isDialogAllowOpenWindow to true and
 * closes, sure calls the optional listener and then closes, and the close image only closes.
 */
package com.valnovo.live.dialog;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.util.SPUtils;

public class FirstSmallWindowDialog {

    @BindView(butterknife.R.id.title)
    TextView textTitle;
    @BindView(com.valnovo.live.R.id.txt_cancel)
    TextView txtCancel;
    @BindView(com.valnovo.live.R.id.txt_sure)
    TextView txtSure;
    @BindView(com.valnovo.live.R.id.img_show)
    ImageView img_show;
    @BindView(R.id.img_close)
    ImageView img_close;

    private SharedPreferences.Editor editor;

    private BaseDialog mDialog;
    private AppCompatActivity mActivity;

    public FirstSmallWindowDialog(AppCompatActivity activity) {
        View contentView = LayoutInflater.from(activity).inflate(com.valnovo.live.R.layout.dialog_first_window, null);
        ButterKnife.bind(this, contentView);
        this.mActivity = activity;

        // The flag is written during construction, so it is true even if show is never called.
        SPUtils.getInstance().put("isDialogOpenWindow", true);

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
        // show and dismiss check isShowing first, so calling either one twice in a row acts only
        // once.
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

    @OnClick({com.valnovo.live.R.id.txt_cancel, com.valnovo.live.R.id.txt_sure, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.valnovo.live.R.id.txt_cancel:
                SPUtils.getInstance().put("isDialogAllowOpenWindow", true);
                mDialog.dismiss();
                break;
            case com.valnovo.live.R.id.txt_sure:
                // A null listener is skipped, and in that case sure only closes the dialog.
                if (dialogListener != null)
                    dialogListener.onSureListener();
                mDialog.dismiss();
                break;
            // The close image writes no flag, so SPUtils stays as it was.
            case R.id.img_close:
                mDialog.dismiss();
                break;
        }
    }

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
