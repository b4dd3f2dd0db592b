/*
 * Provides LoadSir with the status page inflated from layout_nested_error.
 */
package com.valnovo.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.valnovo.live.R;

public class ErrorSlideCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_nested_error;
    }
}
