// Stand-in for Mob SecVerify's VerifyCallback: the outcome of SecVerify.verify.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult result);

    public abstract void onFailure(VerifyException e);

    public void onOtherLogin() {
    }

    public void onUserCanceled() {
    }
}
