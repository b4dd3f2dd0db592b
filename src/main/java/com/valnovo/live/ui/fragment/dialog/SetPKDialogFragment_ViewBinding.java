/*
 * Connects SetPKDialogFragment's view fields to the views found under a source view, and later
 * undoes that. The constructor looks up the rule text, record text, list and image by id, requires
 * each one to exist with the expected type, and sends clicks on the two text views to
 * target.onViewClicked. unbind clears the fields and click listeners and may be called only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SetPKDialogFragment_ViewBinding implements Unbinder {
  private SetPKDialogFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvInfoRuleView;
  private View tvPkRecordView;

  @UiThread
  public SetPKDialogFragment_ViewBinding(final SetPKDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and method
    // so the failure points at what needed it.
    view = Utils.findRequiredView(source, R.id.tv_info_rule, "field 'tvInfoRule' and method 'onViewClicked'");
    target.tvInfoRule = Utils.castView(view, R.id.tv_info_rule, "field 'tvInfoRule'", TextView.class);
    tvInfoRuleView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pk_record, "field 'tvPkRecord' and method 'onViewClicked'");
    target.tvPkRecord = Utils.castView(view, R.id.tv_pk_record, "field 'tvPkRecord'", TextView.class);
    tvPkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up the view and casts it in one call, failing if the view is missing or has another
    // type.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rcList'", RecyclerView.class);
    target.img_pk = Utils.findRequiredViewAsType(source, R.id.img_pk, "field 'img_pk'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPKDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call sees null and throws.
    this.target = null;

    target.tvInfoRule = null;
    target.tvPkRecord = null;
    target.rcList = null;
    target.img_pk = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through target.
    tvInfoRuleView.setOnClickListener(null);
    tvInfoRuleView = null;
    tvPkRecordView.setOnClickListener(null);
    tvPkRecordView = null;
  }
}
