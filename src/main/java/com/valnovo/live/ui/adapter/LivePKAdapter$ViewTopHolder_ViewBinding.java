/*
 * Fills the view fields of a LivePKAdapter.ViewTopHolder by finding each one in the row view by
 * its numeric id and checking its type. unbind later sets those same fields back to null. The
 * constructor must run before the fields are used, and unbind may be called only once.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.view.TrapezoniadaImageView;

public class LivePKAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LivePKAdapter.ViewTopHolder target;

  public LivePKAdapter$ViewTopHolder_ViewBinding(LivePKAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. The quoted text names the field in the exception ButterKnife throws
    // when the id is missing or the view has another type.
    target.mLeftNickName = Utils.findRequiredViewAsType(source, 2131363948, "field 'mLeftNickName'", TextView.class);
    target.mIdProgressbar = Utils.findRequiredViewAsType(source, 2131363139, "field 'mIdProgressbar'", ProgressBar.class);
    target.mRightNickName = Utils.findRequiredViewAsType(source, 2131364925, "field 'mRightNickName'", TextView.class);
    // The four TrapezoniadaImageView fields are typed to that custom class. The layout views at
    // those ids must be of that class, or the lookup throws.
    target.trapeImg_left = Utils.findRequiredViewAsType(source, 2131365719, "field 'trapeImg_left'", TrapezoniadaImageView.class);
    target.trapeImg_right = Utils.findRequiredViewAsType(source, 2131365720, "field 'trapeImg_right'", TrapezoniadaImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, 2131363153, "field 'image1'", TrapezoniadaImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, 2131363154, "field 'image2'", TrapezoniadaImageView.class);
    target.left_level = Utils.findRequiredViewAsType(source, 2131363946, "field 'left_level'", ImageView.class);
    target.right_level = Utils.findRequiredViewAsType(source, 2131364922, "field 'right_level'", ImageView.class);
    target.left_city = Utils.findRequiredViewAsType(source, 2131363944, "field 'left_city'", TextView.class);
    target.tv_pk_progress_leftside = Utils.findRequiredViewAsType(source, 2131366295, "field 'tv_pk_progress_leftside'", TextView.class);
    target.tv_pk_progress_rightside = Utils.findRequiredViewAsType(source, 2131366296, "field 'tv_pk_progress_rightside'", TextView.class);
    target.right_city = Utils.findRequiredViewAsType(source, 2131364919, "field 'right_city'", TextView.class);
    target.left_watch_num = Utils.findRequiredViewAsType(source, 2131363952, "field 'left_watch_num'", TextView.class);
    target.right_watch_num = Utils.findRequiredViewAsType(source, 2131364929, "field 'right_watch_num'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    LivePKAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the holder is no longer referenced
    // even from this binding object.
    this.target = null;

    target.mLeftNickName = null;
    target.mIdProgressbar = null;
    target.mRightNickName = null;
    target.trapeImg_left = null;
    target.trapeImg_right = null;
    target.image1 = null;
    target.image2 = null;
    target.left_level = null;
    target.right_level = null;
    target.left_city = null;
    target.tv_pk_progress_leftside = null;
    target.tv_pk_progress_rightside = null;
    target.right_city = null;
    target.left_watch_num = null;
    target.right_watch_num = null;
  }
}
