/*
 * Wraps a non-cancelable BaseDialog built from the dialog_custom view, with a title, an optional
 * content line, and cancel and confirm buttons whose labels are fixed at construction. Widgets are
 * bound into the fields before the dialog is built. A confirm tap closes the dialog and then calls
 * the listener given to setDialogListener.
 */
package com.valnovo.live.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class CustomDialog {

    private com.star.baselibrary.dialog.BaseDialog mDialog;

    @BindView(butterknife.R.id.title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;

    private FragmentActivity mActivity;

    private onCustomDialogListener dialogListener;

    /**
     * A null title shows as the text null because of the concatenation; a builder exception is
     * printed and leaves mDialog unset.
     */
    public CustomDialog(FragmentActivity context,String title,String cancel,String sure){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this,view);
        try {
            mDialog = new BaseDialogFragment.Builder<>(context)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(butterknife.R.id.title, ""+title)
                    .setText(R.id.txt_cancel,cancel)
                    .setText(R.id.txt_sure,sure)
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
     * Only hides the cancel button; passing false leaves it as it is and never shows it again.
     */
    public void setCancelDismiss(boolean dismiss) {
        if (dismiss){
            txt_cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty content hides the line entirely instead of leaving a blank gap.
     */
    public void setTextContent(String content) {
        if (!TextUtils.isEmpty(content)){
            textContent.setText(content);
            textContent.setVisibility(View.VISIBLE);
        }else {
            textContent.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                // Both branches tolerate an unset mDialog, so a confirm tap still reaches the
                // listener.
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                if (mDialog!=null){
                    mDialog.dismiss();
                }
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
