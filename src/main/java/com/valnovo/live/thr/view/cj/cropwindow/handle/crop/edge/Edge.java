package com.valnovo.live.thr.view.cj.cropwindow.handle.crop.edge;

import android.graphics.Rect;

/**
 * The four edges of the crop window, each holding its coordinate (x for LEFT / RIGHT, y for
 * TOP / BOTTOM) in view pixels.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** The crop window is never smaller than this on either side. */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    public void setCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    /** Whether this edge is closer to (or past) the same side of rect than margin. */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return mCoordinate - rect.left < margin;
            case TOP:
                return mCoordinate - rect.top < margin;
            case RIGHT:
                return rect.right - mCoordinate < margin;
            default:
                return rect.bottom - mCoordinate < margin;
        }
    }

    /** Puts this edge on the same side of rect; returns how far it moved. */
    public float snapToRect(Rect rect) {
        float old = mCoordinate;
        switch (this) {
            case LEFT:
                mCoordinate = rect.left;
                break;
            case TOP:
                mCoordinate = rect.top;
                break;
            case RIGHT:
                mCoordinate = rect.right;
                break;
            default:
                mCoordinate = rect.bottom;
                break;
        }
        return mCoordinate - old;
    }

    public static float getWidth() {
        return RIGHT.getCoordinate() - LEFT.getCoordinate();
    }

    public static float getHeight() {
        return BOTTOM.getCoordinate() - TOP.getCoordinate();
    }
}
