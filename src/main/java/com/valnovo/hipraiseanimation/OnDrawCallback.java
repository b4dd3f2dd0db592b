/*
 * Callback with a single onFinish method that takes no arguments.
 */
package com.valnovo.hipraiseanimation;

public interface OnDrawCallback {
    public void onFinish();
}
