/*
 * Connects ReadyStartLiveActivity's view fields and clicks to its layout. The constructor looks up
 * each view by resource id under a source view, casts it to the field's type and stores it on the
 * activity. Fourteen of those views also get a debouncing click listener, and each one forwards
 * the click to the single target.onViewClicked, which must tell the views apart by the View it
 * receives. unbind undoes all of this once: it nulls the activity's fields, detaches every
 * listener and drops the stored views. A second call throws.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ReadyStartLiveActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind uses the null
   * value to detect that it has already run.
   */
  private ReadyStartLiveActivity target;

  /**
   * Each field named like view7f0a072c keeps one view that was given a click listener, so unbind
   * can remove it later. There are fourteen, one for each listener set in the constructor.
   */
  private View view7f0a072c;

  private View view7f0a08a9;

  private View view7f0a077f;

  private View view7f0a0893;

  private View view7f0a0a4d;

  private View view7f0a0b58;

  private View view7f0a0a4e;

  private View view7f0a0abc;

  private View view7f0a032e;

  private View view7f0a094e;

  private View view7f0a08be;

  private View view7f0a08fc;

  private View view7f0a08fe;

  private View view7f0a07c1;

  /**
   * Binds against the window's decor view, so it can only succeed after the activity's content
   * view is set; otherwise the required lookups below throw.
   */
  public ReadyStartLiveActivity_ViewBinding(ReadyStartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of a different class, makes Utils throw an
   * IllegalStateException whose message uses the quoted description naming the field or method.
   */
  public ReadyStartLiveActivity_ViewBinding(final ReadyStartLiveActivity target, View source) {
    this.target = target;

    // The local view is reused for each view that both fills a field and gets a listener. It is
    // found once, cast into the field, kept in its view7f0a... field and then given its listener.
    View view;
    target.tvReadyStartcity = Utils.findRequiredViewAsType(source, R.id.tv_ready_startcity, "field 'tvReadyStartcity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_exit, "field 'ivLiveExit' and method 'onViewClicked'");
    target.ivLiveExit = Utils.castView(view, R.id.iv_live_exit, "field 'ivLiveExit'", ImageView.class);
    view7f0a072c = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap on exit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGameChoice = Utils.findRequiredViewAsType(source, R.id.tv_game_choice, "field 'tvGameChoice'", TextView.class);
    target.ivLiveSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_live_select_pic, "field 'ivLiveSelectPic'", ImageView.class);
    target.etStartLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_start_live_title, "field 'etStartLiveTitle'", EditText.class);
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    target.btnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
    target.rlStartLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_start_live_bg, "field 'rlStartLiveBg'", RelativeLayout.class);
    target.rbLiveFree = Utils.findRequiredViewAsType(source, R.id.rb_live_free, "field 'rbLiveFree'", RadioButton.class);
    target.rbLivePassword = Utils.findRequiredViewAsType(source, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    target.rbLiveFee = Utils.findRequiredViewAsType(source, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    target.rbLiveTimer = Utils.findRequiredViewAsType(source, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    target.rbLiveVip = Utils.findRequiredViewAsType(source, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    target.rbLiveGrade = Utils.findRequiredViewAsType(source, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    // The view at R.id.video_ready must really be a TXCloudVideoView, or the cast fails and the
    // whole binding throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ready, "field 'videoView'", TXCloudVideoView.class);
    target.ivSnapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_beauty, "field 'mLlbeauty' and method 'onViewClicked'");
    target.mLlbeauty = Utils.castView(view, R.id.ll_beauty, "field 'mLlbeauty'", LinearLayout.class);
    view7f0a08a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resolution, "field 'ivResolution' and method 'onViewClicked'");
    target.ivResolution = Utils.castView(view, R.id.iv_resolution, "field 'ivResolution'", ImageView.class);
    view7f0a077f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_video, "field 'live_video' and method 'onViewClicked'");
    target.live_video = Utils.castView(view, R.id.live_video, "field 'live_video'", TextView.class);
    view7f0a0893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiplayer_live, "field 'multiplayer_live' and method 'onViewClicked'");
    target.multiplayer_live = Utils.castView(view, R.id.multiplayer_live, "field 'multiplayer_live'", TextView.class);
    view7f0a0a4d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_mode and channel_location are bound as fields only, with no listener, so clicks on them
    // never reach onViewClicked.
    target.rl_mode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    target.channel_location = Utils.findRequiredViewAsType(source, R.id.channel_location, "field 'channel_location'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_mode, "field 'radio_mode' and method 'onViewClicked'");
    target.radio_mode = Utils.castView(view, R.id.radio_mode, "field 'radio_mode'", RadioButton.class);
    view7f0a0b58 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiplayer_mode, "field 'multiplayer_mode' and method 'onViewClicked'");
    target.multiplayer_mode = Utils.castView(view, R.id.multiplayer_mode, "field 'multiplayer_mode'", RadioButton.class);
    view7f0a0a4e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_modes, "field 'other_modes' and method 'onViewClicked'");
    target.other_modes = Utils.castView(view, R.id.other_modes, "field 'other_modes'", RadioButton.class);
    view7f0a0abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_distance, "field 'display_distance' and method 'onViewClicked'");
    target.display_distance = Utils.castView(view, R.id.display_distance, "field 'display_distance'", RadioButton.class);
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_start_live_title_two and ll_background are also fields only, read by the activity without
    // click handling.
    target.et_start_live_title_two = Utils.findRequiredViewAsType(source, R.id.et_start_live_title_two, "field 'et_start_live_title_two'", EditText.class);
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shopping, "field 'll_shopping' and method 'onViewClicked'");
    target.ll_shopping = Utils.castView(view, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
    view7f0a094e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it get a listener but no activity field. The binding keeps
    // them only in view7f0a08be, view7f0a08fc, view7f0a08fe and view7f0a07c1, so onViewClicked can
    // recognise them only by their id.
    view = Utils.findRequiredView(source, R.id.ll_choice, "method 'onViewClicked'");
    view7f0a08be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_select_pic, "method 'onViewClicked'");
    view7f0a08fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_location, "method 'onViewClicked'");
    view7f0a08fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turnOutCamera, "method 'onViewClicked'");
    view7f0a07c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, normally when the activity is torn down. After it
   * runs, the activity's bound fields are null and clicks no longer reach onViewClicked.
   */
  @Override
  public void unbind() {
    ReadyStartLiveActivity target = this.target;
    // target is nulled before any field is touched, so any later call hits this check and throws
    // rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here. The four views that have no activity field
    // are released through their stored references below.
    target.tvReadyStartcity = null;
    target.ivLiveExit = null;
    target.tvGameChoice = null;
    target.ivLiveSelectPic = null;
    target.etStartLiveTitle = null;
    target.rgCreateroomShare = null;
    target.btnStartLive = null;
    target.rlStartLiveBg = null;
    target.rbLiveFree = null;
    target.rbLivePassword = null;
    target.rbLiveFee = null;
    target.rbLiveTimer = null;
    target.rbLiveVip = null;
    target.rbLiveGrade = null;
    target.videoView = null;
    target.ivSnapshot = null;
    target.mLlbeauty = null;
    target.ivResolution = null;
    target.live_video = null;
    target.multiplayer_live = null;
    target.rl_mode = null;
    target.channel_location = null;
    target.radio_mode = null;
    target.multiplayer_mode = null;
    target.other_modes = null;
    target.display_distance = null;
    target.et_start_live_title_two = null;
    target.ll_background = null;
    target.ll_shopping = null;

    // Each listener is removed before its reference is dropped. The listener classes capture the
    // final target parameter, the activity, so leaving them on the views would keep the activity
    // reachable from its own views after unbind.
    view7f0a072c.setOnClickListener(null);
    view7f0a072c = null;
    view7f0a08a9.setOnClickListener(null);
    view7f0a08a9 = null;
    view7f0a077f.setOnClickListener(null);
    view7f0a077f = null;
    view7f0a0893.setOnClickListener(null);
    view7f0a0893 = null;
    view7f0a0a4d.setOnClickListener(null);
    view7f0a0a4d = null;
    view7f0a0b58.setOnClickListener(null);
    view7f0a0b58 = null;
    view7f0a0a4e.setOnClickListener(null);
    view7f0a0a4e = null;
    view7f0a0abc.setOnClickListener(null);
    view7f0a0abc = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a094e.setOnClickListener(null);
    view7f0a094e = null;
    view7f0a08be.setOnClickListener(null);
    view7f0a08be = null;
    view7f0a08fc.setOnClickListener(null);
    view7f0a08fc = null;
    view7f0a08fe.setOnClickListener(null);
    view7f0a08fe = null;
    // The last of the fourteen pairs. Each stored view is cleared only after its listener is
    // detached, which is why these fields are kept at all.
    view7f0a07c1.setOnClickListener(null);
    view7f0a07c1 = null;
  }
}
