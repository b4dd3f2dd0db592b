/*
 * Assigns BeautyDialogFragment's eleven bound view fields from a root view by id, and clears them
 * again on unbind. The fragment keeps the Unbinder that ButterKnife.bind returns and calls unbind
 * in onDestroy.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.TCHorizontalScrollView;

public class BeautyDialogFragment_ViewBinding implements Unbinder {
    private BeautyDialogFragment target;

    public BeautyDialogFragment_ViewBinding(BeautyDialogFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws. The inflated
        // layout must therefore contain all eleven views with these types.
        target.bsbBeauty = Utils.findRequiredViewAsType(source, R.id.bsb_beauty, "field 'bsbBeauty'", SeekBar.class);
        target.bsbWhitening = Utils.findRequiredViewAsType(source, R.id.bsb_whitening, "field 'bsbWhitening'", SeekBar.class);
        target.bsbRuddy = Utils.findRequiredViewAsType(source, R.id.bsb_ruddy, "field 'bsbRuddy'", SeekBar.class);
        target.bsbFilter = Utils.findRequiredViewAsType(source, R.id.bsb_filter, "field 'bsbFilter'", SeekBar.class);
        target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.tvFilterLevel = Utils.findRequiredViewAsType(source, R.id.tv_filterLevel, "field 'tvFilterLevel'", TextView.class);
        target.llBeauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
        // This field is found by the platform id android.R.id.content inside the inflated view,
        // and that view must be a LinearLayout.
        target.content = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'content'", LinearLayout.class);
        target.llFilterLevel = Utils.findRequiredViewAsType(source, R.id.ll_filterLevel, "field 'llFilterLevel'", LinearLayout.class);
        target.mFilterPicker = Utils.findRequiredViewAsType(source, R.id.filterPicker, "field 'mFilterPicker'", TCHorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        BeautyDialogFragment target = this.target;
        // A second unbind throws, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so none of its view code may run after
        // onDestroy.
        target.bsbBeauty = null;
        target.bsbWhitening = null;
        target.bsbRuddy = null;
        target.bsbFilter = null;
        target.tvBeauty = null;
        target.tvFilter = null;
        target.tvFilterLevel = null;
        target.llBeauty = null;
        target.content = null;
        target.llFilterLevel = null;
        target.mFilterPicker = null;
    }
}
