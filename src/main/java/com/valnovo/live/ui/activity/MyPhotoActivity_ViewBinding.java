/*
 * Fills MyPhotoActivity's title bar, photo grid and refresh-layout fields from its view tree by
 * resource id, checking each view's type. unbind later clears those fields and may be called only
 * once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPhotoActivity_ViewBinding implements Unbinder {
    private MyPhotoActivity target;

    @UiThread
    public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
        // Without an explicit source view, the lookup searches the activity window's whole decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or of the wrong
        // type, so all three ids must be present in the layout.
        target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
        target.recyclerViewMyPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_myPhoto, "field 'recyclerViewMyPhoto'", RecyclerView.class);
        target.refreshLayoutMyPhoto = Utils.findRequiredViewAsType(source, R.id.refreshLayout_myPhoto, "field 'refreshLayoutMyPhoto'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotoActivity target = this.target;
        // A second unbind call is an error, since the target reference was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_bar = null;
        target.recyclerViewMyPhoto = null;
        target.refreshLayoutMyPhoto = null;
    }
}
