/*
 * Spins a view about its vertical centre axis with a 3D camera, making three full turns over 3000
 * ms. The motion speeds up as it goes. The view size is read in initialize, and each frame builds
 * its matrix from the camera's rotation.
 */
package com.valnovo.live.ui.other

import android.graphics.Camera
import android.graphics.Matrix
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation

class Rotate3dAnimation : Animation() {
    private var centerX = 0
    private var centerY = 0
    private val camera by lazy { Camera() }

    override fun initialize(
        width: Int,
        height: Int,
        parentWidth: Int,
        parentHeight: Int,
    ) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre is taken from the view's own size, so the spin is about the view's middle and
        // not its top-left corner.
        centerX = width / 2;
        centerY = height / 2;
        duration = 3000;
        interpolator = AccelerateInterpolator();
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val matrix = t?.matrix;
        camera.save();
        // Three turns in total; at interpolatedTime 0.5 the angle is 540 degrees.
        camera.rotateY((360 * 3 * interpolatedTime));
        camera.getMatrix(matrix);
        // Moves the centre to the origin before the rotation and back afterwards, so the spin
        // pivots on the centre.
        matrix?.preTranslate(-centerX.toFloat(), -centerY.toFloat());
        matrix?.postTranslate(centerX.toFloat(), centerY.toFloat());
        // Undoes the rotation on the camera, so the next frame starts again from zero instead of
        // adding to this angle.
        camera.restore();
    }
}
