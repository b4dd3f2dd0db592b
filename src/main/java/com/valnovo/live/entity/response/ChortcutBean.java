/*
 * Describes one recharge choice: a pay mode and an amount fixed at construction, plus an optional
 * custom price set afterwards.
 */
package com.valnovo.live.entity.response;

import android.text.TextUtils;

public class ChortcutBean {
    /**
     * 支付方式
     */
    private String payMode;
    /**
     * 充值金额
     */
    private String recharge;

    //自定义金额
    private String customPrice;


    public ChortcutBean(String payMode, String recharge) {
        this.payMode = payMode;
        this.recharge = recharge;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getCustomPrice() {
        return customPrice;
    }

    public void setCustomPrice(String customPrice) {
        this.customPrice = customPrice;
    }

    /**
     * True only when customPrice is neither null nor empty. A fresh bean, whose customPrice is
     * null, reports false.
     */
    public boolean isCustomAmount() {
        return !TextUtils.isEmpty(customPrice);
    }
}
