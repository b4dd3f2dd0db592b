/*
 * Binds the views of ConfessionWallReleaseActivity's layout into the activity's fields and routes
 * their clicks back to it. The constructor finds each view by id under a root view and casts it
 * into the matching activity field. For every view except layoutAll, it also stores the view here
 * and attaches a DebouncingOnClickListener that calls target.onViewClicked with the clicked view.
 * unbind reverses all of this: it nulls the activity's fields, removes each stored listener and
 * drops its own references, and it may run only once per binding.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.ui.dynamic.view.InputControlView;
import com.valnovo.live.view.new_view.TitleBar;
import com.shuyu.textutillib.RichEditText;

public class ConfessionWallReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ConfessionWallReleaseActivity target;

  /**
   * Each of these fields keeps the same view that was cast into the activity's field, so unbind
   * can still remove the view's listener after it has nulled the activity's field.
   */
  private View tbBarView;

  private View etConfessionView;

  private View imToneView;

  private View recordingTimeView;

  private View toneCancelView;

  private View rlToneView;

  private View txNameView;

  private View imgRView;

  private View confessionToYouView;

  private View confessionRecommendView;

  private View imgConfessionBackgroundView;

  private View imgRBackView;

  private View confessionBackgroundView;

  private View inputControlViewView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public ConfessionWallReleaseActivity_ViewBinding(ConfessionWallReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it, so every listener keeps the
   * activity reachable until unbind removes it from its view.
   */
  public ConfessionWallReleaseActivity_ViewBinding(final ConfessionWallReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and castView throws when the
    // view is not a TitleBar; the description string names the field and method in that error. The
    // same pair of calls repeats for each view below.
    view = Utils.findRequiredView(source, R.id.tbBar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tbBar, "field 'tbBar'", TitleBar.class);
    tbBarView = view;
    // All listeners in this class forward to the single onViewClicked method, which receives the
    // clicked view as p0; the debouncing base class drops rapid repeat clicks before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_confession, "field 'etConfession' and method 'onViewClicked'");
    target.etConfession = Utils.castView(view, R.id.et_confession, "field 'etConfession'", RichEditText.class);
    etConfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_tone, "field 'imTone' and method 'onViewClicked'");
    target.imTone = Utils.castView(view, R.id.im_tone, "field 'imTone'", ImageView.class);
    imToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAll is only looked up and cast, with no click listener, so it has no stored view field
    // and unbind only nulls it.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.recording_time, "field 'recordingTime' and method 'onViewClicked'");
    target.recordingTime = Utils.castView(view, R.id.recording_time, "field 'recordingTime'", TextView.class);
    recordingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_cancel, "field 'toneCancel' and method 'onViewClicked'");
    target.toneCancel = Utils.castView(view, R.id.tone_cancel, "field 'toneCancel'", ImageView.class);
    toneCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tone, "field 'rlTone' and method 'onViewClicked'");
    target.rlTone = Utils.castView(view, R.id.rl_tone, "field 'rlTone'", RelativeLayout.class);
    rlToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_name, "field 'txName' and method 'onViewClicked'");
    target.txName = Utils.castView(view, R.id.tx_name, "field 'txName'", TextView.class);
    txNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_r, "field 'imgR' and method 'onViewClicked'");
    target.imgR = Utils.castView(view, R.id.img_r, "field 'imgR'", ImageView.class);
    imgRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_to_you, "field 'confessionToYou' and method 'onViewClicked'");
    target.confessionToYou = Utils.castView(view, R.id.confession_to_you, "field 'confessionToYou'", RelativeLayout.class);
    confessionToYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_recommend, "field 'confessionRecommend' and method 'onViewClicked'");
    target.confessionRecommend = Utils.castView(view, R.id.confession_recommend, "field 'confessionRecommend'", RelativeLayout.class);
    confessionRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_background, "field 'imgConfessionBackground' and method 'onViewClicked'");
    target.imgConfessionBackground = Utils.castView(view, R.id.img_confession_background, "field 'imgConfessionBackground'", ImageView.class);
    imgConfessionBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_r_back, "field 'imgRBack' and method 'onViewClicked'");
    target.imgRBack = Utils.castView(view, R.id.img_r_back, "field 'imgRBack'", ImageView.class);
    imgRBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_background, "field 'confessionBackground' and method 'onViewClicked'");
    target.confessionBackground = Utils.castView(view, R.id.confession_background, "field 'confessionBackground'", RelativeLayout.class);
    confessionBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom InputControlView is checked by castView like the platform widgets, so a view of
    // any other class under this id makes binding fail.
    view = Utils.findRequiredView(source, R.id.input_control_view, "field 'inputControlView' and method 'onViewClicked'");
    target.inputControlView = Utils.castView(view, R.id.input_control_view, "field 'inputControlView'", InputControlView.class);
    inputControlViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfessionWallReleaseActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before touching the activity, and the rest of this method
    // works on the local copy.
    this.target = null;

    // After these assignments the activity holds none of the bound views, so any later use of
    // these fields meets null.
    target.tbBar = null;
    target.etConfession = null;
    target.imTone = null;
    target.layoutAll = null;
    target.recordingTime = null;
    target.toneCancel = null;
    target.rlTone = null;
    target.txName = null;
    target.imgR = null;
    target.confessionToYou = null;
    target.confessionRecommend = null;
    target.imgConfessionBackground = null;
    target.imgRBack = null;
    target.confessionBackground = null;
    target.inputControlView = null;

    // Removing each listener breaks the reference from the view to the activity through the
    // captured target; the stored view is then dropped as well.
    tbBarView.setOnClickListener(null);
    tbBarView = null;
    etConfessionView.setOnClickListener(null);
    etConfessionView = null;
    imToneView.setOnClickListener(null);
    imToneView = null;
    recordingTimeView.setOnClickListener(null);
    recordingTimeView = null;
    toneCancelView.setOnClickListener(null);
    toneCancelView = null;
    rlToneView.setOnClickListener(null);
    rlToneView = null;
    txNameView.setOnClickListener(null);
    txNameView = null;
    imgRView.setOnClickListener(null);
    imgRView = null;
    confessionToYouView.setOnClickListener(null);
    confessionToYouView = null;
    confessionRecommendView.setOnClickListener(null);
    confessionRecommendView = null;
    imgConfessionBackgroundView.setOnClickListener(null);
    imgConfessionBackgroundView = null;
    imgRBackView.setOnClickListener(null);
    imgRBackView = null;
    confessionBackgroundView.setOnClickListener(null);
    confessionBackgroundView = null;
    inputControlViewView.setOnClickListener(null);
    inputControlViewView = null;
  }
}
