/*
 * Binds the four views of the name/description editor into the activity's fields and routes clicks
 * on each of them to onViewClicked. The EditText also gets a TextWatcher that forwards each
 * after-change event to editTextDetailChange. The views and the watcher are kept so unbind can
 * remove exactly what was attached. unbind throws if it is called a second time.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class ModifyNameOrDepictActivity_ViewBinding implements Unbinder {
  private ModifyNameOrDepictActivity target;

  private View tbBarViewRef;
  private View etContentViewRef;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etContentTextWatcher;
  private View tvTextNumViewRef;
  private View rlCircleNameViewRef;

  public ModifyNameOrDepictActivity_ViewBinding(ModifyNameOrDepictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameOrDepictActivity_ViewBinding(final ModifyNameOrDepictActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    tbBarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
       target.onViewClicked(p0);
      }
    });
    // et_content carries both a click listener and the text watcher, so the error text names the
    // field and both methods.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent', method 'onViewClicked', and method 'editTextDetailChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
       target.onViewClicked(p0);
      }
    });
    // Only afterTextChanged forwards; the activity binds with the AFTER_TEXT_CHANGED callback, so
    // the other two callbacks stay empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
     public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
     public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
     public void afterTextChanged(Editable p0) {
       // Passes the final Editable, so the activity reads the length after any input filter has
       // trimmed the edit.
       target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum' and method 'onViewClicked'");
    target.tvTextNum = Utils.castView(view, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    tvTextNumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
       target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle_name, "field 'rlCircleName' and method 'onViewClicked'");
    target.rlCircleName = Utils.castView(view, R.id.rl_circle_name, "field 'rlCircleName'", RelativeLayout.class);
    rlCircleNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
     public void doClick(View p0) {
       target.onViewClicked(p0);
      }
    });
  }

 @Override
  public void unbind() {
    ModifyNameOrDepictActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.etContent = null;
    target.tvTextNum = null;
    target.rlCircleName = null;

      tbBarViewRef.setOnClickListener(null);
        tbBarViewRef = null;

      // The EditText needs two removals, its click listener and the same watcher instance, before
      // both references are cleared.
      etContentViewRef.setOnClickListener(null);
      ((TextView) etContentViewRef).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentViewRef = null;

      tvTextNumViewRef.setOnClickListener(null);
        tvTextNumViewRef = null;

      rlCircleNameViewRef.setOnClickListener(null);
        rlCircleNameViewRef = null;

  }
}
