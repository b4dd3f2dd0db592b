/*
 * Shows a bottom-anchored VIP package picker in a three-column grid, first filled from a cached
 * JSON string and then refreshed from the vipCenter request. The chosen package id is held in
 * vipId, which item taps, the cache load and the refresh all write and the pay button reads. Pay
 * and close do not charge or cancel anything themselves; they post "vipRecharge" with the id, or
 * "vipCancel", as an EventBus MessageEvent and dismiss, leaving the work to whoever subscribes.
 * Tapping the phone number opens the dialer.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.ui.adapter.VipRechargeAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.SpaceItemDecoration;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VipRechargeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    Unbinder unbinder;
    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;



    private VipRechargeAdapter rechargeAdapter;

    /**
     * "0" means nothing is selected yet, and the pay button refuses while it holds that value; the
     * cache load and the refresh replace it with the first package's id whenever their list is
     * non-empty.
     */
    private String vipId="0";

    /**
     * Created on first use by addSubscription and unsubscribed and dropped in onDestroy; getData
     * passes its request to addCompositeDisposable rather than to this container.
     */
    private CompositeSubscription compositeSubscription;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent because the Dialog below becomes its container.
        View  view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip_recharge, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Binding has to happen before initView, which uses rlvRecharge, tvTelephone and
        // tvGoldBalance straight away.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Touching outside does not dismiss the sheet, so closing it through the close icon is
        // what posts the "vipCancel" event.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the window to the bottom of the screen at full width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    /**
     * Sets up the grid, shows the cached packages at once when a valid cache exists, then always
     * starts getData so server data replaces them.
     */
    private void initView(Dialog dialog) {
        rechargeAdapter = new VipRechargeAdapter(getActivity());
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // A tap records the package id for the pay button and moves the highlight to that
                // grid position.
                VipCenterResponse.VipsBean vipsBean = rechargeAdapter.getItem(position);
                vipId=vipsBean.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        tvTelephone.setText(AppInitDataUtil.Companion.getInstant().getTelephone());
        // The cached value is a whole response whose "data" field holds the VipCenterResponse
        // JSON. It is parsed only when it is present and GsonUtils accepts it.
        String vipList = AppConfig.getAppConfig().get(getActivity(), "vipList");
        if (vipList != null && GsonUtils.getInsatance().checkIsObjSuccess(vipList,getActivity())) {
            try {
                JSONObject jsonObject = new JSONObject(vipList);
                String data = jsonObject.getString("data");
                VipCenterResponse vipCenterResponse = new Gson().fromJson(data, VipCenterResponse.class);
                List<VipCenterResponse.VipsBean> vips = vipCenterResponse.getVips();
                // An empty cached list leaves vipId as it was, so pay still refuses while it is
                // "0".
                if (vips.size()>0){
                vipId=vips.get(0).getId();}

                // Unlike getData, this path never calls setSelect, so vipId points at the first
                // package without an explicit highlight call.
                rechargeAdapter.addList(vips);
                rechargeAdapter.notifyDataSetChanged();
                VipCenterResponse.UserBean user = vipCenterResponse.getUser();
                // A vip_status of "1" shows the validity label followed by the expiry text, and
                // any other value shows the not-a-member label.
                if (user.getVip_status().equals("1")) {
                    tvGoldBalance.setText(StringUtils.getString(R.string.vip_validity)+user.getVip_expire_str());
                }else {
                    tvGoldBalance.setText(StringUtils.getString(R.string.vip_no));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_telephone, R.id.tv_pay, R.id.iv_close_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_vip:
                EventBus.getDefault().post(new MessageEvent("vipCancel",""));
                dismiss();
                break;
            case R.id.tv_pay:
                // For example, if the cache or refresh listed ids "a" and "b" and nothing was
                // tapped, vipId is "a" and pay posts it. Before any list has loaded it is still
                // "0" and only a toast appears.
                if (!vipId.equals("0")){
                    EventBus.getDefault().post(new MessageEvent("vipRecharge",vipId));
                    dismiss();
                }else {
                    MyToast.INSTANCE.show(getActivity(), "请选择充值金额或支付方式");
                }
                break;
            case R.id.tv_telephone:
                // With no number shown, the tap does nothing; otherwise ACTION_DIAL opens the
                // dialer with the number filled in but does not place the call.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText()));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Loads the package list and membership state from the server; errors are ignored, so the
     * cached view stays on screen.
     */
    private void getData() {
        AppApiService.getInstance().vipCenter(null,
                new NetObserver<BaseResponse<VipCenterResponse>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<VipCenterResponse> entity) {
                        // The adapter's list is cleared first so the server's packages replace the
                        // ones the cache path added.
                        rechargeAdapter.getList().clear();
                        VipCenterResponse data = entity.getData();
                        List<VipCenterResponse.VipsBean> vips = data.getVips();
                        // Keeps the package chosen before the response arrived when it is still
                        // offered; otherwise falls back to the first package.
                        int selected = -1;
                        // Example: the user tapped id "5" and the response lists "3","5", giving
                        // selected 1 with vipId unchanged. If the response lists "3","4", selected
                        // becomes 0 and vipId becomes "3". An empty list leaves selected at -1 and
                        // vipId untouched.
                        if (vips.size()>0){
                            for (int i = 0; i < vips.size(); i++) {
                                if (TextUtils.equals(vipId, vips.get(i).getId())) {
                                    selected = i;
                                    break;
                                }
                            }
                            if (selected < 0) {
                                selected = 0;
                                vipId=vips.get(0).getId();
                            }
                        }
                        rechargeAdapter.addList(vips);
                        rechargeAdapter.notifyDataSetChanged();
                        // Skipped for an empty list, where no position exists to highlight.
                        if (selected >= 0) {
                            rechargeAdapter.setSelect(selected);
                        }
                        VipCenterResponse.UserBean user = data.getUser();
                        if (user.getVip_status().equals("1")) {
                            tvGoldBalance.setText(StringUtils.getString(R.string.vip_validity)+user.getVip_expire_str());
                        }else {
                            tvGoldBalance.setText(StringUtils.getString(R.string.vip_no));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }
                });
    }

    /**
     * Creates the container lazily, so no RxJava 1 container exists until a subscription is added.
     */
    protected void addSubscription(Subscription s) {
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();
        }

        this.compositeSubscription.add(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unsubscribing means a later addSubscription call starts a fresh
        // container instead of adding to a dead one.
        if (this.compositeSubscription != null && !this.compositeSubscription.isUnsubscribed()) {
            this.compositeSubscription.unsubscribe();
            this.compositeSubscription = null;
        }
    }
}
