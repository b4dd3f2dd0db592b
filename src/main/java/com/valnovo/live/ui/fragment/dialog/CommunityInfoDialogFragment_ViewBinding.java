/*
 * Wires the views of a community info dialog into a CommunityInfoDialogFragment and later undoes
 * that wiring. The constructor looks up ten views in the source view and casts each into the
 * matching fragment field. It gives each one a click listener that forwards to the fragment's
 * single onViewClicked handler, so a tap on the card, its texts or the close image all reach one
 * method that tells them apart by view. Every view that got a listener is also kept in its own
 * field here. unbind must run once, after the views are no longer used; it clears the fragment's
 * fields and detaches every listener.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class CommunityInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared and
   * makes a second unbind throw.
   */
  private CommunityInfoDialogFragment target;

  /**
   * This and the following View fields keep the clickable views so unbind can still detach their
   * listeners after the fragment's own fields are cleared.
   */
  private View view2131363251;

  private View view2131363287;

  private View view2131365356;

  private View view2131365357;

  private View view2131363877;

  private View view2131365218;

  private View view2131365217;

  private View view2131365219;

  private View view2131362650;

  private View view2131365792;

  public CommunityInfoDialogFragment_ViewBinding(final CommunityInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the layout lacks
    // the id, and castView throws if the view is of another type, so a layout change fails when
    // the dialog is created rather than as a later null.
    view = Utils.findRequiredView(source, R.id.img_community, "field 'imgCommunity' and method 'onViewClicked'");
    target.imgCommunity = Utils.castView(view, R.id.img_community, "field 'imgCommunity'", ImageView.class);
    view2131363251 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled on the main thread, so a quick double tap calls onViewClicked once; the anonymous
    // class holds on to the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_community_avatar, "field 'imgCommunityAvatar' and method 'onViewClicked'");
    target.imgCommunityAvatar = Utils.castView(view, R.id.img_community_avatar, "field 'imgCommunityAvatar'", ImageView.class);
    view2131363287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onViewClicked'");
    target.tvCommunityName = Utils.castView(view, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    view2131365356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_introduction, "field 'tvCommunityIntroduction' and method 'onViewClicked'");
    target.tvCommunityIntroduction = Utils.castView(view, R.id.tv_community_introduction, "field 'tvCommunityIntroduction'", TextView.class);
    view2131365357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container row gets the same handler as its children, so onViewClicked receives this view
    // when a tap lands on the row outside any clickable child.
    view = Utils.findRequiredView(source, R.id.rl_community_info, "field 'rlCommunityInfo' and method 'onViewClicked'");
    target.rlCommunityInfo = Utils.castView(view, R.id.rl_community_info, "field 'rlCommunityInfo'", RelativeLayout.class);
    view2131363877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_type, "field 'tvCommunityType' and method 'onViewClicked'");
    target.tvCommunityType = Utils.castView(view, R.id.tv_community_type, "field 'tvCommunityType'", TextView.class);
    view2131365218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_num, "field 'tvCommunityNum' and method 'onViewClicked'");
    target.tvCommunityNum = Utils.castView(view, R.id.tv_community_num, "field 'tvCommunityNum'", TextView.class);
    view2131365217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_member, "field 'tvCommunityMember' and method 'onViewClicked'");
    target.tvCommunityMember = Utils.castView(view, R.id.tv_community_member, "field 'tvCommunityMember'", TextView.class);
    view2131365219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_community, "field 'clCommunity' and method 'onViewClicked'");
    target.clCommunity = Utils.castView(view, R.id.cl_community, "field 'clCommunity'", ConstraintLayout.class);
    view2131362650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other views, the close image is resolved through the id in
    // com.shuyu.gsyvideoplayer.R instead of the app's R class, so the layout must use that id
    // name.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131365792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // fragment.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // instance lives on.
    target.imgCommunity = null;
    target.imgCommunityAvatar = null;
    target.tvCommunityName = null;
    target.tvCommunityIntroduction = null;
    target.rlCommunityInfo = null;
    target.tvCommunityType = null;
    target.tvCommunityNum = null;
    target.tvCommunityMember = null;
    target.clCommunity = null;
    target.imgClose = null;

    // Removing each listener breaks the chain from the view through the anonymous listener to the
    // fragment; each field is then dropped as well.
    view2131363251.setOnClickListener(null);
    view2131363251 = null;
    view2131363287.setOnClickListener(null);
    view2131363287 = null;
    view2131365356.setOnClickListener(null);
    view2131365356 = null;
    view2131365357.setOnClickListener(null);
    view2131365357 = null;
    view2131363877.setOnClickListener(null);
    view2131363877 = null;
    view2131365218.setOnClickListener(null);
    view2131365218 = null;
    view2131365217.setOnClickListener(null);
    view2131365217 = null;
    view2131365219.setOnClickListener(null);
    view2131365219 = null;
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
    view2131365792.setOnClickListener(null);
    view2131365792 = null;
  }
}
