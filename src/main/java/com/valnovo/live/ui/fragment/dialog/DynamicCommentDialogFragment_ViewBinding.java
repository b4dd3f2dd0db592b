/*
 * Connects the comment dialog's seven views to fields of a DynamicCommentDialogFragment, casting
 * each to its expected type. A click on any of them goes to the fragment's onViewClicked through a
 * debouncing listener. The view fields here keep each clickable view so unbind can take the
 * listeners off again. unbind is meant to run once, from the fragment's onDestroyView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class DynamicCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to reject a second call.
   */
  private DynamicCommentDialogFragment target;

  /**
   * Kept only so unbind can reach these views after the fragment's fields are nulled.
   */
  private View view2131362612;

  private View view2131365035;

  private View view2131363286;

  private View view2131363259;

  private View view2131365561;

  private View view2131362672;

  private View view2131364218;

  public DynamicCommentDialogFragment_ViewBinding(final DynamicCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The edit text gets this listener here, but the fragment's onStart later sets its own, which
    // replaces it; unbind then removes whichever listener is current.
    view = Utils.findRequiredView(source, R.id.edit_publishContent, "field 'edit_publishContent' and method 'onViewClicked'");
    target.edit_publishContent = Utils.castView(view, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view2131362612 = view;
    // A click arriving before the previous debounced click has been re-enabled is dropped, so
    // rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The emoji panel is also clickable and forwarded; onViewClicked's default branch ignores it,
    // as it does the image, the send panel and the bottom bar.
    view = Utils.findRequiredView(source, R.id.emojiLayout, "field 'emojiLayout' and method 'onViewClicked'");
    target.emojiLayout = Utils.castView(view, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
    view2131365035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'onViewClicked'");
    target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", ImageView.class);
    view2131363286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_expression, "field 'imgExpression' and method 'onViewClicked'");
    target.imgExpression = Utils.castView(view, R.id.img_expression, "field 'imgExpression'", ImageView.class);
    view2131363259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    view2131365561 = view;
    // Taps on the publish text reach the fragment's empty-text check through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sendpanel, "field 'rlSendpanel' and method 'onViewClicked'");
    target.rlSendpanel = Utils.castView(view, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llbuttom, "field 'llbuttom' and method 'onViewClicked'");
    target.llbuttom = Utils.castView(view, R.id.llbuttom, "field 'llbuttom'", LinearLayout.class);
    view2131364218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicCommentDialogFragment target = this.target;
    // Calling unbind a second time throws instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, so the fragment no longer reaches any view; then
    // each view drops its listener and with it the captured fragment.
    target.edit_publishContent = null;
    target.emojiLayout = null;
    target.imgImage = null;
    target.imgExpression = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.llbuttom = null;

    view2131362612.setOnClickListener(null);
    view2131362612 = null;
    view2131365035.setOnClickListener(null);
    view2131365035 = null;
    view2131363286.setOnClickListener(null);
    view2131363286 = null;
    view2131363259.setOnClickListener(null);
    view2131363259 = null;
    view2131365561.setOnClickListener(null);
    view2131365561 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131364218.setOnClickListener(null);
    view2131364218 = null;
  }
}
