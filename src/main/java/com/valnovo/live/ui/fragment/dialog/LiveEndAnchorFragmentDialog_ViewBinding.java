/*
 * Binds LiveEndAnchorFragmentDialog's eleven view fields from the inflated layout and routes taps
 * on the close view to its no-argument onViewClicked through a debouncing listener. unbind nulls
 * all eleven fields and removes that listener, and it may run only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.AvatarView;

public class LiveEndAnchorFragmentDialog_ViewBinding implements Unbinder {
  private LiveEndAnchorFragmentDialog target;

  /**
   * Kept only so unbind can remove the close listener.
   */
  private View tvCloseClickView;

  public LiveEndAnchorFragmentDialog_ViewBinding(final LiveEndAnchorFragmentDialog target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has another type.
    target.ivStartLiveReady = Utils.findRequiredViewAsType(source, R.id.iv_startlive_ready, "field 'ivStartLiveReady'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvLiveIncome = Utils.findRequiredViewAsType(source, R.id.tv_liveIncome, "field 'tvLiveIncome'", TextView.class);
    target.tvLiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_duration, "field 'tvLiveDuration'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    View view;
    // The close view is found once, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseClickView = view;
    // Debouncing ignores a rapid second tap, so finish is requested once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target method takes no argument.
        target.onViewClicked();
      }
    });
    // Bound after the listener; the order has no effect since every lookup uses the same source
    // view.
    target.mNewAddFansNums = Utils.findRequiredViewAsType(source, R.id.new_add_fans_nums, "field 'mNewAddFansNums'", TextView.class);
    target.tvGuzi = Utils.findRequiredViewAsType(source, R.id.tv_guzi, "field 'tvGuzi'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveEndAnchorFragmentDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartLiveReady = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.tvUserId = null;
    target.tvLiveIncome = null;
    target.tvLiveDuration = null;
    target.tvLookNum = null;
    target.tvLikeNum = null;
    target.tv_close = null;
    target.mNewAddFansNums = null;
    target.tvGuzi = null;

    // Removing the listener stops a lingering view from calling into the released dialog.
    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
  }
}
