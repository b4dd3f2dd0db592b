/*
 * Puts the country name and code text views of a country row into the holder's fields when built,
 * and sets them back to null in unbind. The target is dropped on the first unbind, so a second
 * call throws.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ChooseCountryListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ChooseCountryListAdapter.ContentViewHolder target;

  public ChooseCountryListAdapter$ContentViewHolder_ViewBinding(ChooseCountryListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCountryListAdapter.ContentViewHolder target = this.target;
    // A second unbind finds the target already null and fails here rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country_name = null;
    target.country_code = null;
  }
}
