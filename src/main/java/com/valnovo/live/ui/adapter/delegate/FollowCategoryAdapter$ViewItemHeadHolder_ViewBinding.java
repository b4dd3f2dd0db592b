package com.valnovo.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

/**
 * ButterKnife binding for FollowCategoryAdapter.ViewItemHeadHolder: the constructor fills the
 * holder's view fields from the inflated row, and unbind clears them again.
 */
public class FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
    private FollowCategoryAdapter.ViewItemHeadHolder target;

    public FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding(FollowCategoryAdapter.ViewItemHeadHolder target,
                                                                View source) {
        this.target = target;
        // Each lookup fails with an error that names the field if the id is missing or the view
        // has the wrong type.
        target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
        target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
        target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
        target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
        // The space view is looked up as a plain View, so no type check is made.
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
    }

    @Override
    public void unbind() {
        FollowCategoryAdapter.ViewItemHeadHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPkIv = null;
        target.mTvPk = null;
        target.mTvPkMore = null;
        target.mIvRightIcon = null;
        target.mSpace = null;
        target.iv_change = null;
    }
}
