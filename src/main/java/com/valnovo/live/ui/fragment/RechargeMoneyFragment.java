/*
 * Shows the balance and a two-column grid of preset recharge packages, lets the user pick one
 * package or type a custom amount, and starts an Alipay or WeChat payment once the agreement box
 * is ticked. Package data arrives from rechargeIndex into both list and the adapter, and the list
 * entries carry the selected flag. selectId, isCustomAmountMode and the amount field together
 * decide which of the two modes is active, and each listener that changes them ends in
 * updateConfirmButtonState. The confirm button validates everything again before opening
 * PaymentDialog, whose buttons hand off to PaymentHelper. A PayResultEvent then refreshes both the
 * stored and the shown balance.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.BeanIncomeResponse;
import com.valnovo.live.entity.response.MyBeanResponse;
import com.valnovo.live.event.PayResultEvent;
import com.valnovo.live.ui.activity.ConsumerDetailsActivity;
import com.valnovo.live.ui.activity.RechargeRecordActivity;
import com.valnovo.live.ui.adapter.RechargeMoneyAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.StringUtil;
import com.valnovo.live.view.PaymentDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.ShiftyTextview;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.tv_record_recharge)
    TextView tvRecordRecharge;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.txt_recharge)
    TextView txtRecharge;
    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.text_consumerDetails)
    TextView text_consumerDetails;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.ll_custom_amount)
    LinearLayout llCustomAmount;
    @BindView(R.id.et_custom_amount)
    EditText etCustomAmount;

    /**
     * Holds the same element references that getRechargeData hands to the adapter; a selection is
     * kept by flipping setSeleted on these entries and redrawing the whole adapter.
     */
    private List<MyBeanResponse.ListBean> list;
    private RechargeMoneyAdapter moneyAdapter;
    /**
     * Id of the chosen preset package, or empty when none is chosen; the confirm logic treats an
     * empty value as no preset.
     */
    private String selectId = "";
    /**
     * Only the helper from the latest payment is kept here, and that helper is released in
     * onDestroy.
     */
    private PaymentHelper paymentHelper;

    /**
     * Set when the custom field gains focus or gets text, and cleared when a preset is picked or
     * the field loses focus while blank; when true with non-blank text it wins over selectId at
     * confirm time.
     */
    private boolean isCustomAmountMode = false;  // 标识是否处于自定义金额模式

    /**
     * Payment mode codes: initPay maps them to 1 and 2 for PaymentHelper.initPay, while
     * initCustomPay forwards them unchanged.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_money;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        moneyAdapter = new RechargeMoneyAdapter();
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9), getResources().getColor(R.color.white)));
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(moneyAdapter);
        // The unit label from app properties prefixes the balance caption, and the balance starts
        // from the cached bean property until a PayResultEvent replaces it.
        String appRechargeUint = MyApplication.getInstance().getProperty("app_recharge_unit");
        textIncome.setText(appRechargeUint + StringUtils.getString(R.string.home_shop_yu_e));
        textMoney.setNumberString(MyApplication.getInstance().getProperty("bean"));

        // 确保 RecyclerView 获得焦点
        recyclerview.setFocusable(true);
        recyclerview.setFocusableInTouchMode(true);
        // Keeping initial focus on the grid stops the amount field from taking focus on open,
        // which would fire its focus listener and switch into custom mode.
        recyclerview.requestFocus();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // 设置金额选择监听
        moneyAdapter.setOnChildViewClick(new RechargeMoneyAdapter.OnChildViewClick() {
            @Override
            public void onClickItem(String id, int pos, boolean select) {
                // Ignores clicks whose position is out of range or whose id no longer matches that
                // row. Every other row is cleared, and the tapped row is set only when select is
                // true, so a tap with select false leaves no preset chosen and selectId empty.
                if (list.size() > pos && list.get(pos).getId().equals(id)) {
                    selectId = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (pos == i && select) {
                            list.get(i).setSeleted(true);
                            selectId = id;
                        } else {
                            list.get(i).setSeleted(false);
                        }
                    }
                    moneyAdapter.notifyDataSetChanged();

                    // 选择预设金额时，清空自定义金额
                    if (!StringUtil.isEmpty(selectId)) {
                        isCustomAmountMode = false;
                        // Clearing the text runs afterTextChanged again with an empty string, and
                        // hideKeyboard clears focus, so the focus-lost branch also resets the
                        // mode.
                        etCustomAmount.setText("");
                        llCustomAmount.setBackgroundResource(R.drawable.bg_custom_amount_normal);
                        hideKeyboard();  // 隐藏键盘
                    }
                    updateConfirmButtonState();
                }
            }
        });

        // 自定义金额输入框焦点监听
        etCustomAmount.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the field drops any preset choice at once, so at most one of the two modes
            // shows as selected. On focus loss, a field that still holds text keeps custom mode
            // and the focused background.
            if (hasFocus) {
                isCustomAmountMode = true;
                selectId = "";  // 清空预设金额选择
                // 取消所有预设金额的选中状态
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSeleted(false);
                }
                moneyAdapter.notifyDataSetChanged();
                llCustomAmount.setBackgroundResource(R.drawable.bg_custom_amount_focused);
                updateConfirmButtonState();
            } else {
                // 失去焦点时，如果输入框为空，恢复普通样式
                if (etCustomAmount.getText().toString().trim().isEmpty()) {
                    llCustomAmount.setBackgroundResource(R.drawable.bg_custom_amount_normal);
                    isCustomAmountMode = false;
                }
            }
        });

        // 自定义金额输入监听
        etCustomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made to s here re-enter afterTextChanged with the corrected text, so each
                // correcting branch returns and leaves the checks to that nested call. Example:
                // typing "." into an empty field becomes "0." through the insert.
                String content = s.toString();
                // 如果.在起始位置,则起始位置自动补0
                if (content.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                // 如果".“后面有多个"."无法输入
                if (content.contains(".")) {
                    int index = content.indexOf(".");
                    // A second dot anywhere after the first rejects the edit by deleting the last
                    // character, e.g. "1.2." becomes "1.2".
                    if (content.indexOf(".", index + 1) > 0) {
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                    // 如果“.”后面超过2位无法输入
                    if ((content.length() - index) > 3) {
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                }

                // 检查输入内容
                isCustomAmountMode = content.length() > 0;
                updateConfirmButtonState();
            }
        });

        // 协议勾选框监听
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmButtonState();
            }
        });
    }

    // 更新确认按钮状态
    private void updateConfirmButtonState() {
        // The button is only restyled here and never disabled, so the click handler repeats these
        // checks. Example: with the agreement ticked, no preset and "50" typed in custom mode, the
        // button gets the active style; unticking the box brings back the dim style.
        boolean hasValidAmount = !StringUtil.isEmpty(selectId) ||
                (isCustomAmountMode && etCustomAmount.getText().toString().trim().length() > 0);
        boolean shouldEnableButton = checkbox.isChecked() && hasValidAmount;

        tvChongzhi.setBackgroundResource(shouldEnableButton ? R.drawable.bg_restart_do_style : R.drawable.bg_i_know_light_style);
        tvChongzhi.setTextColor(getResources().getColor(shouldEnableButton ? R.color.gray_F8F8F8 : R.color.gray_8C8C8C));
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        if (getActivity() != null && etCustomAmount != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Clearing focus after hiding the keyboard triggers the amount field's focus-lost
                // branch, which resets custom mode if the field is blank.
                imm.hideSoftInputFromWindow(etCustomAmount.getWindowToken(), 0);
                // 清除焦点
                etCustomAmount.clearFocus();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getRechargeData();
    }

    private void getRechargeData() {
        Map<String, Object> map = new HashMap<>();
        // update_bean is sent as "0", and the response replaces both the local list and the
        // adapter data.
        map.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered through addCompositeDisposable, as are both requests in this
                // fragment.
                RechargeMoneyFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                MyBeanResponse data = response.getData();
                // Clearing before addAll replaces the rows rather than appending, so a repeat load
                // does not duplicate them.
                RechargeMoneyFragment.this.list.clear();
                RechargeMoneyFragment.this.list.addAll(data.getList());
                moneyAdapter.setNewData(data.getList());
                moneyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.tv_record_recharge, R.id.tv_chongzhi, R.id.txt_recharge, R.id.text_consumerDetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_record_recharge:
                // 跳转充值记录
                Bundle bundleTwo = new Bundle();
                bundleTwo.putString("type", "recharge");
                gotoActivity(RechargeRecordActivity.class,false,bundleTwo);

                break;
            case R.id.txt_recharge:
                // Opens the recharge agreement page using the protocol address from the app init
                // data.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().getRecProtocol(), mthis,"",false);

                break;
            case R.id.text_consumerDetails:
                //跳转消费明细
                gotoActivity(ConsumerDetailsActivity.class);
                break;
            case R.id.tv_chongzhi:
                // Checks run in order: agreement, then custom amount, then preset; custom mode
                // with text takes priority over any selectId.
                if (!checkbox.isChecked()) {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.not_agreed_consumption_agreement));
                    return;
                }
                // 检查是否选择了支付金额
                if (isCustomAmountMode && etCustomAmount.getText().toString().trim().length() > 0) {
                    // 自定义金额支付
                    String customAmount = etCustomAmount.getText().toString().trim();
                    double amount = 0;
                    try {
                        // Parsing only validates the amount; the trimmed text, not the parsed
                        // double, is what goes to initCustomPay.
                        amount = Double.parseDouble(customAmount);
                    } catch (NumberFormatException e) {
                        MyToast.INSTANCE.show(getActivity(), "请输入正确的金额");
                        return;
                    }

                    // 检查金额是否大于0
                    if (amount <= 0) {
                        // Examples: "0" or "0.00" parse to 0 and are rejected here; "10000" passes
                        // the next check and "10000.01" fails it.
                        MyToast.INSTANCE.show(getActivity(), "充值金额必须大于0");
                        return;
                    }

                    // 检查金额是否超过10000
                    if (amount > 10000) {
                        MyToast.INSTANCE.show(getActivity(), "单笔最高10000元");
                        return;
                    }

                    // 隐藏键盘
                    hideKeyboard();

                    PaymentDialog dialog = new PaymentDialog(mthis);
                    // Each button closes the dialog before starting the payment with the matching
                    // mode.
                    dialog.setAliPay(view1 -> {
                        dialog.dismiss();
                        initCustomPay(ALI_PAY, customAmount);
                    }).setWxPay(view2 -> {
                        dialog.dismiss();
                        initCustomPay(WX_PAY, customAmount);
                    });
                    dialog.show();
                } else if (selectId.equals("")) {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.select_the_amount_top_up));
                } else {
                    PaymentDialog dialog = new PaymentDialog(mthis);
                    // selectId is read from the field when a payment button is tapped, not when
                    // the dialog is built.
                    dialog.setAliPay(view1 -> {
                        dialog.dismiss();
                        initPay(ALI_PAY, selectId);
                    }).setWxPay(view2 -> {
                        dialog.dismiss();
                        initPay(WX_PAY, selectId);
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void initPay(int paymode, String pid) {
        // ALI_PAY maps to mode 1 and WX_PAY to mode 2; any other value creates the helper but
        // starts nothing.
        paymentHelper=new PaymentHelper(getActivity());
        switch (paymode){
            case ALI_PAY:
                paymentHelper.initPay(pid,1);
                break;
            case WX_PAY:
                paymentHelper.initPay(pid,2);
                break;
            default:
                break;
        }
    }

    // 自定义金额支付
    private void initCustomPay(int paymode, String amount) {
        paymentHelper=new PaymentHelper(getActivity());
        // The amount string and the mode code go to PaymentHelper unchanged, e.g. WX_PAY with
        // "12.5" becomes initCustomPay("12.5", 2).
        paymentHelper.initCustomPay(amount, paymode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no payment was started while this fragment was alive.
        if(paymentHelper != null){
            paymentHelper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests milletIndex on every resume, including the first one.
        getInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            String flag = ((MessageEvent) event).flag;
            switch (flag) {
                case "chortcutCallback"://快捷方式回调
                    break;
            }
        }else if (event instanceof PayResultEvent){
            //刷新余额
            String bean = ((PayResultEvent) event).getBean();
            MyApplication.getInstance().setProperty("bean",bean);
            textMoney.setText(bean);
        }
    }

    private void getInfo() {
        // Sends no parameters and registers its subscription the same way as getRechargeData.
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                RechargeMoneyFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> response) {
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
