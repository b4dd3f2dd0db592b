/*
 * Wraps a non-cancelable BaseDialog whose content is the dialog_circle_diss view, with a title,
 * cancel and confirm labels and an optional name line. The constructor binds the view's widgets
 * into the fields before the dialog is built, so the setters can be used once it returns. A
 * confirm tap closes the dialog and then notifies the listener given to setDialogListener.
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

import com.valnovo.live.R;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class CircleDissDialog {

    private com.star.baselibrary.dialog.BaseDialog mDialog;

    @BindView(butterknife.R.id.title)
    TextView textTitle;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_sure)
    TextView txtSure;
    @BindView(R.id.name)
    TextView name;

    private AppCompatActivity mActivity;

    private onCustomDialogListener dialogListener;

    /**
     * The title is concatenated into a string, so a null title shows as the text null; any
     * exception from the builder is printed and leaves mDialog unset.
     */
    public CircleDissDialog(AppCompatActivity context,String title){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_diss, null);
        ButterKnife.bind(this,view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(context)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(butterknife.R.id.title, ""+title)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void show(){
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * Empty or null strings and a size of zero or less keep what the layout already shows, and
     * shownama can only reveal the name line, never hide it. For example, (true, "#FF0000", null,
     * "OK", 0, false) makes the title bold and red and relabels only the confirm button. A
     * malformed colour string makes Color.parseColor throw.
     */
    public void setTextOrButton(boolean bold, String textColor, String cancelname, String sure, int textsize,  boolean shownama) {
        if (bold){
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (!TextUtils.isEmpty(textColor)) {
            textTitle.setTextColor(Color.parseColor(textColor));
        }

        if (!TextUtils.isEmpty(cancelname)) {
            txtCancel.setText(cancelname);
        }

        if (!TextUtils.isEmpty(sure)) {
            txtSure.setText(sure);
        }

        if (textsize>0){
            textTitle.setTextSize(textsize);
        }

        if (shownama){
            name.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_sure, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                mDialog.dismiss();
                break;
            // Because the dialog is closed first, the listener runs with it already dismissed;
            // with no listener set, a confirm tap only closes the dialog.
            case R.id.txt_sure:
                mDialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;
        }
    }

    public void setDialogListener(onCustomDialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    public interface onCustomDialogListener{

        public void onSureListener();
    }
}
