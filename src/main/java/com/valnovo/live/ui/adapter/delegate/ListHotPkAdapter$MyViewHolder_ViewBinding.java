/*
 * Binds the six views of ListHotPkAdapter.MyViewHolder from its item layout by id when
 * constructed, and clears those fields again on unbind.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ListHotPkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ListHotPkAdapter.MyViewHolder target;

  public ListHotPkAdapter$MyViewHolder_ViewBinding(ListHotPkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type, and
    // ButterKnife throws if a required view is missing; the list field comes from id
    // rlv_videoItem.
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.mPkIv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.mTvPk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.mTvPkMore, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.mIvRightIcon, "field 'mIvRightIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.mSpace, "field 'mSpace'");
  }

  @Override
  public void unbind() {
    ListHotPkAdapter.MyViewHolder target = this.target;
    // A second call fails here instead of nulling an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mRecyclerView = null;
    target.mSpace = null;
  }
}
