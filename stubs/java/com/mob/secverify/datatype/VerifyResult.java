// Stand-in for Mob SecVerify's VerifyResult: the carrier tokens of a one-key login (never produced here: one-key login is not available).
package com.mob.secverify.datatype;

public class VerifyResult {
    private String mToken;
    private String mOpToken;
    private String mOperator;

    public String getToken() {
        return mToken;
    }

    public String getOpToken() {
        return mOpToken;
    }

    public String getOperator() {
        return mOperator;
    }
}
