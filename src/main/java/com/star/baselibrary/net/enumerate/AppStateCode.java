/*
 * Pairs each numeric state sent back by the server with a fixed message: 0 means success, -1 an
 * unknown error, 1 and 2 general errors, the 1000 range access_token and user conditions, and
 * 200001 a request to complete user info. Values are read through getCode and getStateMsg. Nothing
 * here maps a number back to a constant, so callers compare getCode themselves.
 */
package com.star.baselibrary.net.enumerate;

/**
 * app 后台返回来的state
 */
public enum AppStateCode {
    APP_STATE_UNKNOWN_CODE(-1, "未知错误"),

    APP_STATE_SUCCESS_CODE(0, "成功"),

    APP_NORMAL_ERROR_CODE(1, "常见错误"),

    APP_DIALOG_ERROR_CODE(2, "dialog弹框提示"),

    /**
     * access_token 相关code
     */
    APP_ACCESS_TOKEN_ERROR_CODE(1000, "没有access_token或者access_token不合法"),
    APP_ACCESS_TOKEN_INVALIDATION_CODE(1001, "access_token过期"),

    APP_USER_OFF_LINE_CODE(1002,"后台已下线该用户"),
    APP_USER_NEED_LOGIN_CODE(1003,"需要用户登录"),
    APP_USER_NEED_BIND_PHONE_CODE(1004,"需要引导用户绑定手机号"),
    APP_USER_NOT_MONEY_CODE(1005,"\u5498\u8c37\u8c46\u4e0d\u8db3\uff0c\u5f15\u5bfc\u7528\u6237\u5145\u503c\u5498\u8c37\u8c46"),
    APP_USER_NEED_REAL_NAME_AUTH_CODE(1006,"需要引导用户实名认证"),
    APP_USER_MESSAGE_LIMIT_CODE(1007,"短信限制中，需要重置计时器"),
    APP_USER_FEE_DEDUCTION_ERROR_CODE(1008,"扣费失败,用户端重新尝试"),

    APP_INFO_COMPLETE_CODE(200001,"完善用户信息");

    /**
     * Both fields are set only in the constructor and never changed afterwards, though they are
     * not declared final.
     */
    private int code;
    private String stateMsg;
    AppStateCode(int code,String stateMsg) {
        this.code = code;
        this.stateMsg = stateMsg;
    }

    public int getCode() {
        return code;
    }

    public String getStateMsg() {
        return stateMsg;
    }
}
