/*
 * Provides LoadSir with the layout_lottie_loading2 page and returns true from onReloadEvent, so
 * tapping the page never reaches the reload listener.
 */
package com.valnovo.live.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.valnovo.live.R;

public class TranLottieLoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_loading2;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

}
