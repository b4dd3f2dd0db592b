/*
 * Shows a user's income balances and sends taps to the detail, settlement, withdrawal and exchange
 * screens. initView builds the labels from a unit property. The figures come from getInfo, which
 * runs on every resume and whenever an event bus MessageEvent with flag chortcutCallback arrives.
 * A successful response fills the balance views and caches the cumulative and today detail
 * objects, which the click handler later reads to pass income figures on. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView, so the view fields can be used only
 * between those two calls.
 */
package com.valnovo.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.BeanIncomeResponse;
import com.valnovo.live.entity.response.FlowAccountBean;
import com.valnovo.live.event.PayResultEvent;
import com.valnovo.live.ui.activity.BeanCommonActivity;
import com.valnovo.live.ui.activity.SettlementRecordsActivity;
import com.valnovo.live.ui.activity.WithdrawCashActivity;
import com.valnovo.live.widget.ShiftyTextview;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.NumberUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeMoneyFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.ll_frozen_income)
    LinearLayout llFrozenIncome;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.ll_cumulative_income)
    LinearLayout llCumulativeIncome;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView uses it to release the
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_income_balance)
    LinearLayout llIncomeBalance;
    @BindView(R.id.tv_income_friends)
    TextView tvIncomeFriends;
    @BindView(R.id.tv_video_income_guzi)
    TextView tvVideoIncomeGuzi;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.tv_live_income_guzi)
    TextView tvLiveIncomeGuzi;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.tv_other_income_guzi)
    TextView tvOtherIncomeGuzi;
    @BindView(R.id.iv_bean)
    ImageView ivBean;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_settlement)
    TextView textSettlement;
    @BindView(R.id.img_bg) ImageView mImgBg;
    @BindView(R.id.count_guzi)
    TextView countGuzi;
    @BindView(R.id.count_bean_tv)
    TextView countBeanTv;
    @BindView(R.id.yue_guzi)
    TextView yueGuzi;
    @BindView(R.id.bean_balance_tv)
    TextView beanBalanceTv;
    @BindView(R.id.freeze_guzi)
    TextView freezeGuzi;
    @BindView(R.id.tv_dongjie_bean)
    TextView tvDongjieBean;
    @BindView(R.id.video_income_bean)
    TextView videoIncomeBean;
    @BindView(R.id.rv_video_income_guzi)
    RelativeLayout rvVideoIncomeGuzi;
    @BindView(R.id.live_income_bean)
    TextView liveIncomeBean;
    @BindView(R.id.rv_live_income_guzi)
    RelativeLayout rvLiveIncomeGuzi;
    @BindView(R.id.other_income_bean)
    TextView otherIncomeBean;
    @BindView(R.id.rv_other_income_guzi)
    RelativeLayout rvOtherIncomeGuzi;
    /**
     * Holds the settlement label, which initView sets to the earnings string followed by the unit.
     */
    @BindView(R.id.tv_other_guzijiesuan)
    TextView rvOtherGuzijiesuan;

    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;

    /**
     * Today's income per category from the latest successful getInfo response. It is null until
     * one succeeds, and while null the detail screens open without income figures.
     */
    private BeanIncomeResponse.TodayDetailsBean today_details;
    /**
     * Cumulative income per category from the same response. It is paired with today_details when
     * the detail-screen bundles are built.
     */
    private BeanIncomeResponse.MilletDetailsBean milletDetails;

    /**
     * Rate string from the latest income response. It stays empty until getInfo succeeds.
     */
    private String rate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_money;
    }

    @Override
    protected void initView() {
        // Each currency label below joins a localized string with this unit property, with the
        // unit placed before or after depending on the label.
        String property = MyApplication.getInstance().getProperty("app_millet_unit");
        countBeanTv.setText(StringUtils.getString(R.string.cumulative) + property);
        beanBalanceTv.setText(property + StringUtils.getString(R.string.home_shop_yu_e));
        tvDongjieBean.setText(StringUtils.getString(R.string.freeze) + property);
        videoIncomeBean.setText(StringUtils.getString(R.string.shiping) + property);
        liveIncomeBean.setText(StringUtils.getString(R.string.bugu_live) + property);
        otherIncomeBean.setText(StringUtils.getString(R.string.other) + property);
        rvOtherGuzijiesuan.setText(StringUtils.getString(R.string.earnings) + property);
        textIncome.setText(property + StringUtils.getString(R.string.home_shop_yu_e));
        MyApplication.getInstance().getProperty("app_recharge_unit");
        tv_duihuan.setText(StringUtils.getString(R.string.exchange));
        // The stored millet property must parse as a float, or Float.parseFloat throws
        // NumberFormatException, or NullPointerException if the property is null. The value
        // appears before any network response arrives.
        float bean = Float.parseFloat(MyApplication.getInstance().getProperty("millet"));
        String s = NumberUtils.amountConversion1(bean);
        textMoney.setNumberString(s);
    }

    @OnClick({R.id.text_settlement, R.id.rv_video_income_guzi, R.id.rv_live_income_guzi, R.id.rv_other_income_guzi, R.id.rv_other_guzijiesuan,R.id.tv_duihuan,R.id.rv_friend_income_guzi})
    public void onViewClicked(View view) {
        // Each detail case builds a new Bundle with a type of video, live, other or friend.
        // todayIncome and countIncome are added only when both cached detail objects are present,
        // so a tap before getInfo succeeds sends the type alone.
        switch (view.getId()) {
            case R.id.text_settlement:
                gotoActivity(SettlementRecordsActivity.class, false);
                break;
            case R.id.rv_video_income_guzi:
                Bundle bundle = new Bundle();
                if (today_details != null && milletDetails != null) {
                    bundle.putString("todayIncome", "" + today_details.getFilm());
                    // Concatenation turns the int into text: a cumulative film value of 12 becomes
                    // "12".
                    bundle.putString("countIncome", "" + milletDetails.getFilm());
                }
                bundle.putString("type", "video");
                gotoActivity(BeanCommonActivity.class, false,bundle);
                break;
            case R.id.rv_live_income_guzi:
                Bundle bundle1 = new Bundle();
                if (today_details != null && milletDetails != null) {
                    bundle1.putString("todayIncome", "" + today_details.getLive());
                    bundle1.putString("countIncome", "" + milletDetails.getLive());
                }
                bundle1.putString("type", "live");
                gotoActivity(BeanCommonActivity.class, false,bundle1);
                break;
            case R.id.rv_other_income_guzi:
                Bundle bundle2 = new Bundle();
                if (today_details != null && milletDetails != null) {
                    bundle2.putString("todayIncome", "" + today_details.getOther());
                    bundle2.putString("countIncome", "" + milletDetails.getOther());
                }
                bundle2.putString("type", "other");
                gotoActivity(BeanCommonActivity.class, false,bundle2);
                break;
            case R.id.rv_friend_income_guzi:
                Bundle bundle3 = new Bundle();
                if (today_details != null && milletDetails != null) {
                    bundle3.putString("todayIncome", "" + today_details.getFriend());
                    bundle3.putString("countIncome", "" + milletDetails.getFriend());
                }
                bundle3.putString("type", "friend");
                gotoActivity(BeanCommonActivity.class, false,bundle3);
                break;
            case R.id.rv_other_guzijiesuan:
                // Withdrawal needs fresh account data, so this tap only starts a request.
                // WithdrawCashActivity opens from getFlowAccount's success callback.
                getFlowAccount();
                break;
            case R.id.tv_duihuan:
                // The exchange address comes from the exchange_transfer property, with the access
                // token added as a token query parameter. A base address B and token T give
                // B?token=T, which JsToJumpUtil then opens.
                StringBuilder builder = new StringBuilder(MyApplication.getInstance().getProperty("exchange_transfer"));
                builder.append("?token=" + MyApplication.getInstance().getAccessToken());
                JsToJumpUtil.getInstance().JsTo(builder.toString(), getContext(), "", false);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the figures are requested again after returning from any screen
        // opened here.
        getInfo();
    }

    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Passes the subscription to addCompositeDisposable so it can be disposed along
                // with the fragment's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> entity) {
                BeanIncomeResponse data = entity.getData();
                // A response without data leaves every view and cached field as it was.
                if (null == data) {
                    return;
                }
                // An empty cumulative value keeps the text countGuzi already shows. The balance
                // and frozen amounts below are written even when empty.
                if (!TextUtils.isEmpty(data.getHis_millet())) {
                    countGuzi.setText(data.getHis_millet());
                }
                yueGuzi.setText(data.getMillet());
                String fre_millet = data.getFre_millet();
                freezeGuzi.setText(fre_millet);

                milletDetails = data.getMillet_details();
                // film and other are ints turned into text by concatenation, while live is set
                // exactly as returned.
                int film = milletDetails.getFilm();
                tvVideoIncomeGuzi.setText(film + "");
                String live = milletDetails.getLive();
                tvLiveIncomeGuzi.setText(live);
                int other = milletDetails.getOther();
                tvOtherIncomeGuzi.setText(other + "");

                // Caching both detail objects here lets onViewClicked pass today and cumulative
                // figures to the detail screens.
                today_details = data.getToday_details();
                tvIncomeFriends.setText(milletDetails.getFriend());

                rate = data.getRate();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent eventBase) {
        // Only MessageEvent and PayResultEvent are handled. Any other BaseEvent is ignored, and so
        // is any MessageEvent flag other than chortcutCallback.
        if (eventBase instanceof MessageEvent) {
            String flag = ((MessageEvent) eventBase).flag;
            switch (flag) {
                case "chortcutCallback":
                    getInfo();
                    break;
            }
        } else if (eventBase instanceof PayResultEvent){
            String bean = ((PayResultEvent) eventBase).getBean();
            // A payment result only updates the stored bean property. It does not refresh the
            // views on screen.
            MyApplication.getInstance().setProperty("bean",bean);
        }
    }

    private void getFlowAccount() {
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FlowAccountBean entity) {
                // The withdrawal screen receives the withdrawable amount and the exchange ratio as
                // strings, plus the whole account object as a Parcelable.
                Bundle bundle = new Bundle();
                bundle.putString("millet", entity.getData().getCan_millet());
                bundle.putString("cash_rate", entity.getData().getChange_ratio());
                bundle.putParcelable("account", entity.getData());
                gotoActivity(WithdrawCashActivity.class, false, bundle);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after the superclass returns the inflated view, so the @BindView fields
        // stay unset until this line.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, so any view access must stay within the
        // view's lifetime.
        unbinder.unbind();
    }
}
