package com.valnovo.live.ui.fragment.dialog;

import android.graphics.Color;
import android.widget.LinearLayout;

/**
 * Asks which kind of withdrawal account to add: Alipay or WeChat. The choice goes to the
 * listener as "alipay" or "wechat"; cancel just closes the sheet.
 */
public class ChoiceAccountDialogFragment extends ChoiceSheetDialogFragment {
    @Override
    protected void addChoices(LinearLayout root) {
        root.addView(item("支付宝", "alipay", Color.parseColor("#282828")));
        root.addView(item("微信", "wechat", Color.parseColor("#282828")));
    }
}
