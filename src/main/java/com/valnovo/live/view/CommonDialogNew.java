/*
 * Builds a two-button confirmation dialog on FlycoDialog's BaseDialog. Callers chain the title,
 * message, button text, the two click listeners and the autoClose flag, then show the dialog.
 * onCreateView inflates the layout and binds the four TextViews with ButterKnife. setUiBeforShow
 * then copies the stored strings into those views and wires both buttons, so the stored values
 * reach the screen only when that hook runs.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.valnovo.live.R;

/**
 * 类的介绍：通用对话框
 */

public class CommonDialogNew extends BaseDialog<CommonDialogNew> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvEnsure)
    TextView tvEnsure;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    private String title;
    private String message;
    private String ensure;
    private String cancel;

    public CommonDialogNew(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The view is inflated with no parent, and the bind must follow it so the four @BindView
        // fields are set before setUiBeforShow reads them.
        View inflate = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvEnsure.setText(ensure);
        tvCancel.setText(cancel);
        tvEnsure.setOnClickListener(v -> {
            if (ensureListener != null) {
                // The ensure button reports which = 1 and the cancel button reports 2, with this
                // dialog passed as the DialogInterface.
                ensureListener.onClick(CommonDialogNew.this, 1);
            }
            // autoClose is a boxed Boolean with no default. If it was never given a value via
            // autoClose(...), it is null here and treated as true, DialogUtil's default.
            if (!Boolean.FALSE.equals(autoClose)) {
                // The dismiss runs after the listener, so the listener still sees the dialog
                // showing.
                dismiss();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(CommonDialogNew.this, 2);
            }
            if (!Boolean.FALSE.equals(autoClose)) {
                dismiss();
            }
        });
    }

    public CommonDialogNew title(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogNew message(String message) {
        this.message = message;
        return this;
    }

    public CommonDialogNew ensure(String ensure) {
        this.ensure = ensure;
        return this;
    }

    public CommonDialogNew cancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * 是否是在内部控制点击按钮后自动注销
     */
    private Boolean autoClose;

    /**
     * 点击确定按钮回调
     */
    private DialogInterface.OnClickListener ensureListener;
    /**
     * 点击取消按钮回调
     */
    private DialogInterface.OnClickListener cancelListener;

    public CommonDialogNew ensureListener(DialogInterface.OnClickListener ensureListener) {
        this.ensureListener = ensureListener;
        return this;
    }

    public CommonDialogNew cancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Passing false leaves the dialog open after either button is clicked, so a listener must
     * dismiss it itself.
     */
    public CommonDialogNew autoClose(Boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    /**
     * This is public and non-final, so a subclass may return another layout, but that layout must
     * still hold all four bound ids.
     */
    public int getLayoutId() {
        return R.layout.layout_common_dialog_new;
    }
}
