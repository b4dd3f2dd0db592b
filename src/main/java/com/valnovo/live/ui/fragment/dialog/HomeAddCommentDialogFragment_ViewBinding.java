/*
 * Connects HomeAddCommentDialogFragment to its inflated layout through ButterKnife. The
 * constructor looks up each required view and stores it in the fragment's field, and it sends
 * clicks on the face, @ and publish views to onViewClicked. unbind undoes all of this: it clears
 * those fields and click listeners and detaches the target.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class HomeAddCommentDialogFragment_ViewBinding implements Unbinder {
  private HomeAddCommentDialogFragment target;

  private View ivFaceView;

  private View ivRefreView;

  private View textPublishView;

  public HomeAddCommentDialogFragment_ViewBinding(final HomeAddCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent from the layout or
    // the view has the wrong type; the quoted text names the field in that error.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on publish does not submit twice.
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
  public void unbind() {
    HomeAddCommentDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // Removing the listeners drops the anonymous classes that reference the fragment, so the views
    // no longer keep it reachable.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreView.setOnClickListener(null);
    ivRefreView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
