/*
 * Assigns ApplyConnectVoiceDialog's two view fields from a root view by id, and clears them again
 * on unbind.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissCommonLinearLayout;

public class ApplyConnectVoiceDialog_ViewBinding implements Unbinder {
    private ApplyConnectVoiceDialog target;

    public ApplyConnectVoiceDialog_ViewBinding(ApplyConnectVoiceDialog target, View source) {
        this.target = target;

        // Each lookup is required: an absent id or a view of another type throws, so the inflated
        // layout must contain both views with these types.
        target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
        target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplyConnectVoiceDialog target = this.target;
        // unbind may run only once; a second call throws because the target reference was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLRootView = null;
        target.mIvApplyConnect = null;
    }
}
