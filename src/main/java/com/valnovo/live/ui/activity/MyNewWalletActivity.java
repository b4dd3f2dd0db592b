/*
 * Wallet screen showing a ViewPager of recharge and income pages, plus a commission settlement
 * page when the distribution stats flag returns true. Neighbouring pages are drawn partly visible
 * through a negative page margin with clipping to padding turned off.
 */
package com.valnovo.live.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.fragment.IncomeMoneyFragment;
import com.valnovo.live.ui.fragment.RechargeMoneyFragment;
import com.valnovo.live.ui.other.fragment.CommissionSettlementFragment;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNewWalletActivity extends BaseActivity {

    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;
    private List<Fragment> fgList;
    private ViewPageAdapter mAdapter;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Builds a new ImmersionBar without calling super; keyboardEnable lets the layout adjust
        // when the soft keyboard opens.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // A page margin of -38 dp (converted to pixels) makes the pages overlap, and
        // setClipToPadding(false) below lets the neighbours show at the edges.
        vpWallet.setPageMargin(DensityUtils.INSTANCE.dip2px(this, -38));
        fgList = new ArrayList<>();
        fgList.add(new RechargeMoneyFragment());
        fgList.add(new IncomeMoneyFragment());
        // The stats function returns an Object that is cast and unboxed, so it must return a
        // non-null Boolean.
        if((boolean) AppStatsUtil.INSTANCE.getGetDistributeStats().invoke()){
            fgList.add(new CommissionSettlementFragment());
        }
        mAdapter = new ViewPageAdapter(getSupportFragmentManager(), fgList);
        vpWallet.setClipToPadding(false);
        vpWallet.setAdapter(mAdapter);
        // A limit of 3 keeps the two or three wallet fragments alive while paging, so their state
        // is not rebuilt.
        vpWallet.setOffscreenPageLimit(3);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }

}
