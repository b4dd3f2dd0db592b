/*
 * Binds the one image view and three text views of EndConnectVoiceDialog from an inflated layout
 * into the dialog's fields, and unbind sets those fields back to null.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class EndConnectVoiceDialog_ViewBinding implements Unbinder {
    private EndConnectVoiceDialog target;

    /**
     * Each lookup throws with a message naming the field if the id is missing from the layout or
     * the view has another type, so a layout without one of these ids fails here.
     */
    public EndConnectVoiceDialog_ViewBinding(EndConnectVoiceDialog target, View source) {
        this.target = target;

        target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
        target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
        target.mTvConnectSee = Utils.findRequiredViewAsType(source, R.id.tv_connect_see, "field 'mTvConnectSee'", TextView.class);
        target.mTvConnectNewFans = Utils.findRequiredViewAsType(source, R.id.tv_connect_new_fans, "field 'mTvConnectNewFans'", TextView.class);
    }

    @Override
    public void unbind() {
        EndConnectVoiceDialog target = this.target;
        // Clearing target first makes unbind one-shot, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDismiss = null;
        target.mTvConnectTime = null;
        target.mTvConnectSee = null;
        target.mTvConnectNewFans = null;
    }
}
