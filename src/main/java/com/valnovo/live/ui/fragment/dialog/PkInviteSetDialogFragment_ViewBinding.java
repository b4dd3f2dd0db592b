/*
 * Connects PkInviteSetDialogFragment's views to its fields and its click handler using ButterKnife
 * helpers. The constructor looks up each required view in the inflated layout and casts it into
 * the matching fragment field. For each of the seven clickable views it also installs a debouncing
 * listener that forwards to onViewClicked. unbind reverses this exactly once: it clears the
 * fragment's fields and removes every listener it installed.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class PkInviteSetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private PkInviteSetDialogFragment target;

  /**
   * Each of these fields keeps the view that got a click listener, so unbind can detach the
   * listener after the fragment's own field is cleared.
   */
  private View etPktopicView;

  private View ivPkView;

  private View etPunishTopicView;

  private View ivPunishView;

  private View etPkTimeView;

  private View ivPkTimeView;

  private View btnSendPkView;

  public PkInviteSetDialogFragment_ViewBinding(final PkInviteSetDialogFragment target,
      View source) {
    this.target = target;

    // tvTitle is bound without a click listener. Its id is resolved through the R class imported
    // at the top, while the other ids name com.valnovo.live.R explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // naming the field and method goes into that exception's message.
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.et_pktopic, "field 'etPktopic' and method 'onViewClicked'");
    // castView checks the type, so a layout change to an incompatible widget fails here rather
    // than at first use.
    target.etPktopic = Utils.castView(view, com.valnovo.live.R.id.et_pktopic, "field 'etPktopic'", TextView.class);
    etPktopicView = view;
    // All seven listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
    target.ivPk = Utils.castView(view, com.valnovo.live.R.id.iv_pk, "field 'ivPk'", ImageView.class);
    ivPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.et_punish_topic, "field 'etPunishTopic' and method 'onViewClicked'");
    target.etPunishTopic = Utils.castView(view, com.valnovo.live.R.id.et_punish_topic, "field 'etPunishTopic'", TextView.class);
    etPunishTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.iv_punish, "field 'ivPunish' and method 'onViewClicked'");
    target.ivPunish = Utils.castView(view, com.valnovo.live.R.id.iv_punish, "field 'ivPunish'", ImageView.class);
    ivPunishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.et_pk_time, "field 'etPkTime' and method 'onViewClicked'");
    target.etPkTime = Utils.castView(view, com.valnovo.live.R.id.et_pk_time, "field 'etPkTime'", TextView.class);
    etPkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.iv_pk_time, "field 'ivpktime' and method 'onViewClicked'");
    target.ivpktime = Utils.castView(view, com.valnovo.live.R.id.iv_pk_time, "field 'ivpktime'", ImageView.class);
    ivPkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, com.valnovo.live.R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    btnSendPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PkInviteSetDialogFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to views from the destroyed dialog layout.
    target.tvTitle = null;
    target.etPktopic = null;
    target.ivPk = null;
    target.etPunishTopic = null;
    target.ivPunish = null;
    target.etPkTime = null;
    target.ivpktime = null;
    target.btnSendPk = null;

    // Each listener keeps the fragment as its target, so removing it from the stored view breaks
    // that link as well.
    etPktopicView.setOnClickListener(null);
    etPktopicView = null;
    ivPkView.setOnClickListener(null);
    ivPkView = null;
    etPunishTopicView.setOnClickListener(null);
    etPunishTopicView = null;
    ivPunishView.setOnClickListener(null);
    ivPunishView = null;
    etPkTimeView.setOnClickListener(null);
    etPkTimeView = null;
    ivPkTimeView.setOnClickListener(null);
    ivPkTimeView = null;
    btnSendPkView.setOnClickListener(null);
    btnSendPkView = null;
  }
}
