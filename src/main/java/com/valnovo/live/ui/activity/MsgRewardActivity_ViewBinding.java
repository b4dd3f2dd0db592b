/*
 * Finds MsgRewardActivity's five views by id, assigns them to its fields and wires the send
 * button's click to onViewClicked; unbind reverses both. The click goes through
 * DebouncingOnClickListener, which drops a repeat click that comes before the first one has
 * finished.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRewardActivity_ViewBinding implements Unbinder {
  private MsgRewardActivity target;

  /**
   * Kept here so unbind can still remove the listener after the activity's textReplyBtn field has
   * been set to null.
   */
  private View textReplyBtnView;

  @UiThread
  public MsgRewardActivity_ViewBinding(MsgRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgRewardActivity_ViewBinding(final MsgRewardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
    // The button is first found as a plain View because it serves both the field and the click
    // listener. castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.text_reply_btn, "field 'textReplyBtn' and method 'onViewClicked'");
    target.textReplyBtn = Utils.castView(view, R.id.text_reply_btn, "field 'textReplyBtn'", TextView.class);
    textReplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRewardActivity target = this.target;
    // target is cleared first, so a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.editTextContent = null;
    target.textReplyBtn = null;
    target.llReply = null;

    // Removing the listener ends the view's reference to the activity through the click callback.
    textReplyBtnView.setOnClickListener(null);
    textReplyBtnView = null;
  }
}
