// Stand-in for LoadSir (not served): the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Gets the state view of a callback to set it up. */
public interface Transport {
    void order(Context context, View view);
}
