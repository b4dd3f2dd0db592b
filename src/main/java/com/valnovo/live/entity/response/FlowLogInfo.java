/*
 * Parcelable record holding month totals alongside per-entry fields such as millet, rmb, status,
 * remark, account details and times. MilletFlowLogInfo uses it as the element type of each month's
 * list. All fifteen values are strings, and the Parcel constructor and writeToParcel must handle
 * them in one shared order. A public no-argument constructor lets a caller create an empty record
 * and fill it through setters.
 */
package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowLogInfo implements Parcelable {


    /**
     * Reads the fifteen strings in the order writeToParcel writes them. The fields are declared
     * below this constructor; none has an initialiser, so that placement has no effect.
     */
    protected FlowLogInfo(Parcel in) {
        month = in.readString();
        total_millet = in.readString();
        total_rmb = in.readString();
        number = in.readString();
        remark = in.readString();
        card_name = in.readString();
        millet = in.readString();
        rmb = in.readString();
        status = in.readString();
        create_time = in.readString();
        account_type = in.readString();
        account = in.readString();
        flow_time = in.readString();
        status_str = in.readString();
        create_time_str = in.readString();
    }

    /**
     * Writes month and the two totals first, then the remaining fields, ending with status_str and
     * create_time_str. The constructor above must keep this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(month);
        dest.writeString(total_millet);
        dest.writeString(total_rmb);
        dest.writeString(number);
        dest.writeString(remark);
        dest.writeString(card_name);
        dest.writeString(millet);
        dest.writeString(rmb);
        dest.writeString(status);
        dest.writeString(create_time);
        dest.writeString(account_type);
        dest.writeString(account);
        dest.writeString(flow_time);
        dest.writeString(status_str);
        dest.writeString(create_time_str);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlowLogInfo> CREATOR = new Creator<FlowLogInfo>() {
        @Override
        public FlowLogInfo createFromParcel(Parcel in) {
            return new FlowLogInfo(in);
        }

        @Override
        public FlowLogInfo[] newArray(int size) {
            return new FlowLogInfo[size];
        }
    };

    /**
     * Every field starts null, so getters return null until a setter fills them.
     */
    public FlowLogInfo() {
    }

    /**
     * month : 2018-02
     * total_millet : 1150
     * total_rmb : 250.00
     */


    private String month;
    /**
     * Like every other field, the totals are strings, so sums or comparisons require parsing by
     * the caller.
     */
    private String total_millet;
    private String total_rmb;

    private String number;
    private String remark;
    private String card_name;
    private String millet;
    private String rmb;
    /**
     * status and status_str, and create_time and create_time_str, are stored independently;
     * nothing here derives the text form from the raw one.
     */
    private String status;
    private String create_time;
    private String account_type;
    private String account;
    private String flow_time;
    private String status_str;
    private String create_time_str;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getTotal_rmb() {
        return total_rmb;
    }

    public void setTotal_rmb(String total_rmb) {
        this.total_rmb = total_rmb;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFlow_time() {
        return flow_time;
    }

    public void setFlow_time(String flow_time) {
        this.flow_time = flow_time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
