/*
 * Attaches the ten @BindView fields of a WithdrawCashActivity to views looked up by id under a
 * root view, checks each view's type, and later clears them. The activity's listeners and its
 * initView and initData code use these fields, so the binding must be complete before they run.
 * unbind() sets every field back to null and may be called only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * When only the activity is given, the lookup root is its window's decor view, which covers the
   * whole inflated layout.
   */
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw an
    // IllegalStateException that names the field, so layout and field must stay in step.
    target.mEtTxGz = Utils.findRequiredViewAsType(source, R.id.edt_tx_gz, "field 'mEtTxGz'", EditText.class);
    // The id edt_tx_dz is bound as a TextView, and the activity only sets text on it.
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.edt_tx_dz, "field 'mTvDz'", TextView.class);
    target.textAddAccount = Utils.findRequiredViewAsType(source, R.id.text_addAccount, "field 'textAddAccount'", TextView.class);
    target.btvRegYzmtext = Utils.findRequiredViewAsType(source, R.id.btv_reg_yzmtext, "field 'btvRegYzmtext'", TextView.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.textPayType, "field 'textPayType'", TextView.class);
    target.textPayAccount = Utils.findRequiredViewAsType(source, R.id.textPayAccount, "field 'textPayAccount'", TextView.class);
    target.consAccountType = Utils.findRequiredViewAsType(source, R.id.cons_accountType, "field 'consAccountType'", ConstraintLayout.class);
    target.mBtnCash = Utils.findRequiredViewAsType(source, R.id.btn_tx_next, "field 'mBtnCash'", Button.class);
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivicon'", ImageView.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A cleared target means unbind already ran. Repeating it throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTxGz = null;
    target.mTvDz = null;
    target.textAddAccount = null;
    target.btvRegYzmtext = null;
    target.textPayType = null;
    target.textPayAccount = null;
    target.consAccountType = null;
    target.mBtnCash = null;
    target.ivicon = null;
    target.mTbBar = null;
  }
}
