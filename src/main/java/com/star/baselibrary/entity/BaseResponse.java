package com.star.baselibrary.entity;

/**
 * The server's answer envelope {code, msg, data}. Code 0 means success; BaseObserver routes the
 * other codes.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /** The same text as getMsg(), for callers that read it as message. */
    public String getMessage() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
