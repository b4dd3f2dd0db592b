package com.star.baselibrary.net.retrofit;

import java.io.IOException;

/**
 * Thrown by GsonResponseBodyConverter when the body holds no envelope; carries the code it was
 * given.
 */
public class DataResultException extends IOException {

    private final int code;

    public DataResultException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
