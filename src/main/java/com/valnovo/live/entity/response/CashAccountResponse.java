/*
 * Holds the balance figures and the withdrawal account number, all as strings, with plain getters
 * and setters and no logic of its own.
 */
package com.valnovo.live.entity.response;

public class CashAccountResponse {
    /**
     * 存钱罐的米粒
     */
    private String millet;
    /**
     * 存钱罐的米强
     */
    private String fre_millet;
    /**
     * 存钱罐的总米粒
     */
    private String total_millet;
    /**
     * 提现账号
     */
    private String cash_no;


    /**
     * Amounts are kept as text, so any arithmetic or comparison needs a parse step by the caller.
     * That caller must also handle null when a value was never set.
     */
    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getCash_no() {
        return cash_no;
    }

    public void setCash_no(String cash_no) {
        this.cash_no = cash_no;
    }
}
