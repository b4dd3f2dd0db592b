// Stand-in for ShareSDK's Platform: a third-party login platform whose app and service are not available here, so asking for the user fails through the listener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSSO;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
        mSSO = !disableSSO;
    }

    /** No account is ever stored, so there is none to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Fails on the main looper: the platform can't be reached to authorise a user. */
    public void showUser(String account) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(Platform.this, ACTION_USER_INFOR, new Throwable(mName + " login is not available"));
                }
            }
        });
    }
}
