package com.valnovo.live.thr.view.cj.cropwindow.handle.handle;

import android.graphics.Rect;

import com.valnovo.live.thr.view.cj.cropwindow.handle.crop.edge.Edge;

/**
 * Moves the crop window's edges for one handle being dragged to (x, y): a corner handle moves
 * its two edges, the centre handle the whole window. The window stays inside the image rect and
 * snaps to its sides within snapMargin.
 */
public abstract class HandleHelper {
    final Edge mHorizontalEdge;
    final Edge mVerticalEdge;

    HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /** The helper for the corner between a horizontal (TOP / BOTTOM) and vertical (LEFT / RIGHT) edge. */
    public static HandleHelper corner(Edge horizontalEdge, Edge verticalEdge) {
        return new CornerHandleHelper(horizontalEdge, verticalEdge);
    }

    /** The helper that moves the whole window. */
    public static HandleHelper center() {
        return new CenterHandleHelper();
    }

    /** Drags the handle to (x, y); with a ratio above 0 the window keeps width / height = ratio. */
    public void update(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {
        if (targetAspectRatio > 0) {
            updateCropWindow(x, y, targetAspectRatio, imageRect, snapMargin);
        } else {
            updateCropWindow(x, y, imageRect, snapMargin);
        }
    }

    abstract void updateCropWindow(float x, float y, Rect imageRect, float snapMargin);

    abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin);

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    private static final class CornerHandleHelper extends HandleHelper {
        CornerHandleHelper(Edge horizontalEdge, Edge verticalEdge) {
            super(horizontalEdge, verticalEdge);
        }

        @Override
        void updateCropWindow(float x, float y, Rect imageRect, float snapMargin) {
            moveVertical(x, imageRect, snapMargin);
            moveHorizontal(y, imageRect, snapMargin);
        }

        @Override
        void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {
            moveVertical(x, imageRect, snapMargin);
            float height = Edge.getWidth() / targetAspectRatio;
            if (mHorizontalEdge == Edge.TOP) {
                float top = Edge.BOTTOM.getCoordinate() - height;
                if (top < imageRect.top) {
                    top = imageRect.top;
                    fitWidth((Edge.BOTTOM.getCoordinate() - top) * targetAspectRatio);
                }
                Edge.TOP.setCoordinate(top);
            } else {
                float bottom = Edge.TOP.getCoordinate() + height;
                if (bottom > imageRect.bottom) {
                    bottom = imageRect.bottom;
                    fitWidth((bottom - Edge.TOP.getCoordinate()) * targetAspectRatio);
                }
                Edge.BOTTOM.setCoordinate(bottom);
            }
        }

        /** Shrinks the window's width to width from the side this handle moves. */
        private void fitWidth(float width) {
            if (mVerticalEdge == Edge.LEFT) {
                Edge.LEFT.setCoordinate(Edge.RIGHT.getCoordinate() - width);
            } else {
                Edge.RIGHT.setCoordinate(Edge.LEFT.getCoordinate() + width);
            }
        }

        private void moveVertical(float x, Rect imageRect, float snapMargin) {
            if (mVerticalEdge == Edge.LEFT) {
                float value = x - imageRect.left < snapMargin ? imageRect.left : x;
                Edge.LEFT.setCoordinate(clamp(value, imageRect.left, Edge.RIGHT.getCoordinate() - Edge.MIN_CROP_LENGTH_PX));
            } else {
                float value = imageRect.right - x < snapMargin ? imageRect.right : x;
                Edge.RIGHT.setCoordinate(clamp(value, Edge.LEFT.getCoordinate() + Edge.MIN_CROP_LENGTH_PX, imageRect.right));
            }
        }

        private void moveHorizontal(float y, Rect imageRect, float snapMargin) {
            if (mHorizontalEdge == Edge.TOP) {
                float value = y - imageRect.top < snapMargin ? imageRect.top : y;
                Edge.TOP.setCoordinate(clamp(value, imageRect.top, Edge.BOTTOM.getCoordinate() - Edge.MIN_CROP_LENGTH_PX));
            } else {
                float value = imageRect.bottom - y < snapMargin ? imageRect.bottom : y;
                Edge.BOTTOM.setCoordinate(clamp(value, Edge.TOP.getCoordinate() + Edge.MIN_CROP_LENGTH_PX, imageRect.bottom));
            }
        }
    }
}
