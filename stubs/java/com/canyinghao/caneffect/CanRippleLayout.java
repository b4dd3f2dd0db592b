// Stand-in for CanEffect (not served): the members this app calls.
package com.canyinghao.caneffect;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/** Gives a view a touch ripple with rounded corners (as its foreground) through Builder.on(view)...create(). */
public final class CanRippleLayout {
    private CanRippleLayout() {
    }

    public static class Builder {
        private final View view;
        private int rippleCorner;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder rippleCorner(int rippleCorner) {
            this.rippleCorner = rippleCorner;
            return this;
        }

        public View create() {
            GradientDrawable mask = new GradientDrawable();
            mask.setColor(0xFFFFFFFF);
            mask.setCornerRadius(rippleCorner);
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, mask));
            view.setClickable(true);
            return view;
        }
    }
}
