package com.tencent.liteav.demo.videoediter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built from a layout: its place on screen, its width as a share of the screen, and a
 * callback that receives the content view to set it up.
 */
public class BaseTxDialog {
    public enum DialogGravity {
        CENTER(Gravity.CENTER), TOP(Gravity.TOP), BOTTOM(Gravity.BOTTOM);

        final int gravity;

        DialogGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    private final Dialog dialog;

    private BaseTxDialog(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = builder.gravity.gravity;
            lp.width = (int) (builder.context.getResources().getDisplayMetrics().widthPixels * builder.width);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        if (builder.callResult != null) {
            builder.callResult.result(view);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        private boolean cancelable = true;
        private DialogGravity gravity = DialogGravity.CENTER;
        private double width = 0.8;
        private OnTXDialogCallResult callResult;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Width as a share of the screen width, 1.0 for full width. */
        public Builder setWidth(double width) {
            this.width = width;
            return this;
        }

        public Builder setOnDialogCallResult(OnTXDialogCallResult callResult) {
            this.callResult = callResult;
            return this;
        }

        public BaseTxDialog build() {
            return new BaseTxDialog(this);
        }
    }
}
