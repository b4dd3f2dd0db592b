/*
 * Connects the record dialog's layout to RecordVideoDialogFragment: the save, publish and cancel
 * views are stored in the fragment and each gets a debouncing listener that forwards to its
 * onViewClicked, while the player is stored by type. unbind clears the fields and listeners and
 * throws if called a second time.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.gsyvideoplayer.video.LandLayoutVideo;

public class RecordVideoDialogFragment_ViewBinding implements Unbinder {
  private RecordVideoDialogFragment target;

  private View view7f0a11e6;

  private View view7f0a11ac;

  private View view7f0a06de;

  public RecordVideoDialogFragment_ViewBinding(final RecordVideoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_savelocation, "field 'tvSavelocation' and method 'onViewClicked'");
    target.tvSavelocation = Utils.castView(view, R.id.tv_savelocation, "field 'tvSavelocation'", TextView.class);
    view7f0a11e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pulish, "field 'tvPulish' and method 'onViewClicked'");
    target.tvPulish = Utils.castView(view, R.id.tv_pulish, "field 'tvPulish'", TextView.class);
    view7f0a11ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type with no listener, so it needs no retained view and unbind only nulls the
    // field.
    target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'onViewClicked'");
    target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
    view7f0a06de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVideoDialogFragment target = this.target;
    // This guard makes unbind single-use; the fragment only calls it when its unbinder is
    // non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSavelocation = null;
    target.tvPulish = null;
    target.landRecordVideo = null;
    target.iv_cancle = null;

    // Each retained view drops its listener, which references the fragment, before the reference
    // itself is cleared.
    view7f0a11e6.setOnClickListener(null);
    view7f0a11e6 = null;
    view7f0a11ac.setOnClickListener(null);
    view7f0a11ac = null;
    view7f0a06de.setOnClickListener(null);
    view7f0a06de = null;
  }
}
