package com.valnovo.live.entity.response;

public class PaymentOrderNoResponse {

    private String order_no;
    private String order_type;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_type() {
        return order_type;
    }
}
