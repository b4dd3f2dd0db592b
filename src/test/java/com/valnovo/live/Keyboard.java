package com.valnovo.live;

import android.content.Context;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadow.api.Shadow;

/**
 * The phone's soft keyboard (a shadow of a window's decor view, registered in robolectric.properties): while the
 * app shows it (InputMethodManager.showSoftInput / toggleSoftInput, until hideSoftInputFromWindow) it covers the
 * bottom 40% of the window's visible display frame. AppDriver hides it when the screen changes and on back.
 */
@Implements(className = "com.android.internal.policy.DecorView", isInAndroidSdk = false)
public class Keyboard extends ShadowViewGroup {

    @Override
    @Implementation
    protected void getWindowVisibleDisplayFrame(Rect outRect) {
        super.getWindowVisibleDisplayFrame(outRect);
        if (shown()) outRect.bottom -= outRect.height() * 2 / 5;
    }

    static boolean shown() {
        return Shadow.<ShadowInputMethodManager>extract(manager()).isSoftInputVisible();
    }

    static void hide() {
        manager().hideSoftInputFromWindow(null, 0);
    }

    private static InputMethodManager manager() {
        return (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
