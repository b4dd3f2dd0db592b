/*
 * Attaches the views and click handlers declared on AddCommentDialogFragment and removes them
 * again. The constructor finds each view in the inflated root, stores it in the fragment's fields,
 * and sends clicks on the three buttons to onViewClicked. unbind sets those fields and listeners
 * back to null. The fragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class AddCommentDialogFragment_ViewBinding implements Unbinder {
  private AddCommentDialogFragment target;

  private View ivFaceView;

  private View ivRefreView;

  private View textPublishView;

  @UiThread
  public AddCommentDialogFragment_ViewBinding(final AddCommentDialogFragment target,
      View source) {
    this.target = target;

    // A required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has the wrong type.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits double sends from the
    // publish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listeners stops the views from holding on to the fragment after its view is
    // destroyed.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreView.setOnClickListener(null);
    ivRefreView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
