// Stand-in for Mob SecVerify's VerifyException: why a one-key login step failed.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    private final int mCode;

    public VerifyException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
