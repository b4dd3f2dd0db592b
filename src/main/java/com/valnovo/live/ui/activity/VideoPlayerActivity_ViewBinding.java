/*
 * Extends the ShowLiveActivityBase binding for VideoPlayerActivity. The superclass binds the base
 * views first; this class then binds four view fields and attaches debounced click listeners to
 * ten views. All ten listeners forward to the activity's single onViewClicked, which must tell the
 * sources apart by the clicked view's id. Each clicked view is also kept in a field of its own so
 * that unbind can detach its listener. unbind releases this class's fields and listeners before
 * calling super.unbind, which releases the base ones.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.LoadUrlImageView;

public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * Kept separately from the superclass's own target reference, and set to null by unbind so that
   * a second call can be detected.
   */
  private VideoPlayerActivity target;

  /**
   * These view fields, named after resource id values, exist only so that unbind can remove each
   * listener; nothing else reads them.
   */
  private View view7f08024f;

  private View view7f080210;

  private View view7f08020d;

  private View view7f080211;

  private View view7f080209;

  private View view7f08020a;

  private View view7f080243;

  private View view7f08024b;

  private View view7f0801db;

  private View view7f0801df;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The superclass binds first, so base fields are already set before any subclass field or
    // listener exists.
    super(target, source);

    this.target = target;

    View view;
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    // iv_lianmai is both a field and a click source, so it is fetched as a plain View and then
    // cast. The description string names both uses so that a lookup failure reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_lianmai, "field 'iv_lianmai' and method 'onViewClicked'");
    target.iv_lianmai = Utils.castView(view, R.id.iv_lianmai, "field 'iv_lianmai'", ImageView.class);
    view7f08024f = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread has finished with the current one. Two taps on different buttons
    // within one frame therefore yield a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveGoods = Utils.findRequiredViewAsType(source, R.id.iv_live_goods, "field 'ivLiveGoods'", ImageView.class);
    // A method-only binding: the view goes into no activity field and is reachable here only for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view7f08020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
    view7f080211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view7f080209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickTarget, "method 'onViewClicked'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // On a second call this throws before super.unbind, so the base bindings are left as the first
    // call cleared them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.iv_lianmai = null;
    target.ivLiveGoods = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity,
    // which the views would otherwise keep alive.
    view7f08024f.setOnClickListener(null);
    view7f08024f = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
    view7f080211.setOnClickListener(null);
    view7f080211 = null;
    view7f080209.setOnClickListener(null);
    view7f080209 = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;

    // The base class is unbound last, in the reverse of the order used by the constructor.
    super.unbind();
  }
}
