/*
 * Binds the QR scanning screen's views onto fields of a QrCodeActivity and wires two text views to
 * its click handlers. The constructor looks up each view by id inside a source view and casts it
 * to the field's type. It keeps the two clickable views so that unbind can later detach their
 * listeners. unbind clears every field it set and may run only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.zbar.ZBarView;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity's own field is cleared
   * separately.
   */
  private View tvBarRightView;
  private View tvInviteCodeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    target.mZbarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZbarView'", ZBarView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the onRight handler.
    // A missing id throws, with this text in the message.
    View tv_bar_rightView = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tv_bar_right' and method 'onRight'");
    target.tv_bar_right = Utils.castView(tv_bar_rightView, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    tvBarRightView = tv_bar_rightView;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession.
    tv_bar_rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRight(p0);
      }
    });
    View tv_invite_codeView = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code' and method 'onInviteCode'");
    target.tv_invite_code = Utils.castView(tv_invite_codeView, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    tvInviteCodeView = tv_invite_codeView;
    tv_invite_codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCode(p0);
      }
    });
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.scancode_lamplight, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZbarView = null;
    target.mToolbar = null;
    target.title_txt = null;
    target.tv_bar_right = null;
    target.tv_invite_code = null;
    target.toggleButton = null;

    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
  }
}
