package com.valnovo.live.custombottomsheetbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that the user drags between collapsed and expanded over a map, as the
 * same-place videos screen lays its list over the map.
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorGoogleMapsLike() {
        super();
    }

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
