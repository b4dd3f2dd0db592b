/*
 * Connects an InputControlView to the child views in its layout: the constructor finds each view
 * by id under source, casts it to the field's type and stores it in the target's field. Clicks on
 * fourteen of these views go to the target's single onViewClicked method, and emojiLayout is only
 * bound. Each clickable view is also kept in a private field of this binder. That lets unbind()
 * remove its listener after the target's fields have been cleared. The constructor must have
 * finished before unbind() runs, and unbind() succeeds only once.
 */
package com.valnovo.live.ui.dynamic.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.view.arcseekbar.ArcSeekBar;
import com.valnovo.live.R;
import com.shuyu.textutillib.EmojiLayout;

public class InputControlView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which uses it as the marker that bindings are
   * still in place.
   */
  private InputControlView target;

  /**
   * The clickable views are kept here as well as in the target so their listeners can still be
   * reached once unbind() has set the target fields to null.
   */
  private View rbRecordingView;

  private View rbImageView;

  private View rbExpressionView;

  private View rbAiteView;

  private View rbKeyboardView;

  private View rgSelectView;

  private View asbView;

  private View imgNotRecordedView;

  private View txRecordingStatusView;

  private View txRecordTimeView;

  private View imgRecordingCancelView;

  private View imgRecordingAgreeView;

  private View rlControlsView;

  private View rlAllControlsView;

  /**
   * Uses the InputControlView itself as the search root, so every id must be found inside its own
   * subtree.
   */
  public InputControlView_ViewBinding(InputControlView target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners below can capture it and keep calling it directly
   * even after this.target is cleared.
   */
  public InputControlView_ViewBinding(final InputControlView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description string when the id is
    // absent, and castView fails the same way when the view is not the requested class. A layout
    // change therefore breaks construction immediately rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_recording, "field 'rbRecording' and method 'onViewClicked'");
    target.rbRecording = Utils.castView(view, R.id.img_recording, "field 'rbRecording'", ImageButton.class);
    rbRecordingView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier accepted click
    // is still pending, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself as the argument, so onViewClicked
        // has to tell the fourteen sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The id is an integer literal rather than an R constant, and the same literal is passed to
    // the lookup and to the cast so both refer to one view.
    view = Utils.findRequiredView(source, 2131363286, "field 'rbImage' and method 'onViewClicked'");
    target.rbImage = Utils.castView(view, 2131363286, "field 'rbImage'", ImageButton.class);
    rbImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same literal-id pattern as rbImage; the lookup and the cast have to use identical values.
    view = Utils.findRequiredView(source, 2131363259, "field 'rbExpression' and method 'onViewClicked'");
    target.rbExpression = Utils.castView(view, 2131363259, "field 'rbExpression'", ImageButton.class);
    rbExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_aite, "field 'rbAite' and method 'onViewClicked'");
    target.rbAite = Utils.castView(view, R.id.img_aite, "field 'rbAite'", ImageButton.class);
    rbAiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_keyboard, "field 'rbKeyboard' and method 'onViewClicked'");
    target.rbKeyboard = Utils.castView(view, R.id.img_keyboard, "field 'rbKeyboard'", ImageButton.class);
    rbKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'rgSelect' and method 'onViewClicked'");
    target.rgSelect = Utils.castView(view, R.id.ll_select, "field 'rgSelect'", LinearLayout.class);
    rgSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arc seek bar gets the same click listener as the buttons, so a tap on it is also
    // reported through onViewClicked.
    view = Utils.findRequiredView(source, R.id.asb, "field 'asb' and method 'onViewClicked'");
    target.asb = Utils.castView(view, R.id.asb, "field 'asb'", ArcSeekBar.class);
    asbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_not_recorded, "field 'imgNotRecorded' and method 'onViewClicked'");
    target.imgNotRecorded = Utils.castView(view, R.id.img_not_recorded, "field 'imgNotRecorded'", ImageView.class);
    imgNotRecordedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_recording_status, "field 'txRecordingStatus' and method 'onViewClicked'");
    target.txRecordingStatus = Utils.castView(view, R.id.tx_recording_status, "field 'txRecordingStatus'", TextView.class);
    txRecordingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_record_time, "field 'txRecordTime' and method 'onViewClicked'");
    target.txRecordTime = Utils.castView(view, R.id.tx_record_time, "field 'txRecordTime'", TextView.class);
    txRecordTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recording_cancel, "field 'imgRecordingCancel' and method 'onViewClicked'");
    target.imgRecordingCancel = Utils.castView(view, R.id.img_recording_cancel, "field 'imgRecordingCancel'", ImageView.class);
    imgRecordingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recording_agree, "field 'imgRecordingAgree' and method 'onViewClicked'");
    target.imgRecordingAgree = Utils.castView(view, R.id.img_recording_agree, "field 'imgRecordingAgree'", ImageView.class);
    imgRecordingAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_controls, "field 'rlControls' and method 'onViewClicked'");
    target.rlControls = Utils.castView(view, R.id.rl_controls, "field 'rlControls'", RelativeLayout.class);
    rlControlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_controls, "field 'rlAllControls' and method 'onViewClicked'");
    target.rlAllControls = Utils.castView(view, R.id.rl_all_controls, "field 'rlAllControls'", LinearLayout.class);
    rlAllControlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // emojiLayout is looked up and cast in one call and gets no click listener, so unbind() only
    // nulls its field and has nothing to detach.
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work, so a
    // second call finds null and throws instead of clearing everything again.
    InputControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in InputControlView that reads any of these fields gets null,
    // so it must not touch them once unbinding has happened.
    target.rbRecording = null;
    target.rbImage = null;
    target.rbExpression = null;
    target.rbAite = null;
    target.rbKeyboard = null;
    target.rgSelect = null;
    target.asb = null;
    target.imgNotRecorded = null;
    target.txRecordingStatus = null;
    target.txRecordTime = null;
    target.imgRecordingCancel = null;
    target.imgRecordingAgree = null;
    target.rlControls = null;
    target.rlAllControls = null;
    target.emojiLayout = null;

    // Listeners are removed through this binder's own references, because the target fields were
    // nulled above. Each call assumes the constructor completed, since a field left null would
    // throw here.
    rbRecordingView.setOnClickListener(null);
    rbRecordingView = null;
    rbImageView.setOnClickListener(null);
    rbImageView = null;
    rbExpressionView.setOnClickListener(null);
    rbExpressionView = null;
    rbAiteView.setOnClickListener(null);
    rbAiteView = null;
    rbKeyboardView.setOnClickListener(null);
    rbKeyboardView = null;
    rgSelectView.setOnClickListener(null);
    rgSelectView = null;
    asbView.setOnClickListener(null);
    asbView = null;
    imgNotRecordedView.setOnClickListener(null);
    imgNotRecordedView = null;
    txRecordingStatusView.setOnClickListener(null);
    txRecordingStatusView = null;
    txRecordTimeView.setOnClickListener(null);
    txRecordTimeView = null;
    imgRecordingCancelView.setOnClickListener(null);
    imgRecordingCancelView = null;
    imgRecordingAgreeView.setOnClickListener(null);
    imgRecordingAgreeView = null;
    rlControlsView.setOnClickListener(null);
    rlControlsView = null;
    rlAllControlsView.setOnClickListener(null);
    rlAllControlsView = null;
  }
}
