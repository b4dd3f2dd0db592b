/*
 * Finds the RoundProgressBar by id in the dialog's inflated view and assigns it to the dialog's
 * field. unbind nulls that field and throws if the binding was already cleared.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.circularPro.RoundProgressBar;

public class RoundProgressDialog_ViewBinding implements Unbinder {
    private RoundProgressDialog target;

    public RoundProgressDialog_ViewBinding(RoundProgressDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RoundProgressBar, so the constructor's setup
        // calls never get null.
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.mRoundProgressBar, "field 'mRoundProgressBar'", RoundProgressBar.class);
    }

    @Override
    public void unbind() {
        RoundProgressDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoundProgressBar = null;
    }
}
