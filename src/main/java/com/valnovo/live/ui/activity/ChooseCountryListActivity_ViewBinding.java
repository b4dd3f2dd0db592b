// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import com.valnovo.live.widget.LetterView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChooseCountryListActivity_ViewBinding implements Unbinder {
  private ChooseCountryListActivity target;

  @UiThread
  public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'mLetterView'", LetterView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mLetterView = null;
    target.search_et = null;
  }
}
