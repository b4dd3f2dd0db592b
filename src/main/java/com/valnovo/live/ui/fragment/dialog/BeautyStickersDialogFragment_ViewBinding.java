/*
 * Binds and releases BeautyStickersDialogFragment's two radio-button fields by id.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class BeautyStickersDialogFragment_ViewBinding implements Unbinder {
    private BeautyStickersDialogFragment target;

    public BeautyStickersDialogFragment_ViewBinding(BeautyStickersDialogFragment target, View source) {
        this.target = target;

        // Both views are required; a missing id or a view that is not a RadioButton throws during
        // binding.
        target.rb_baeuty = Utils.findRequiredViewAsType(source, R.id.rb_baeuty, "field 'rb_baeuty'", RadioButton.class);
        target.rb_stickers = Utils.findRequiredViewAsType(source, R.id.rb_stickers, "field 'rb_stickers'", RadioButton.class);
    }

    @Override
    public void unbind() {
        BeautyStickersDialogFragment target = this.target;
        // A second unbind throws; the fragment avoids this by nulling its Unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_baeuty = null;
        target.rb_stickers = null;
    }
}
