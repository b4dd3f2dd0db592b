/*
 * Connects the dialog's lvSelect field to the ListView with id lv_select in the inflated layout.
 * unbind clears that field again, and a second unbind throws because target is already null.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SelectPKSetDialogFragment_ViewBinding implements Unbinder {
  private SelectPKSetDialogFragment target;

  public SelectPKSetDialogFragment_ViewBinding(SelectPKSetDialogFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no lv_select view or that view is not a ListView.
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectPKSetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelect = null;
  }
}
