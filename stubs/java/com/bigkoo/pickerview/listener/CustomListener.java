// Stand-in for Android-PickerView (not served): the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Sets up a picker's own header layout (given with setLayoutRes). */
public interface CustomListener {
    void customLayout(View v);
}
