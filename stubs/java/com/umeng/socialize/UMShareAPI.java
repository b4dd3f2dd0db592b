// Stand-in for Umeng Share's UMShareAPI: WeChat and QQ authorisation is not available here; removing an authorisation succeeds (there is none), asking for the user's info fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " is not installed"));
                }
            }
        });
    }

    public void release() {
    }

    /** No platform activity is ever started, so no result belongs to this API. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
