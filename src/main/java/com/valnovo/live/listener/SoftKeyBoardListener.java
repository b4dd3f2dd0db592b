package com.valnovo.live.listener;

import android.app.Activity;

/**
 * 软键盘监听，同 {@link com.valnovo.live.utils.SoftKeyBoardListener}
 */
public class SoftKeyBoardListener extends com.valnovo.live.utils.SoftKeyBoardListener {

    public SoftKeyBoardListener(Activity activity) {
        super(activity);
    }
}
