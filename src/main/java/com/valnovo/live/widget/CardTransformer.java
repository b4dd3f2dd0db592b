/*
 * Scales ViewPager pages by their distance from the center. The current page is 1.0, pages shrink
 * linearly to 0.85 at position ±1, and pages further out stay at 0.85.
 */
package com.valnovo.live.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    private float MAX_SCALE = 1.0f;
    private float MIN_SCALE = 0.85f;
    private float MIN_Alpha = 0.5f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {

            // Position 0.5 gives 0.85 + 0.5 × 0.15 = 0.925.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

            float alphaFactor = MIN_Alpha + (1 - Math.abs(position)) * (1 - MIN_Alpha);

            if (position > 0) {
                // This shifts the page toward the center by twice the scale in pixels; position
                // 0.5 moves it by -1.85 px.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {

                page.setTranslationX(scaleFactor * 2);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
