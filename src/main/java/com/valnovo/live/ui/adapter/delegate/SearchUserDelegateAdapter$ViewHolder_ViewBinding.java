/*
 * Resolves the ten views of a SearchUserDelegateAdapter row holder from its layout by id and casts
 * each one to the holder field's type; unbind sets all ten back to null. The target holder is kept
 * only until unbind runs.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class SearchUserDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchUserDelegateAdapter.ViewHolder target;

  /**
   * mIbFollow and mIvsex are looked up as TextView, matching their field types. Any id missing
   * from source, or bound to a view of another class, throws an exception that names the field in
   * quotes.
   */
  @UiThread
  public SearchUserDelegateAdapter$ViewHolder_ViewBinding(SearchUserDelegateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_adapter_search_user_avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_adapter_search_user_nick_name, "field 'mNickName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_adapter_search_user_id, "field 'mTvId'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.iv_adapter_search_user_sign, "field 'mTvSign'", TextView.class);
    target.mIbFollow = Utils.findRequiredViewAsType(source, R.id.tv_adapter_search_user_attention, "field 'mIbFollow'", TextView.class);
    target.mIvsex = Utils.findRequiredViewAsType(source, R.id.iv_adapter_search_user_sex, "field 'mIvsex'", TextView.class);
    target.mIvLvel = Utils.findRequiredViewAsType(source, R.id.iv_adapter_search_user_lvel, "field 'mIvLvel'", ImageView.class);
    target.mOfficalIv = Utils.findRequiredViewAsType(source, R.id.iv_adapter_search_user_offical, "field 'mOfficalIv'", ImageView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.renzheng_icon = Utils.findRequiredViewAsType(source, R.id.renzheng_icon, "field 'renzheng_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserDelegateAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared here before the ten fields are nulled;
    // afterwards the holder holds none of its row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNickName = null;
    target.mTvId = null;
    target.mTvSign = null;
    target.mIbFollow = null;
    target.mIvsex = null;
    target.mIvLvel = null;
    target.mOfficalIv = null;
    target.vip_icon = null;
    target.renzheng_icon = null;
  }
}
