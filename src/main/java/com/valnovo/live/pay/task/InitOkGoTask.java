package com.valnovo.live.pay.task;

import com.lzy.okgo.OkGo;
import com.star.baselibrary.launcher.Task;

/**
 * Creates the download client (OkGo) off the main thread so the first download does not pay for
 * it.
 */
public class InitOkGoTask extends Task {
    @Override
    public void run() {
        OkGo.getInstance().getOkHttpClient();
    }
}
