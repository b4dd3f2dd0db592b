/*
 * Binds SetPK_SecDialogFragment's twelve view fields from a source view and sends clicks on the
 * back icon and send button to target.onViewClicked. unbind nulls every field and removes both
 * click listeners, and may be called only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class SetPK_SecDialogFragment_ViewBinding implements Unbinder {
  private SetPK_SecDialogFragment target;

  private View ivBackView;
  private View btnSendPkView;

  @UiThread
  public SetPK_SecDialogFragment_ViewBinding(final SetPK_SecDialogFragment target, View source) {
    this.target = target;

    View view;
    // tv_title is resolved through the imported cn.tillusory.tiui resource class, matching the
    // fragment's annotation. Every other id is qualified with com.valnovo.live.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRuleinfo = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.ll_ruleinfo, "field 'llRuleinfo'", LinearLayout.class);
    target.llPkrecord = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.ll_pkrecord, "field 'llPkrecord'", LinearLayout.class);
    target.llPkAllpeople = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.ll_pk_allpeople, "field 'llPkAllpeople'", LinearLayout.class);
    target.llPkFriedn = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.ll_pk_friedn, "field 'llPkFriedn'", LinearLayout.class);
    // The back view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.valnovo.live.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a click arriving before the previous one has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.valnovo.live.R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, com.valnovo.live.R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    btnSendPkView = view;
    // The same debouncing applies to the send button, which keeps a quick double tap from
    // reporting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText01 = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_text01, "field 'tvText01'", TextView.class);
    // Both web views, the list and the empty label are all required, so they must exist in the
    // layout whichever panel action_type selects.
    target.webViewRuleinfo = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.webView_ruleinfo, "field 'webViewRuleinfo'", WebView.class);
    target.webViewPkrecord = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.webView_pkrecord, "field 'webViewPkrecord'", WebView.class);
    target.pkfriendlist = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.pkfriendlist, "field 'pkfriendlist'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.valnovo.live.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPK_SecDialogFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llRuleinfo = null;
    target.llPkrecord = null;
    target.llPkAllpeople = null;
    target.llPkFriedn = null;
    target.ivBack = null;
    target.btnSendPk = null;
    target.tvText01 = null;
    target.webViewRuleinfo = null;
    target.webViewPkrecord = null;
    target.pkfriendlist = null;
    target.tvEmpty = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSendPkView.setOnClickListener(null);
    btnSendPkView = null;
  }
}
