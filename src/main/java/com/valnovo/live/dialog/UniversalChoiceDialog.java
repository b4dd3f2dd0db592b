/*
 * A non-cancelable choice dialog with cancel and sure buttons. The constructor inflates a layout,
 * binds the title, content and cancel views, and builds a BaseDialog with the title and both
 * button labels. Callers can hide the cancel button and show or hide an optional content line.
 * Cancel only closes the dialog; sure closes it and then calls the listener if one is set.
 */
package com.valnovo.live.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class UniversalChoiceDialog {

    private com.star.baselibrary.dialog.BaseDialog mDialog;
    private AppCompatActivity mActivity;
    private onCustomDialogListener dialogListener;

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(butterknife.R.id.title)
    TextView textTitle;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;

    public interface onCustomDialogListener {
        void onSureListener();
    }

    public UniversalChoiceDialog(AppCompatActivity activity, String title, String cancel, String sure) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_universal_choice, null);
        ButterKnife.bind(this, dialogView);

        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(dialogView)
                    .setText(butterknife.R.id.title, "" + title)
                    .setText(R.id.txt_cancel, cancel)
                    .setText(R.id.txt_sure, sure)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否隐藏取消按钮
    public void setCancelDismiss(boolean cancelDismiss) {
        // This only ever hides the button. Passing false leaves the current visibility, so a
        // hidden cancel button is not shown again.
        if (cancelDismiss) {
            txt_cancel.setVisibility(View.GONE);
        }
    }

    public void setTextContent(String textconent) {
        // Null or empty content hides the text view so the layout collapses around it; any other
        // text shows it.
        if (!TextUtils.isEmpty(textconent)) {
            textContent.setText(textconent);
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }
    }


    public void show() {
        // The isShowing guard makes repeated show calls do nothing while the dialog is already
        // visible.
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


    @OnClick({R.id.txt_sure, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel reports nothing, since the listener interface has only a sure callback.
            case R.id.txt_cancel:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The listener is optional; without one, sure only closes the dialog, just like
                // cancel.
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


}
