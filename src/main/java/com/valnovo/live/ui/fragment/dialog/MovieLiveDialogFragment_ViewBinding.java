/*
 * Wires MovieLiveDialogFragment's two buttons and text field from its layout by finding each view
 * by id into the fragment's fields. It attaches debouncing click listeners that send both buttons
 * to onViewClicked. On unbind it nulls the fields and detaches those listeners.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MovieLiveDialogFragment_ViewBinding implements Unbinder {
  private MovieLiveDialogFragment target;

  /**
   * Keeps the clickable views so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View btnFloatClick;
  private View btnSendChatClick;

  @UiThread
  public MovieLiveDialogFragment_ViewBinding(final MovieLiveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'btnFloat' and method 'onViewClicked'");
    target.btnFloat = Utils.castView(view, R.id.btn_float, "field 'btnFloat'", Button.class);
    btnFloatClick = view;
    // The debouncing listener filters quick repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", EditText.class);
    // The same local view is reused for the second button.
    view = Utils.findRequiredView(source, R.id.btn_sendChat, "field 'btnSendChat' and method 'onViewClicked'");
    target.btnSendChat = Utils.castView(view, R.id.btn_sendChat, "field 'btnSendChat'", Button.class);
    btnSendChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieLiveDialogFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFloat = null;
    target.editChat = null;
    target.btnSendChat = null;

    // Detaching the listeners drops their hold on the fragment.
    btnFloatClick.setOnClickListener(null);
    btnFloatClick = null;
    btnSendChatClick.setOnClickListener(null);
    btnSendChatClick = null;
  }
}
