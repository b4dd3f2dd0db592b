/*
 * Binds the dialog's views for ButterKnife. The constructor finds each required view in the given
 * root and assigns it to the matching field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissCommonLinearLayout;

public class SettingSoundEffectDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private SettingSoundEffectDialog target;

    public SettingSoundEffectDialog_ViewBinding(SettingSoundEffectDialog target, View source) {
        this.target = target;

        target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
        target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissLayout, "field 'mPullDismissLayout'", PullDismissCommonLinearLayout.class);
        target.rlvSound = Utils.findRequiredViewAsType(source, R.id.rlv_sound, "field 'rlvSound'", RecyclerView.class);
        target.bsbBmg = Utils.findRequiredViewAsType(source, R.id.bsb_bmg, "field 'bsbBmg'", SeekBar.class);
        target.bsbMic = Utils.findRequiredViewAsType(source, R.id.bsb_mic, "field 'bsbMic'", SeekBar.class);
        target.mSbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'mSbSound'", SeekBar.class);
        target.mIvDialogRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_refresh, "field 'mIvDialogRefresh'", ImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);

        // This id comes from another package's R class, so the inflated layout must contain a view
        // with that id.
        target.tv_title = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingSoundEffectDialog target = this.target;
        // A second call throws instead of doing nothing; target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFRootView = null;
        target.mPullDismissLayout = null;
        target.rlvSound = null;
        target.bsbBmg = null;
        target.bsbMic = null;
        target.mSbSound = null;
        target.mIvDialogRefresh = null;
        target.mIvBg = null;
        target.tv_title = null;
    }
}
