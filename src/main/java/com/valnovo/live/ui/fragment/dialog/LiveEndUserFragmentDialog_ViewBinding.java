/*
 * Connects the dialog's view fields to views in its inflated layout and sends clicks on four of
 * them to onViewClicked. The constructor looks up each id and fails with the quoted field
 * description if a view is missing or has another type. The four clickable views are kept so that
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.widget.AvatarView;

public class LiveEndUserFragmentDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as cleared.
     */
    private LiveEndUserFragmentDialog target;

    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    private View ibFollowView;
    private View  backView;
    private View tvFollowView;
    private View skipHomePageView;

    public LiveEndUserFragmentDialog_ViewBinding(final LiveEndUserFragmentDialog target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        // The description string names both the field and the method and appears in the error if
        // the view is absent.
        View view = Utils.findRequiredView(source, R.id.ib_follow, "field 'ibFollow' and method 'onViewClicked'");
        target.ibFollow = Utils.castView(view, R.id.ib_follow, "field 'ibFollow'", ImageView.class);
        ibFollowView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the shared
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
        // The homepage link gets the same lookup, cast and listener steps as the follow icon.
        View view2 = Utils.findRequiredView(source, R.id.skip_anchor_homepage, "field 'mSkipHomePage' and method 'onViewClicked'");
        target.mSkipHomePage = Utils.castView(view2, R.id.skip_anchor_homepage, "field 'mSkipHomePage'", TextView.class);
        skipHomePageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back button follows the same pattern and reaches onViewClicked's back case.
        View view3 = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view3, R.id.back, "field 'mBack'", TextView.class);
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view4, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveEndUserFragmentDialog target = this.target;
        // A second call throws because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.avUserHead = null;
        target.tvUserNick = null;
        target.mTvLocation = null;
        target.ibFollow = null;
        target.mRecommendTitle = null;
        target.mGridView = null;
        target.mSkipHomePage = null;
        target.mBack = null;
        target.tvFollow = null;

        // Removing the listeners drops their references to the dialog, so the views no longer keep
        // it reachable.
        ibFollowView.setOnClickListener(null);
        ibFollowView = null;
        skipHomePageView.setOnClickListener(null);
        skipHomePageView = null;
        backView.setOnClickListener(null);
        backView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
    }
}
