/*
 * Binds the zoom activity's photo view from a view tree and clears it on unbind; the one-argument
 * constructor searches the window's decor view, and unbind may run only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.valnovo.live.R;

public class ZoomPhotoActivity_ViewBinding implements Unbinder {
    private ZoomPhotoActivity target;

    public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target, View source) {
        this.target = target;

        // Throws if R.id.photoView is missing or is not a PhotoView, and the error names the
        // field.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ZoomPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
    }
}
