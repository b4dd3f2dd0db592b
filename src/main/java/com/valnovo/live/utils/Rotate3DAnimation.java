/*
 * Plays a flip animation on a view by rotating it about the X or Y axis through an
 * android.graphics.Camera, pivoting on a given centre point. The constructors fix the duration at
 * 300 ms with one repeat, so each run plays twice. initialize creates the Camera that
 * applyTransformation uses on every frame, so initialize must run first. applyTransformation first
 * reports the frame's progress and the view to an optional listener, then builds the rotation
 * matrix for that frame.
 */
package com.valnovo.live.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D flip animation for a view.
 */
public class Rotate3DAnimation extends Animation {

    public static final boolean DEBUG = false;
    public static final float DEPTH_Z = 0f;
    public static final long DURATION = 300;
    public static final int ROTATE_X = 1;
    public static final int ROTATE_Y = 2;
    /**
     * 递减
     **/
    public static final boolean ROTATE_DECREASE = true;
    /**
     * 递增
     **/
    public static final boolean ROTATE_INCREASE = false;
    /**
     * Picks the start angle: true starts at 0 degrees and false starts at 360. Both sweep toward
     * 180.
     */
    private boolean type = false;//动画开始的类型
    /**
     * Holds ROTATE_X or ROTATE_Y. Any value other than ROTATE_X rotates about Y.
     */
    private int xy = ROTATE_Y;
    private final float centerX;    //X轴中心点坐标
    private final float centerY;    //Y轴中心点坐标
    private Camera camera;
    private View view;
    private InterpolatedTimeListener listener;

    private String pokerValue;
    private boolean enableRefresh;

    public Rotate3DAnimation(float centerX, float centerY, int xy, boolean type, View view) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;
        this.view = view;
        this.xy = xy;
        setDuration(DURATION);
        setRepeatCount(1);
    }

    /**
     * Leaves type false and xy at ROTATE_Y, so the view spins about Y from 360 toward 180.
     */
    public Rotate3DAnimation(float centerX, float centerY, View view) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.view = view;
        setDuration(DURATION);
        setRepeatCount(1);
    }

    /**
     * Creates the Camera here, because applyTransformation needs it.
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener l) {
        listener = l;
    }

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime, View view);//interpolatedTime start at 0 end at 1
    }

    /**
     * interpolatedTime start at 0 end at 1
     *
     * @param interpolatedTime
     * @param t
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Gets the raw progress (0 to 1) and the animated view on every frame.
        if (listener != null) {
            listener.interpolatedTime(interpolatedTime, view);
        }

        //计算扭曲角度
        float fromDegrees = type ? 0 : 360;
        // ROTATE_DECREASE is true, so the end angle is always 180.
        float toDegrees = ROTATE_DECREASE ? 180 : (type ? 0 : 180);
        // For example, with type true and progress 0.25 the angle is 0 + 180 * 0.25 = 45. With
        // type false the same progress gives 360 - 45 = 315.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        //扭曲角度矫正
        degrees = interpolatedTime > 0.5f ? degrees - 180 : degrees;
        // 计算z轴的坐标偏移
        float depthZ = DEPTH_Z * (0.5f - Math.abs(interpolatedTime - 0.5f));

        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding to the Camera state of the frame
        // before.
        camera.save();
        // 开始变换的时候设置深度
        camera.translate(0.0f, 0.0f, depthZ);
        // 这里控制是前后翻还是左右翻
        if (xy == ROTATE_X) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // 矫正图片位移(让图片呆在原来的视图层级中)
        matrix.preTranslate(-centerX, -centerY);
        // Moving the centre to the origin before the camera matrix, then back after it, makes the
        // view rotate about (centerX, centerY) and not about its top-left corner.
        matrix.postTranslate(centerX, centerY);
    }
}
