/*
 * Binds the recommend-music view holder's ViewPager field to its view in an inflated row, and
 * clears that field again when the binding is released.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MusicRecommendDelegateAdapter.MyViewHolder target;

  public MusicRecommendDelegateAdapter$MyViewHolder_ViewBinding(MusicRecommendDelegateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.recommend_music_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MusicRecommendDelegateAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
  }
}
