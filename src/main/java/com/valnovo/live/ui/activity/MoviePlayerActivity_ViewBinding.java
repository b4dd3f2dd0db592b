/*
 * Wires MoviePlayerActivity's views on top of the bindings that the base class sets up. Three
 * views are stored in fields of the activity, and a set of clickable views get listeners that
 * forward to target.onViewClicked. The constructor binds the base class first and then these
 * views. unbind reverses this: it clears the activity fields, detaches each listener and only then
 * calls the base unbind. A binding can be unbound once, and the target field marks whether that
 * has happened.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MoviePlayerActivity_ViewBinding extends MovieLiveActivityBase_ViewBinding {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private MoviePlayerActivity target;

  /**
   * Each of these view fields keeps a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view2131296957;

  private View view2131296965;

  private View view2131296973;

  private View view2131296989;

  private View view2131296959;

  private View view2131296507;

  private View view2131297299;

  private View viewStvLookMotion;

  @UiThread
  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviePlayerActivity_ViewBinding(final MoviePlayerActivity target, View source) {
    // The base binding runs first, so its views are bound before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class, and the quoted text names the field in
    // the error raised when the view is missing or has the wrong type.
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.flBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'flBottomMenu'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. All eight views share
    // onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
    view2131296957 = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until its re-enable
    // task has run on the main thread, so clicks landing together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must detach it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_zoom, "method 'onViewClicked'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_look_motion, "method 'onViewClicked'");
    viewStvLookMotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_live_small_input, "method 'onViewClicked'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoviePlayerActivity target = this.target;
    // A second unbind fails here rather than working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomInfo = null;
    target.flBottomMenu = null;
    target.tvVideoTitle = null;

    // Removing each listener drops the view's reference to the captured activity, and then the
    // view field itself is nulled.
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    viewStvLookMotion.setOnClickListener(null);
    viewStvLookMotion = null;

    // Base bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
