/*
 * A bubble popup with three resolution rows. onCreateBubbleView inflates popup_bubble_resolution
 * and keeps the rows, and setUiBeforShow wires them up, so it relies on those fields being set
 * already. Each click reports "sd", "hd" or "fhd" to the optional OnResolutionCallback, then
 * closes the popup.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.valnovo.live.R;

public class CustomBubblePopup extends BaseBubblePopup<CustomBubblePopup> {
    private LinearLayout llSd;
    private LinearLayout llHd;
    private LinearLayout llFhd;

    private OnResolutionCallback onResolutionCallback;

    public CustomBubblePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.popup_bubble_resolution, null);
        llSd = (LinearLayout)inflate.findViewById(R.id.ll_sd);
        llHd = (LinearLayout)inflate.findViewById(R.id.ll_hd);
        llFhd = (LinearLayout)inflate.findViewById(R.id.ll_fhd);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        // The callback is checked at click time, and the popup dismisses whether or not one is
        // set.
        llSd.setOnClickListener(v -> {
            if(onResolutionCallback != null) onResolutionCallback.onCallback("sd");
            dismiss();
        });
        llHd.setOnClickListener(v -> {
            if(onResolutionCallback != null) onResolutionCallback.onCallback("hd");
            dismiss();
        });
        llFhd.setOnClickListener(v -> {
            if(onResolutionCallback != null) onResolutionCallback.onCallback("fhd");
            dismiss();
        });
    }

    /**
     * The listeners read this field when clicked, so a callback set or replaced while the popup is
     * showing still takes effect.
     */
    public void setOnResolutionCallback(OnResolutionCallback onCallback) {
        this.onResolutionCallback = onCallback;
    }

    /**
     * Receives one of the three strings "sd", "hd" or "fhd", once per row click.
     */
    public interface OnResolutionCallback {
        void onCallback(String resolution);
    }
}
