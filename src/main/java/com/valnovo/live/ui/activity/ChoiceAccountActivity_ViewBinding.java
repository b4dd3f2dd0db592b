/*
 * Looks up the account list and title bar by id in the given root view, by default the activity's
 * decor view, and assigns them to the activity's fields, failing at once if either is missing or
 * of the wrong type.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class ChoiceAccountActivity_ViewBinding implements Unbinder {
  private ChoiceAccountActivity target;

  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target, View source) {
    this.target = target;

    target.rlcChoiceAccount = Utils.findRequiredViewAsType(source, R.id.rlc_choiceAccount, "field 'rlcChoiceAccount'", RecyclerView.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChoiceAccountActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlcChoiceAccount = null;
    target.mTbBar = null;
  }
}
