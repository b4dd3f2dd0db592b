/*
 * Moves the whole crop window so its center follows the touch point while its size stays the same,
 * then pulls it back inside the image when an edge passes the snap margin. The four shared Edge
 * coordinates are read, shifted and snapped in place, and each axis is handled on its own.
 */
package com.valnovo.live.thr.view.cj.cropwindow.handle.handle;

import android.graphics.Rect;

import com.valnovo.live.thr.view.cj.cropwindow.handle.crop.edge.Edge;

/**
 * A {@link HandleHelper} for the center handle of the crop window.
 *
 */
class CenterHandleHelper extends HandleHelper {

    CenterHandleHelper() {
        super((Edge) null, (Edge) null);
    }

    @Override
    void updateCropWindow(float x, float y, Rect imageRect, float snapMargin) {

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        final float currentCenterX = (left + right) / 2;
        final float currentCenterY = (top + bottom) / 2;

        // Example: left 100 and right 300 give a center of 200, so a touch at x 250 gives an
        // offset of 50 and moves the edges to 150 and 350.
        float offsetX = x - currentCenterX;
        float offsetY = y - currentCenterY;

        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // Only one side per axis is snapped, and the opposite edge is shifted by the amount
        // snapToRect returns, so the width does not change.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }

        if (Edge.TOP.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin)) {
            final float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }

    /**
     * The target aspect ratio is ignored because moving the window never changes its shape.
     */
    @Override
    void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {

        updateCropWindow(x, y, imageRect, snapMargin);
    }

}
