/*
 * Provides LoadSir with the status page inflated from layout_nested_empty.
 */
package com.valnovo.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.valnovo.live.R;

public class EmptySlideCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_nested_empty;
    }
}
