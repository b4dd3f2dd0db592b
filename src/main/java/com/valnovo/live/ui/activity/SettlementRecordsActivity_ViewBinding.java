/*
 * Wires the annotated fields of SettlementRecordsActivity to views found by id in a source view,
 * the window's decor view when only the activity is given, and attaches a debounced click listener
 * on ll_choiceTime that calls onViewClicked. unbind reverses this by nulling every bound field and
 * removing that listener, and it can run only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementRecordsActivity_ViewBinding implements Unbinder {
  private SettlementRecordsActivity target;

  /**
   * Holds the ll_choiceTime view so unbind can remove its click listener.
   */
  private View view7f0a08bf;

  public SettlementRecordsActivity_ViewBinding(SettlementRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementRecordsActivity_ViewBinding(final SettlementRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.recyclerViewSettlement = Utils.findRequiredViewAsType(source, R.id.recyclerView_settlement, "field 'recyclerViewSettlement'", RecyclerView.class);
    target.refreshLayoutSettlement = Utils.findRequiredViewAsType(source, R.id.refreshLayout_settlement, "field 'refreshLayoutSettlement'", SmartRefreshLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.ll_choiceTime, "field 'llChoiceTime' and method 'onViewClicked'");
    target.llChoiceTime = Utils.castView(view, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    view7f0a08bf = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.consChoiceTime = Utils.findRequiredViewAsType(source, R.id.cons_choiceTime, "field 'consChoiceTime'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SettlementRecordsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSettlement = null;
    target.refreshLayoutSettlement = null;
    target.textTime = null;
    target.llChoiceTime = null;
    target.consChoiceTime = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click handler.
    view7f0a08bf.setOnClickListener(null);
    view7f0a08bf = null;
  }
}
