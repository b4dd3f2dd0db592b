/*
 * Fills CashDetailActivity's ten view fields from views under a root and sets them all back to
 * null on unbind.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is not found under the
    // root or the view is not of the given class.
    target.textMoney = Utils.findRequiredViewAsType(source, 2131365551, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
    target.textCustomMoneyName = Utils.findRequiredViewAsType(source, R.id.text_customMoneyName, "field 'textCustomMoneyName'", TextView.class);
    target.textCustomMoney = Utils.findRequiredViewAsType(source, R.id.text_customMoney, "field 'textCustomMoney'", TextView.class);
    target.textResultMoney = Utils.findRequiredViewAsType(source, R.id.text_resultMoney, "field 'textResultMoney'", TextView.class);
    target.textCreateTime = Utils.findRequiredViewAsType(source, R.id.text_createTime, "field 'textCreateTime'", TextView.class);
    target.textReasonName = Utils.findRequiredViewAsType(source, R.id.text_reasonName, "field 'textReasonName'", TextView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363609, "field 'ivIcon'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
  }

  @Override
  public void unbind() {
    CashDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.textMoney = null;
    target.textState = null;
    target.textCustomMoneyName = null;
    target.textCustomMoney = null;
    target.textResultMoney = null;
    target.textCreateTime = null;
    target.textReasonName = null;
    target.textReason = null;
    target.ivIcon = null;
    target.textPayName = null;
  }
}
