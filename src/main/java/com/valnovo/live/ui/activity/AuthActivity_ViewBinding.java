/*
 * Connects AuthActivity's annotated fields to views in a layout and sends clicks on five of those
 * views to onViewClicked. Construction finds each view by id and casts it to its field type. For
 * each clickable view it keeps a reference so unbind can later detach the listener. unbind nulls
 * every field and listener, and a binding can be unbound only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View view7f0a03f6;

  private View view7f0a0e7f;

  private View view7f0a070e;

  private View view7f0a06e0;

  private View view7f0a06df;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fb_auth_immediate, "field 'fbAuthImmediate' and method 'onViewClicked'");
    target.fbAuthImmediate = Utils.castView(view, R.id.fb_auth_immediate, "field 'fbAuthImmediate'", TextView.class);
    view7f0a03f6 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cardType, "field 'textCardType' and method 'onViewClicked'");
    target.textCardType = Utils.castView(view, R.id.text_cardType, "field 'textCardType'", TextView.class);
    view7f0a0e7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handCard, "field 'ivHandCard' and method 'onViewClicked'");
    target.ivHandCard = Utils.castView(view, R.id.iv_handCard, "field 'ivHandCard'", ImageView.class);
    view7f0a070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardFront, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.iv_cardFront, "field 'ivCardFront'", ImageView.class);
    view7f0a06e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardBehind, "field 'ivCardBehind' and method 'onViewClicked'");
    target.ivCardBehind = Utils.castView(view, R.id.iv_cardBehind, "field 'ivCardBehind'", ImageView.class);
    view7f0a06df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and the template image have no click handler, so no view reference is kept for
    // them.
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.iconHandTemplate = Utils.findRequiredViewAsType(source, R.id.icon_handTemplate, "field 'iconHandTemplate'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;
    target.fbAuthImmediate = null;
    target.textCardType = null;
    target.ivHandCard = null;
    target.ivCardFront = null;
    target.ivCardBehind = null;
    target.tbBar = null;
    target.iconHandTemplate = null;

    // Clearing each listener keeps the views from holding on to the activity after unbinding.
    view7f0a03f6.setOnClickListener(null);
    view7f0a03f6 = null;
    view7f0a0e7f.setOnClickListener(null);
    view7f0a0e7f = null;
    view7f0a070e.setOnClickListener(null);
    view7f0a070e = null;
    view7f0a06e0.setOnClickListener(null);
    view7f0a06e0 = null;
    view7f0a06df.setOnClickListener(null);
    view7f0a06df = null;
  }
}
