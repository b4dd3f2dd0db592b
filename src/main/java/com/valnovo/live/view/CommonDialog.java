/*
 * Confirmation dialog built on BaseAlertDialog. Callers first register click listeners and,
 * optionally, button and tip text, then show the dialog. onCreateView then inflates
 * dialog_watchvideo, binds the views with ButterKnife and applies the stored settings. Because
 * binding happens in onCreateView, the public TextView fields are null until the dialog has been
 * created by its first show.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.star.baselibrary.util.LogUtils;

/**
 * 公共的弹窗
 *
 */
public class CommonDialog extends BaseAlertDialog<CommonDialog> {
    @BindView(R.id.txt_sure)
    public TextView mTxtSure;
    @BindView(R.id.txt_cancel)
    public TextView mTxtCancel;
    @BindView(R.id.txt)
    public TextView mTxt;
    @BindView(R.id.tips)
    public TextView mTvTips;
    @BindView(R.id.ll)
    public View ll;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean mIsVisibility;
    private String mConfirm, mTips;

    public CommonDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        // Inflates with the application context, then gives the root a white background with
        // corners rounded by 5dp.
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_watchvideo, null);
        ButterKnife.bind(this, view);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#FFFFFF"), dp2px(5)));
        // Listeners are read here, at creation, so setPositiveButton, setNegativeButton and
        // setReviseButton must be called before the first show for their clicks to be attached.
        mTxtSure.setOnClickListener(positiveListener);
        mTxtCancel.setOnClickListener(negativeListener);
        mTxt.setOnClickListener(reviseListener);
        // When mIsVisibility is true the cancel button is hidden, leaving a single-button dialog.
        if (mIsVisibility) {
            setCancelVisibility();
        }
        // After the plain show, mConfirm and mTips are still null, so both views get empty text
        // until the caller sets them.
        mTxtSure.setText(mConfirm);
        mTvTips.setText(mTips);
        return view;
    }

    private View.OnClickListener reviseListener;

    /**
     * A null listener is ignored and any earlier one is kept; returns this so calls can be
     * chained.
     */
    public CommonDialog setPositiveButton(View.OnClickListener listener) {
        if (null != listener) {
            positiveListener = listener;
        }
        return this;
    }

    /**
     * Stores the options before super.show so that onCreateView, which runs during the first show,
     * can apply them. A null isVisibility throws NullPointerException when it is unboxed.
     */
    public void show(Boolean isVisibility, String confirm, String tips) {
        mIsVisibility = isVisibility;
        LogUtils.wTag("dialog", mIsVisibility + "     " + confirm + "     " + tips);
        mConfirm = confirm;
        mTips = tips;
        super.show();
    }

    /**
     * Reads mTxtCancel, so it requires the views to be bound; call it only after the dialog has
     * been created.
     */
    public void setCancelVisibility() {
        mTxtCancel.setVisibility(View.GONE);
    }

    public CommonDialog setNegativeButton(View.OnClickListener listener) {
        if (null != listener) {
            negativeListener = listener;
        }
        return this;
    }

    public CommonDialog setReviseButton(View.OnClickListener listener) {
        if (null != listener) {
            reviseListener = listener;
        }
        return this;
    }
}
