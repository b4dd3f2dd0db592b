/*
 * Finds RewardGiftDialogFragment's six views by id in a source view, stores them in the fragment's
 * fields and routes clicks on the send button to the fragment's onClick. unbind clears those
 * fields and removes the send listener, and it may be called only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class RewardGiftDialogFragment_ViewBinding implements Unbinder {
    private RewardGiftDialogFragment target;

    /**
     * Kept so that unbind can remove the listener after the fragment's field is cleared.
     */
    private View tvSendView;

    public RewardGiftDialogFragment_ViewBinding(final RewardGiftDialogFragment target, View source) {
        this.target = target;

        target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
        target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
        target.mGiftMoney = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'mGiftMoney'", TextView.class);
        target.mInputSay = Utils.findRequiredViewAsType(source, R.id.input_say, "field 'mInputSay'", EditText.class);
        target.mTextSize = Utils.findRequiredViewAsType(source, R.id.input_textsize, "field 'mTextSize'", TextView.class);
        // The send view is looked up with findRequiredView and cast separately because it carries
        // both a field and a click method.
        View view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        tvSendView = view;
        // Clicks go through ButterKnife's debouncing wrapper before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RewardGiftDialogFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftIcon = null;
        target.mGiftName = null;
        target.mGiftMoney = null;
        target.mInputSay = null;
        target.mTextSize = null;
        target.mTvSend = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
