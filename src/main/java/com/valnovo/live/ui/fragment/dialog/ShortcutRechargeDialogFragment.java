package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.MyBeanResponse;
import com.valnovo.live.ui.adapter.ShortcutRechargeAdapter;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quick recharge sheet shown where the balance runs short (live room, gift panel, videos, web
 * pages). It lists the recharge packages, one selected, and pays the selected one through Alipay
 * or WeChat. Arguments: "from" (where it was opened) and "isCallback"; PaymentHelper posts the
 * "chortcutCallback" message when the payment ends, which the hosts listen for.
 */
public class ShortcutRechargeDialogFragment extends BaseDialogFragment {
    private static final int PAY_ALI = 1;
    private static final int PAY_WX = 2;

    private ShortcutRechargeAdapter adapter;
    private PaymentHelper paymentHelper;
    private int select = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(15);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(ChoiceSheetDialogFragment.sheetBackground(dp(12)));

        TextView title = new TextView(activity);
        title.setText(R.string.select_the_amount_top_up);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#282828"));
        root.addView(title);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new ShortcutRechargeAdapter(activity);
        adapter.setOnItemClickListener((view, position) -> {
            select = position;
            adapter.setSelect(position);
        });
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.topMargin = pad;
        root.addView(recyclerView, listParams);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(payButton("支付宝支付", Color.parseColor("#1677FF"), PAY_ALI),
                new LinearLayout.LayoutParams(0, dp(44), 1));
        LinearLayout.LayoutParams wxParams = new LinearLayout.LayoutParams(0, dp(44), 1);
        wxParams.leftMargin = pad;
        buttons.addView(payButton("微信支付", Color.parseColor("#07C160"), PAY_WX), wxParams);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = pad;
        root.addView(buttons, buttonsParams);

        Dialog dialog = ChoiceSheetDialogFragment.bottomSheet(activity, root);
        loadPackages();
        return dialog;
    }

    private TextView payButton(String text, int color, int payMode) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(22));
        button.setBackground(bg);
        button.setOnClickListener(v -> pay(payMode));
        return button;
    }

    private void loadPackages() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                MyBeanResponse data = response.getData();
                if (data == null || data.getList() == null) {
                    return;
                }
                adapter.clear();
                adapter.addList(data.getList());
                select = 0;
                adapter.setSelect(0);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void pay(int payMode) {
        List<MyBeanResponse.ListBean> list = adapter.getList();
        if (list == null || list.size() <= select) {
            MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.select_the_amount_top_up));
            return;
        }
        if (paymentHelper != null) {
            paymentHelper.onDestroy();
        }
        paymentHelper = new PaymentHelper(getActivity());
        paymentHelper.initPay(list.get(select).getId(), payMode);
        // The sheet closes at once; the payment goes on under the host page, so closing cancels none of its requests.
        dismissAllowingStateLoss();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
