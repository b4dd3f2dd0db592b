/*
 * Binds the confession friend-picker activity's views by looking up each id in a source view,
 * casting it to the field's type and storing it on the activity. Clicks from eleven of the twelve
 * views are sent to the activity's onViewClicked. Each clicked view is also kept in a private
 * field so that unbind can detach its listener later. unbind clears the activity's fields and
 * those listeners, then drops the target, so any second call throws IllegalStateException.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionChooseFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private ConfessionChooseFriendActivity target;

  /**
   * Each of these view fields holds one view that got a click listener in the constructor, so
   * unbind can remove that listener and release the view.
   */
  private View view2131364743;

  private View view2131363350;

  private View view2131362644;

  private View view2131365202;

  private View view2131365031;

  private View view2131366330;

  private View view2131366235;

  private View view2131366234;

  private View view2131364079;

  private View view2131366781;

  private View view2131365361;

  /**
   * The source is the window's decor view, so lookups search the whole window; the activity's
   * layout must already be set, or the required lookups below throw.
   */
  public ConfessionChooseFriendActivity_ViewBinding(ConfessionChooseFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionChooseFriendActivity_ViewBinding(final ConfessionChooseFriendActivity target,
      View source) {
    // Stored before any lookup so that the click listeners, and later unbind, refer to the same
    // activity instance.
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent from the
    // source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rc_confession, "field 'rc_confession' and method 'onViewClicked'");
    target.rc_confession = Utils.castView(view, R.id.rc_confession, "field 'rc_confession'", RecyclerView.class);
    view2131364743 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. It then passes the tapped view to onViewClicked, so one handler serves every bound
    // view by switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only by type with no click handler, so no view field keeps it and unbind only nulls
    // the activity's field.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view2131363350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets the same shared click handler as the buttons, so taps on the search box
    // also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view2131362644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view2131365202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131365031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_contacts, "field 'tvRecentContacts' and method 'onViewClicked'");
    target.tvRecentContacts = Utils.castView(view, R.id.tv_recent_contacts, "field 'tvRecentContacts'", TextView.class);
    view2131366330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_focus, "field 'tvMyFocus' and method 'onViewClicked'");
    target.tvMyFocus = Utils.castView(view, R.id.tv_my_focus, "field 'tvMyFocus'", TextView.class);
    view2131366235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fans, "field 'tvMyFans' and method 'onViewClicked'");
    target.tvMyFans = Utils.castView(view, R.id.tv_my_fans, "field 'tvMyFans'", TextView.class);
    view2131366234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onViewClicked'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view2131364079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Even the empty-state view and the refresh layout below are wired to the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.viewNotData, "field 'viewNotData' and method 'onViewClicked'");
    target.viewNotData = Utils.castView(view, R.id.viewNotData, "field 'viewNotData'", NotDataView.class);
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl, "field 'srl' and method 'onViewClicked'");
    target.srl = Utils.castView(view, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view2131365361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared at once while the activity's fields are still
    // nulled through the copy.
    ConfessionChooseFriendActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the views be collected even if the activity
    // outlives its window.
    target.rc_confession = null;
    target.tb_bar = null;
    target.imgSearch = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlSearch = null;
    target.tvRecentContacts = null;
    target.tvMyFocus = null;
    target.tvMyFans = null;
    target.llItem = null;
    target.viewNotData = null;
    target.srl = null;

    // Each listener captures the activity as target, so removing it stops the view from keeping
    // the activity reachable. The field is then nulled as well.
    view2131364743.setOnClickListener(null);
    view2131364743 = null;
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131362644.setOnClickListener(null);
    view2131362644 = null;
    view2131365202.setOnClickListener(null);
    view2131365202 = null;
    view2131365031.setOnClickListener(null);
    view2131365031 = null;
    view2131366330.setOnClickListener(null);
    view2131366330 = null;
    view2131366235.setOnClickListener(null);
    view2131366235 = null;
    view2131366234.setOnClickListener(null);
    view2131366234 = null;
    view2131364079.setOnClickListener(null);
    view2131364079 = null;
    view2131366781.setOnClickListener(null);
    view2131366781 = null;
    view2131365361.setOnClickListener(null);
    view2131365361 = null;
  }
}
