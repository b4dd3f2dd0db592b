/*
 * Assigns TurntableDialog's annotated text fields from views found under a source view and
 * attaches a click handler to the sure view. Clicks pass through a debouncing listener to
 * onViewClicked. unbind reverses all of this.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class TurntableDialog_ViewBinding implements Unbinder {
  private TurntableDialog target;

  private View txtSureView;

  public TurntableDialog_ViewBinding(final TurntableDialog target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has the wrong type, so a layout
    // without these views fails at bind time.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    txtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurntableDialog target = this.target;
    // Clearing target on the first unbind makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;

    txtSureView.setOnClickListener(null);
    txtSureView = null;
  }
}
