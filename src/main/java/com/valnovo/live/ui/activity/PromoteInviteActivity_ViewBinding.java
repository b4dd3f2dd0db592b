/*
 * Connects PromoteInviteActivity's view fields to the views under a root view and routes clicks on
 * ten of those views to onViewClicked. The constructor looks up each id, checks its type, assigns
 * the activity field and keeps the view in a private field. unbind later nulls the activity fields
 * and uses the kept views to remove their listeners. tvX is the one bound field with no click
 * listener.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class PromoteInviteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PromoteInviteActivity target;

  /**
   * Each of these private view fields exists only so that unbind can later detach that view's
   * click listener.
   */
  private View tbBarView;

  private View recyclerViewView;

  private View tvInvitationCodeView;

  private View tvInvitationCodeNumView;

  private View imgCopyView;

  private View rlInvitationCodeView;

  private View imgCopyLinkView;

  private View imgSharePosterView;

  private View tvDescriptionView;

  private View rlCopyView;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content.
   */
  public PromoteInviteActivity_ViewBinding(PromoteInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromoteInviteActivity_ViewBinding(final PromoteInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // castView throws if the view found is not a TitleBar, so a layout type mismatch fails at bind
    // time.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    tbBarView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs. It
    // passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for each clickable id below.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'tvInvitationCode' and method 'onViewClicked'");
    target.tvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    tvInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_code_num, "field 'tvInvitationCodeNum' and method 'onViewClicked'");
    target.tvInvitationCodeNum = Utils.castView(view, R.id.tv_invitation_code_num, "field 'tvInvitationCodeNum'", TextView.class);
    tvInvitationCodeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", TextView.class);
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation_code, "field 'rlInvitationCode' and method 'onViewClicked'");
    target.rlInvitationCode = Utils.castView(view, R.id.rl_invitation_code, "field 'rlInvitationCode'", RelativeLayout.class);
    rlInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy_link, "field 'imgCopyLink' and method 'onViewClicked'");
    target.imgCopyLink = Utils.castView(view, R.id.img_copy_link, "field 'imgCopyLink'", ImageView.class);
    imgCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_poster, "field 'imgSharePoster' and method 'onViewClicked'");
    target.imgSharePoster = Utils.castView(view, R.id.img_share_poster, "field 'imgSharePoster'", ImageView.class);
    imgSharePosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvX is bound with a single type-checked lookup and no listener, so unbind has only its field
    // to clear.
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'onViewClicked'");
    target.rlCopy = Utils.castView(view, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    rlCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromoteInviteActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what loadData's callback in the activity checks, through
    // tvInvitationCodeNum, to skip a late response.
    target.tbBar = null;
    target.recyclerView = null;
    target.tvInvitationCode = null;
    target.tvInvitationCodeNum = null;
    target.imgCopy = null;
    target.rlInvitationCode = null;
    target.imgCopyLink = null;
    target.imgSharePoster = null;
    target.tvX = null;
    target.tvDescription = null;
    target.rlCopy = null;

    // Removing each listener drops the anonymous class that holds the target activity. Each view
    // reference is then released.
    tbBarView.setOnClickListener(null);
    tbBarView = null;
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    tvInvitationCodeView.setOnClickListener(null);
    tvInvitationCodeView = null;
    tvInvitationCodeNumView.setOnClickListener(null);
    tvInvitationCodeNumView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    rlInvitationCodeView.setOnClickListener(null);
    rlInvitationCodeView = null;
    imgCopyLinkView.setOnClickListener(null);
    imgCopyLinkView = null;
    imgSharePosterView.setOnClickListener(null);
    imgSharePosterView = null;
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    rlCopyView.setOnClickListener(null);
    rlCopyView = null;
  }
}
