/*
 * Provides LoadSir with the status page inflated from layout_nested_data_error.
 */
package com.valnovo.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.valnovo.live.R;

public class DataSlideCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_nested_data_error;
    }
}
