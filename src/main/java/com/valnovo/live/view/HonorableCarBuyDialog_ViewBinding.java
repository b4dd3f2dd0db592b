/*
 * Binds the dialog's two text buttons and its grid to the annotated fields, looking each id up in
 * the given view and failing if a view is missing or of another type. The single-argument
 * constructor searches the dialog window's decor view. unbind clears the fields.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.videoediter.R;

public class HonorableCarBuyDialog_ViewBinding implements Unbinder {
    private HonorableCarBuyDialog target;

    public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.gridview, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        HonorableCarBuyDialog target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.tv_sure = null;
        target.gridview = null;
    }
}
