/*
 * Shows the VIP status of the user returned by the VIP center request and lets them buy a VIP
 * package. On every resume it fetches that data and fills in the avatar, nickname, badge, expiry
 * text, the package list and a three-column menu grid. Tapping a package opens a confirmation
 * dialog whose sure button calls buyVip. buyVip updates the badge and expiry, saves both into
 * MyApplication properties and posts events so other listeners can refresh. A RechargeEvent opens
 * a dialog offering the wallet page.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.event.RechargeEvent;
import com.valnovo.live.event.UpdatePersonalInfoEvent;
import com.valnovo.live.event.VideoOpenVipEvent;
import com.valnovo.live.ui.adapter.VipcenterListAdapter;
import com.valnovo.live.ui.adapter.VipcenterRechargeAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：vip中心
 */
public class VipCenterActivity extends BaseActivity implements VipcenterRechargeAdapter.OnRecyclerViewItemClickListener, IEventBus {

    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerPay;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerList;

    @BindView(R.id.tb_bar)
    TitleBar mTbBar;

    @BindView(R.id.vip_avatar)
    ImageView mAvatar;

    @BindView(R.id.vip_name)
    TextView mVipName;

    @BindView(R.id.vip_iv)
    ImageView mVipIv;

    @BindView(R.id.tv_un_open)
    TextView mTvUnOpen;

    /**
     * Packages from the last vipCenter response; replaced on each resume.
     */
    private List<VipCenterResponse.VipsBean> vips;


    private VipcenterRechargeAdapter vipcenterRechargeAdapter;//充值
    private VipcenterListAdapter mVipsAdapter;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected void initView() {
        super.initView();

        //充值
        mRecyclerPay.setLayoutManager(new LinearLayoutManager(mthis));
        // The activity listens for package taps; onItemClick then receives the package id and
        // name.
        vipcenterRechargeAdapter = new VipcenterRechargeAdapter(mthis);
        vipcenterRechargeAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerPay.setAdapter(vipcenterRechargeAdapter);
        //列表
        mVipsAdapter = new VipcenterListAdapter(this);
        // Menus are shown three per row.
        mRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerList.setAdapter(mVipsAdapter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    protected void onResume() {
        super.onResume();
        //会员信息
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered with the activity's disposables, so the request is tracked along with
                // its other subscriptions.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> entity) {
                VipCenterResponse data = entity.getData();
                VipCenterResponse.UserBean user = data.getUser();
                GlideUtil.getInstance().loadRound(mthis,user.getAvatar(),mAvatar);
                mVipName.setText(user.getNickname());
                String vip_status = user.getVip_status();
                // Only "1" shows the badge. "0", any other value and null all hide it, because
                // TextUtils.equals returns false when null is compared with a literal.
                if (TextUtils.equals(vip_status, "0")) {//普通用户
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {//vip
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                String vip_expire_str = user.getVip_expire_str();
                // The expiry text is shown exactly as the server sends it, for non-VIP users too.
                mTvUnOpen.setText(vip_expire_str);
                //充值数据
                vips = data.getVips();
                vipcenterRechargeAdapter.setNewData(vips);

                //列表
                List<VipCenterResponse.MenusBean> menus = data.getMenus();
                mVipsAdapter.setNewData(menus);
            }

            // Errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Only rightClick is handled; it opens the recharge record page with type "buy".
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView view) {
                Bundle bundle = new Bundle();
                bundle.putString("type","buy");
                gotoActivity(RechargeRecordActivity.class,false,bundle);
            }
        });
    }

    @Override
    public void onItemClick(View view, String id, String name) {
        // The id is carried through the dialog to buyVip; the name is used only to build the
        // message.
        showTipDialog(name,id);
    }

    private void showTipDialog(String name, String id) {
        //充值提示
        View tip = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null);
        TextView tv_login_tip = tip.findViewById(R.id.tv_login_tip);
        TextView tv_cancel = tip.findViewById(R.id.tv_cancel);
        TextView tv_sure = tip.findViewById(R.id.tv_sure);
        // The message is confirm_to_purchase, then the package name, then what.
        tv_login_tip.setText(StringUtils.getString(R.string.confirm_to_purchase) + name + StringUtils.getString(R.string.what));
        // The shared tip layout's default message is the login terms: not this dialog's.
        tip.findViewById(R.id.tv_content).setVisibility(View.GONE);
        // The dialog can be cancelled; only the sure button starts the purchase.
        BaseDialog.Companion.getInstance()
                .isCancelable(true)
                .setLayoutView(tip)
                .setWindow(0.8, 0.0)
                .setOnCancelClickListener(tv_cancel)
                .setOnSureClickListener(tv_sure, dialog1 -> {
                    // Dismissed before the request is sent, so the dialog is already gone while
                    // the purchase runs.
                    dialog1.dismiss();
                    buyVip(id);
                })
                .showCenter();
    }

    private void buyVip(String id) {
        //购买VIP
        Map<String,Object> map = new HashMap<>();
        // Only the package id is sent.
        map.put("id",id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> entity) {
                BuyVipResponse data = entity.getData();
                String vip_status = data.getVip_status();
                String vip_expire_str = data.getVip_expire_str();
                // Uses the same status rule as onResume: only "1" shows the badge.
                mTvUnOpen.setText(vip_expire_str);
                if (TextUtils.equals(vip_status, "0")) {//普通用户
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {//vip
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                // Saved in MyApplication's properties under vip_status and vip_expire, where other
                // code can read the new state.
                MyApplication.getInstance().setProperty("vip_status", vip_status);
                MyApplication.getInstance().setProperty("vip_expire", vip_expire_str);
                // Posted after the properties are stored, so a subscriber that reads them gets the
                // new values. A failed purchase goes to the empty onError below, and nothing is
                // stored or posted.
                EventBus.getDefault().post(new VideoOpenVipEvent());
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("buyvip"));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Runs on the posting thread, which is the EventBus default mode, so the event must be posted
     * from the main thread for the dialog to show. It is delivered only while this activity is
     * registered with EventBus.
     */
    @Subscribe
    public void onEvent(RechargeEvent event){
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提示余额不足
                commonDialog.dismiss();
                // The dialog is dismissed first so it is not left open over the wallet page.
                gotoActivity(MyNewWalletActivity.class);//钱包页面
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.need_rechagre));
        commonDialog.mTxtSure.setText(StringUtils.getString(R.string.sure));
    }
}
