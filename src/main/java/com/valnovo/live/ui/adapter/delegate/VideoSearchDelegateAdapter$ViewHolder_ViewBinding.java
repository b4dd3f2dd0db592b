/*
 * Binds the six views of a search-result video item into the holder's fields by id and releases
 * them on unbind. Construction resolves each id with findRequiredViewAsType, which fails on a
 * missing id or a type mismatch, so the inflated layout must provide every one of them. After
 * unbind the holder's view fields are null, and any further use of them fails.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class VideoSearchDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSearchDelegateAdapter.ViewHolder target;

  public VideoSearchDelegateAdapter$ViewHolder_ViewBinding(
      VideoSearchDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zan_num'", TextView.class);
    target.text_desc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'text_desc'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoSearchDelegateAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so unbind can be called only once; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.avatar = null;
    target.mNickname = null;
    target.zan_num = null;
    target.text_desc = null;
    target.cons = null;
  }
}
