/*
 * Binds WorldHeroesFragment's TabLayout and ViewPager from its inflated view, and sets both fields
 * back to null on unbind.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;

public class WorldHeroesFragment_ViewBinding implements Unbinder {
  private WorldHeroesFragment target;

  public WorldHeroesFragment_ViewBinding(WorldHeroesFragment target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.vpHeroes = Utils.findRequiredViewAsType(source, R.id.vp_heroes, "field 'vpHeroes'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorldHeroesFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.vpHeroes = null;
  }
}
