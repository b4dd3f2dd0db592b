package com.valnovo.live.thr.view.cj.cropwindow.handle.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Provides utility functions for Activities interacting with ImageView and its
 * Image and View backing.
 */
public class ImageViewUtil {

    /**
     * Gets the displayed bitmap bounding rectangle in the ImageView. Supports
     * CENTER_INSIDE ScaleType only
     *
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view) {

        final int bWidth = bitmap.getWidth();
        final int bHeight = bitmap.getHeight();

        // Get the ImageView's size
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();

        // Before layout the view reports 0 by 0, which yields an empty Rect at 0,0.
        return getBitmapRectCenterInsideHelper(bWidth, bHeight, viewWidth, viewHeight);
    }

    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight,
                                                 int viewWidth, int viewHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }


    /**
     * Helper method for other overloads that take different inputs
     *
     */
    private static Rect getBitmapRectCenterInsideHelper(int bWidth, int bHeight,
                                                        int viewWidth, int viewHeight) {

        int leftOffset;
        int topOffset;
        // Infinity marks an axis that needs no scaling. The bitmap is only ever shrunk to fit and
        // never enlarged.
        double scaleX = Double.POSITIVE_INFINITY;
        double scaleY = Double.POSITIVE_INFINITY;
        double scaledWidth;
        double scaledHeight;

        if (viewWidth < bWidth) {
            scaleX = viewWidth / (double) bWidth;
        }

        if (viewHeight < bHeight) {
            scaleY = viewHeight / (double) bHeight;
        }

        // Calculate the scaled dimensions
        if (scaleX != Double.POSITIVE_INFINITY || scaleY != Double.POSITIVE_INFINITY) {
            // The smaller scale wins so that both sides fit. A 2000x1000 bitmap in a 1000x1000
            // view gives scaleX 0.5 and scaleY infinity, so the size becomes 1000x500 and the
            // result is Rect(0, 250, 1000, 750).
            if (scaleX <= scaleY) {
                scaledWidth = viewWidth;
                scaledHeight = bHeight * scaledWidth / bWidth;
            } else {
                scaledHeight = viewHeight;
                scaledWidth = bWidth * scaledHeight / bHeight;
            }
        } else {
            scaledHeight = bHeight;
            scaledWidth = bWidth;
        }

        // Calculate the left-most coordinate
        if (scaledWidth == viewWidth) // Fills the entire width, no padding on left
        {
            leftOffset = 0;
        } else // Not going to fill the entire width, center horizontally
        {
            // The leftover width is split evenly; half a pixel rounds up.
            leftOffset = (int) Math.round((viewWidth - scaledWidth) / 2.0);
        }

        // Calculate the top-most coordinate
        if (scaledHeight == viewHeight) // Fills the entire height, no vertical padding
        {
            topOffset = 0;
        } else // Center vertically
        {
            topOffset = (int) Math.round((viewHeight - scaledHeight) / 2.0);
        }

        // The size is rounded up with ceil so that a fractional scaled size is still fully
        // covered.
        return new Rect(
                leftOffset,
                topOffset,
                leftOffset + (int) Math.ceil(scaledWidth),
                topOffset + (int) Math.ceil(scaledHeight));
    }
}
