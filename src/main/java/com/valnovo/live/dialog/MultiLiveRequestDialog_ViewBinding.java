/*
 * Attaches the dialog's five view fields to views found by id in an inflated layout, and clears
 * them again on unbind.
 */
package com.valnovo.live.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.valnovo.live.R;

public class MultiLiveRequestDialog_ViewBinding implements Unbinder {
    private MultiLiveRequestDialog target;

    /**
     * Each lookup requires the view to exist with the named type; the quoted field name labels the
     * failure if it does not.
     */
    public MultiLiveRequestDialog_ViewBinding(MultiLiveRequestDialog target, View source) {
        this.target = target;

        target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayoutCompat.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.mVpConnectVoice = Utils.findRequiredViewAsType(source, R.id.vp_connect_voice, "field 'mVpConnectVoice'", ViewPager.class);
        target.mSwitchLianMai = Utils.findRequiredViewAsType(source, R.id.swit_lianmai, "field 'mSwitchLianMai'", Switch.class);
        target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiLiveRequestDialog target = this.target;
        // A second unbind throws, because target is nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references to views of the inflated layout.
        target.mLRootView = null;
        target.mTabLayout = null;
        target.mVpConnectVoice = null;
        target.mSwitchLianMai = null;
        target.tvApplyNum = null;
    }
}
