/*
 * Binds the member-management screen's views into the activity's fields and sends their clicks to
 * the activity. Each view is looked up in a source view, which is the window's decor view by
 * default, and cast to its field's type. Nine of the views get a debouncing click listener that
 * forwards to the activity's single onViewClicked handler, and each of those views is also kept
 * here so its listener can be detached later. The refresh layout is bound as a field only. unbind
 * may run once; it clears the activity's fields and then detaches every listener.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManagementactivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private MemberManagementactivity target;

  /**
   * Views that carry a click listener are kept here so unbind can still reach them after it has
   * nulled the activity's fields.
   */
  private View tbBarViewRef;
  private View imgAvatarViewRef;
  private View tvNameCommentViewRef;
  private View txLinOViewRef;
  private View tvFounderAdministratorViewRef;
  private View rvFounderAdministratorItemViewRef;
  private View txLinTViewRef;
  private View tvMemberViewRef;
  private View rvMemberItemViewRef;

  /**
   * Binds against the decor view, so the activity's content must already be set or the required
   * lookups fail.
   */
  public MemberManagementactivity_ViewBinding(MemberManagementactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberManagementactivity_ViewBinding(final MemberManagementactivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method for that error, and castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    tbBarViewRef = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Every handler here passes the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_comment, "field 'tvNameComment' and method 'onViewClicked'");
    target.tvNameComment = Utils.castView(view, R.id.tv_name_comment, "field 'tvNameComment'", TextView.class);
    tvNameCommentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_lin_o, "field 'txLinO' and method 'onViewClicked'");
    target.txLinO = Utils.castView(view, R.id.tx_lin_o, "field 'txLinO'", TextView.class);
    txLinOViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_founder_administrator, "field 'tvFounderAdministrator' and method 'onViewClicked'");
    target.tvFounderAdministrator = Utils.castView(view, R.id.tv_founder_administrator, "field 'tvFounderAdministrator'", TextView.class);
    tvFounderAdministratorViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The click listener goes on the RecyclerView container itself, not on its rows.
    view = Utils.findRequiredView(source, R.id.rv_founder_administrator_item, "field 'rvFounderAdministratorItem' and method 'onViewClicked'");
    target.rvFounderAdministratorItem = Utils.castView(view, R.id.rv_founder_administrator_item, "field 'rvFounderAdministratorItem'", RecyclerView.class);
    rvFounderAdministratorItemViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_lin_t, "field 'txLinT' and method 'onViewClicked'");
    target.txLinT = Utils.castView(view, R.id.tx_lin_t, "field 'txLinT'", TextView.class);
    txLinTViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    tvMemberViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_member_item, "field 'rvMemberItem' and method 'onViewClicked'");
    target.rvMemberItem = Utils.castView(view, R.id.rv_member_item, "field 'rvMemberItem'", RecyclerView.class);
    rvMemberItemViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. No listener is attached, so no view
    // reference is kept and unbind only nulls the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

 @Override
  public void unbind() {
    MemberManagementactivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; the listeners are
    // detached below through the kept references.
    target.tbBar = null;
    target.imgAvatar = null;
    target.tvNameComment = null;
    target.txLinO = null;
    target.tvFounderAdministrator = null;
    target.rvFounderAdministratorItem = null;
    target.txLinT = null;
    target.tvMember = null;
    target.rvMemberItem = null;
    target.smartRefreshLayout = null;

      // Detaching each listener breaks the link from the view back to the activity, which the
      // anonymous listener captured.
      tbBarViewRef.setOnClickListener(null);
        tbBarViewRef = null;

      imgAvatarViewRef.setOnClickListener(null);
        imgAvatarViewRef = null;

      tvNameCommentViewRef.setOnClickListener(null);
        tvNameCommentViewRef = null;

      txLinOViewRef.setOnClickListener(null);
        txLinOViewRef = null;

      tvFounderAdministratorViewRef.setOnClickListener(null);
        tvFounderAdministratorViewRef = null;

      rvFounderAdministratorItemViewRef.setOnClickListener(null);
        rvFounderAdministratorItemViewRef = null;

      txLinTViewRef.setOnClickListener(null);
        txLinTViewRef = null;

      tvMemberViewRef.setOnClickListener(null);
        tvMemberViewRef = null;

      rvMemberItemViewRef.setOnClickListener(null);
        rvMemberItemViewRef = null;

  }
}
