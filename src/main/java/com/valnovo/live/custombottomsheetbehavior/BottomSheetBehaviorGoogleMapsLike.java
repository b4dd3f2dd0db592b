package com.valnovo.live.custombottomsheetbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet over a map: collapsed it shows its peek, dragged up it stops half way
 * (the anchor) before expanding, like a maps app's place sheet.
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorGoogleMapsLike() {
        super();
        setFitToContents(false);
        setHalfExpandedRatio(0.5f);
    }

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitToContents(false);
        setHalfExpandedRatio(0.5f);
    }

    /** Stops at the anchor (half way up). */
    public void anchor() {
        setState(STATE_HALF_EXPANDED);
    }
}
