/*
 * A non-cancelable confirmation dialog with two buttons. The constructor inflates a layout, binds
 * the title, cancel and sure views, and builds a BaseDialog that shows the title. setTextOrButton
 * restyles the title and relabels the buttons, changing only what it is given. Either button
 * closes the dialog first and then calls the matching listener method, so setDialogListener must
 * run before the user taps.
 */
package com.valnovo.live.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.star.baselibrary.dialog.BaseDialogFragment;

public class TurntablePayDialog {

    private com.star.baselibrary.dialog.BaseDialog mDialog;
    private AppCompatActivity mActivity;
    private onCustomDialogListener dialogListener;

    /**
     * This title id comes from butterknife's R, which is imported here in place of the app's R.
     * The app's own ids are written fully qualified.
     */
    @BindView(R.id.title)
    TextView textTitle;
    @BindView(com.valnovo.live.R.id.txt_cancel)
    TextView txtCancel;
    @BindView(com.valnovo.live.R.id.txt_sure)
    TextView txtSure;

    public interface onCustomDialogListener {
        void onCancelListener();

        void onSureListener();
    }

    public TurntablePayDialog(AppCompatActivity activity, String title) {
        View dialogView = LayoutInflater.from(activity).inflate(com.valnovo.live.R.layout.dialog_gamepay, null);
        ButterKnife.bind(this, dialogView);

        try {
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(dialogView)
                    .setText(R.id.title, "" + title)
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

    /**
     * The bold flag always applies. Color, labels and size change only when they are non-empty or
     * positive. For example, (true, "#FF5500", null, "Pay", 0) makes the title bold and orange,
     * relabels only the sure button and keeps the current size.
     */
    public void setTextOrButton(boolean useFakeBoldText, String textColor, String txtCancels, String txtSures, int textSizes) {
        if (useFakeBoldText) {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (!TextUtils.isEmpty(textColor)) {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else.
            textTitle.setTextColor(Color.parseColor(textColor));
        }
        if (!TextUtils.isEmpty(txtCancels)) {
            txtCancel.setText(txtCancels);
        }
        if (!TextUtils.isEmpty(txtSures)) {
            txtSure.setText(txtSures);
        }
        if (textSizes > 0) {
            // The single-argument setTextSize reads its value in sp.
            textTitle.setTextSize(textSizes);
        }


    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }


    @OnClick({com.valnovo.live.R.id.txt_cancel, com.valnovo.live.R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.valnovo.live.R.id.txt_cancel:
                // There is no null check, so dialogListener must be set before either button is
                // tapped.
                mDialog.dismiss();
                dialogListener.onCancelListener();
                break;
            case com.valnovo.live.R.id.txt_sure:
                mDialog.dismiss();
                dialogListener.onSureListener();
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


}
