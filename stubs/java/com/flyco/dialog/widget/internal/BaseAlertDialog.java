// Stand-in for FlycoDialog (not served): the members this app calls.
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

/** A centred alert dialog whose content the subclass makes. */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    public BaseAlertDialog(Context context) {
        super(context);
    }
}
