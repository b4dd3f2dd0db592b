/*
 * A non-cancelable notice dialog with one button. The constructor inflates a layout, binds its
 * title and content views, and builds a BaseDialog through the base library's builder with the
 * title, content and button text. The sure button closes the dialog and then notifies the optional
 * listener. show and dismiss act only when the current showing state calls for it.
 */
package com.valnovo.live.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class TurntableDialog {

    private com.star.baselibrary.dialog.BaseDialog mDialog;
    private AppCompatActivity mActivity;
    private onCustomDialogListener dialogListener;

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(butterknife.R.id.title)
    TextView textTitle;

    public interface onCustomDialogListener {
        void onSureListener();
    }

    public TurntableDialog(AppCompatActivity activity, String title, String textcotent, String sure) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_gameplay_introduction, null);
        // Binding has to happen before the builder so that textTitle and textContent refer to
        // views inside dialogView.
        ButterKnife.bind(this, dialogView);

        try {
            // The string concatenation turns a null title into the literal text "null". If the
            // builder throws, the exception is only printed and mDialog stays null.
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(dialogView)
                    .setText(butterknife.R.id.title, "" + title)
                    .setText(R.id.text_content,  textcotent)
                    .setText(R.id.txt_sure, sure)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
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


    @OnClick({ R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.txt_sure:
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed.
                if(mDialog!=null){
                    mDialog.dismiss();
                }
                if(dialogListener!=null){
                    dialogListener.onSureListener();
                }
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


}
