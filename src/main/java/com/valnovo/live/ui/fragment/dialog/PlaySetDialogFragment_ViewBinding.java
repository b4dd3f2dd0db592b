/*
 * Connects the views inside the inflated dialog layout to fields of PlaySetDialogFragment and
 * sends clicks on eight of them to the fragment's single onViewClicked handler. The constructor
 * looks up each required view in the source view, casts it, stores it in the fragment, keeps its
 * own reference to it and attaches a debouncing click listener. The RecyclerView is stored by type
 * only and gets no listener. unbind reverses all of this and may run once per binding, because it
 * throws if the target has already been cleared.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class PlaySetDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private PlaySetDialogFragment target;

  /**
   * These retained view references let unbind remove each click listener after the fragment's own
   * fields have already been nulled.
   */
  private View view7f0a11c3;

  private View view7f0a1200;

  private View view7f0a102d;

  private View view7f0a11fc;

  private View view7f0a11f0;

  private View view7f0a11c9;

  private View view7f0a0f72;

  private View view7f0a0f63;

  public PlaySetDialogFragment_ViewBinding(final PlaySetDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error message, so a layout without this id fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    view7f0a11c3 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same handler with the clicked view, so onViewClicked has
        // to tell the eight views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view7f0a1200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_voice, "field 'mTvConnectVoice' and method 'onViewClicked'");
    target.mTvConnectVoice = Utils.castView(view, R.id.tv_connect_voice, "field 'mTvConnectVoice'", TextView.class);
    view7f0a102d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_turntable, "field 'tvSettingTurntable' and method 'onViewClicked'");
    target.tvSettingTurntable = Utils.castView(view, R.id.tv_setting_turntable, "field 'tvSettingTurntable'", TextView.class);
    view7f0a11fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onViewClicked'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    view7f0a11f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_package, "field 'tvRedPackage' and method 'onViewClicked'");
    target.tvRedPackage = Utils.castView(view, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    view7f0a11c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGaobai, "field 'tvGaobai' and method 'onViewClicked'");
    target.tvGaobai = Utils.castView(view, R.id.tvGaobai, "field 'tvGaobai'", TextView.class);
    view7f0a0f72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBaoxiang, "field 'tvBaoxiang' and method 'onViewClicked'");
    target.tvBaoxiang = Utils.castView(view, R.id.tvBaoxiang, "field 'tvBaoxiang'", TextView.class);
    view7f0a0f63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type with no click listener, so there is no retained view for it and unbind only
    // clears the field.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaySetDialogFragment target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record = null;
    target.tv_share = null;
    target.mTvConnectVoice = null;
    target.tvSettingTurntable = null;
    target.tv_send_msg = null;
    target.tvRedPackage = null;
    target.tvGaobai = null;
    target.tvBaoxiang = null;
    target.rvGame = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // fragment, from views that may outlive it.
    view7f0a11c3.setOnClickListener(null);
    view7f0a11c3 = null;
    view7f0a1200.setOnClickListener(null);
    view7f0a1200 = null;
    view7f0a102d.setOnClickListener(null);
    view7f0a102d = null;
    view7f0a11fc.setOnClickListener(null);
    view7f0a11fc = null;
    view7f0a11f0.setOnClickListener(null);
    view7f0a11f0 = null;
    view7f0a11c9.setOnClickListener(null);
    view7f0a11c9 = null;
    view7f0a0f72.setOnClickListener(null);
    view7f0a0f72 = null;
    view7f0a0f63.setOnClickListener(null);
    view7f0a0f63 = null;
  }
}
