/*
 * Builds a white, rounded payment-choice dialog with two rows whose clicks run listeners supplied
 * through chained setters. The listeners are read only when onCreateView builds the content, so
 * set them before the dialog creates its view.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;

public class PaymentDialog extends BaseAlertDialog<PaymentDialog> {

    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.ll_wxpay)
    LinearLayout mLlWxpay;
    private View.OnClickListener aliPayListener;
    private View.OnClickListener wxPayListener;

    public PaymentDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View customView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_payment, null);
        ButterKnife.bind(this, customView);
        customView.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // A listener that is still null here leaves that row without a click handler.
        mLlAli.setOnClickListener(aliPayListener);
        mLlWxpay.setOnClickListener(wxPayListener);
        return customView;
    }

    public PaymentDialog setAliPay(View.OnClickListener listener) {
        // A null argument is ignored, so it cannot clear a listener set earlier; returning this
        // lets calls be chained.
        if (listener != null) {
            this.aliPayListener = listener;
        }
        return this;
    }

    public PaymentDialog setWxPay(View.OnClickListener listener) {
        if (listener != null) {
            this.wxPayListener = listener;
        }
        return this;
    }


}
