/*
 * Connects MainPagerFragment's annotated fields to views in the inflated layout by id. It routes
 * clicks on the search, add and publish views to the fragment's onClick through debouncing
 * listeners. The constructor binds everything. unbind reverses it once by nulling the fields and
 * detaching the listeners, and a second call throws.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.view.XViewPage;

public class MainPagerFragment_ViewBinding implements Unbinder {
  private MainPagerFragment target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewSearch;

  private View viewAdd;

  private View viewPublish;

  public MainPagerFragment_ViewBinding(final MainPagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", ImageView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewIndex stays a plain View, so no type cast is needed, unlike the typed lookups that
    // follow.
    target.viewIndex = Utils.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
    target.tbLayoutWhite = Utils.findRequiredViewAsType(source, R.id.tb_layout_white, "field 'tbLayoutWhite'", TabLayout.class);
    target.mLlayoutTab = Utils.findRequiredViewAsType(source, R.id.ll_layout_tab, "field 'mLlayoutTab'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", XViewPage.class);
    target.mTvCloseYouthModel = Utils.findRequiredViewAsType(source, R.id.tv_close_youth_model, "field 'mTvCloseYouthModel'", TextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainPagerFragment target = this.target;
    // target doubles as the bound flag: it is cleared next, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.iv_add = null;
    target.tv_publish = null;
    target.viewIndex = null;
    target.tbLayoutWhite = null;
    target.mLlayoutTab = null;
    target.mViewPager = null;
    target.mTvCloseYouthModel = null;
    target.mLayoutTop = null;

    // The click listeners hold the fragment, so removing them drops that reference from the views.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
