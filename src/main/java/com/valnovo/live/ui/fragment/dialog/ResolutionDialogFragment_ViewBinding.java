/*
 * Looks up ResolutionDialogFragment's three option images and four layouts by id in an inflated
 * view and stores them in its fields; unbind nulls those fields again. No click listeners are set
 * here, since the fragment wires its own in initView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ResolutionDialogFragment_ViewBinding implements Unbinder {
    private ResolutionDialogFragment target;

    public ResolutionDialogFragment_ViewBinding(ResolutionDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class, naming
        // the field in the message.
        target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", ImageView.class);
        target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", ImageView.class);
        target.rbFhd = Utils.findRequiredViewAsType(source, R.id.rb_fhd, "field 'rbFhd'", ImageView.class);
        target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", LinearLayout.class);
        target.layout_sd = Utils.findRequiredViewAsType(source, R.id.layout_sd, "field 'layout_sd'", LinearLayout.class);
        target.layout_hd = Utils.findRequiredViewAsType(source, R.id.layout_hd, "field 'layout_hd'", LinearLayout.class);
        target.layout_fd = Utils.findRequiredViewAsType(source, R.id.layout_fd, "field 'layout_fd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ResolutionDialogFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSd = null;
        target.rbHd = null;
        target.rbFhd = null;
        target.rgResolution = null;
        target.layout_sd = null;
        target.layout_hd = null;
        target.layout_fd = null;
    }
}
