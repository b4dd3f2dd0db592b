/*
 * Connects RepoetActicity's view fields and callbacks to the inflated layout, and disconnects them
 * again. The constructor finds each required view and stores it in the activity. It forwards
 * et_other's after-text-changed events to editTextDetailChange and sends clicks on the two name
 * views to onViewClicked. The views that carry listeners are kept here so unbind can detach them.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class RepoetActicity_ViewBinding implements Unbinder {
  private RepoetActicity target;

  private View etOtherView;
  private TextWatcher etOtherTextWatcher;
  private View tvRepoetNameView;
  private View tvRepoetTitleNameView;

  public RepoetActicity_ViewBinding(RepoetActicity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RepoetActicity_ViewBinding(final RepoetActicity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.rl_hot_topic = Utils.findRequiredViewAsType(source, R.id.rl_hot_topic, "field 'rl_hot_topic'", RecyclerView.class);
    target.tx_input_text_num = Utils.findRequiredViewAsType(source, R.id.tx_input_text_num, "field 'tx_input_text_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_other, "field 'et_other' and method 'editTextDetailChange'");
    target.et_other = Utils.castView(view, R.id.et_other, "field 'et_other'", EditText.class);
    etOtherView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are empty.
    etOtherTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etOtherTextWatcher);
    target.rl_reason_report = Utils.findRequiredViewAsType(source, R.id.rl_reason_report, "field 'rl_reason_report'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_repoet_name, "field 'tx_repoet_name' and method 'onViewClicked'");
    target.tx_repoet_name = Utils.castView(view, R.id.tx_repoet_name, "field 'tx_repoet_name'", TextView.class);
    tvRepoetNameView = view;
    // DebouncingOnClickListener filters closely repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_repoet_title_name, "field 'tx_repoet_title_name' and method 'onViewClicked'");
    target.tx_repoet_title_name = Utils.castView(view, R.id.tx_repoet_title_name, "field 'tx_repoet_title_name'", TextView.class);
    tvRepoetTitleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.txRepoetHead = Utils.findRequiredViewAsType(source, R.id.tx_repoet_head, "field 'txRepoetHead'", TextView.class);
    target.txRepoetTail = Utils.findRequiredViewAsType(source, R.id.tx_repoet_tail, "field 'txRepoetTail'", TextView.class);
    target.txRepoetTitleContext = Utils.findRequiredViewAsType(source, R.id.tx_repoet_title_context, "field 'txRepoetTitleContext'", TextView.class);
    target.rlRepoet = Utils.findRequiredViewAsType(source, R.id.rl_repoet, "field 'rlRepoet'", RelativeLayout.class);
    target.txRepoetReason = Utils.findRequiredViewAsType(source, R.id.tx_repoet_reason, "field 'txRepoetReason'", TextView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException. The
   * activity's view fields are then nulled, and the watcher and click listeners are removed from
   * the kept views so they no longer reach the activity.
   */
  @Override
  public void unbind() {
    RepoetActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_hot_topic = null;
    target.tx_input_text_num = null;
    target.et_other = null;
    target.rl_reason_report = null;
    target.tx_repoet_name = null;
    target.tx_repoet_title_name = null;
    target.tbBar = null;
    target.txRepoetHead = null;
    target.txRepoetTail = null;
    target.txRepoetTitleContext = null;
    target.rlRepoet = null;
    target.txRepoetReason = null;
    target.rvImageList = null;

    ((TextView) etOtherView).removeTextChangedListener(etOtherTextWatcher);
    etOtherTextWatcher = null;
    etOtherView = null;
    tvRepoetNameView.setOnClickListener(null);
    tvRepoetNameView = null;
    tvRepoetTitleNameView.setOnClickListener(null);
    tvRepoetTitleNameView = null;
  }
}
