/*
 * Gives the point on a cubic Bézier curve, set by the two stored control points, for an animation
 * fraction between the start and end points.
 */
package com.valnovo.hipraiseanimation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    PointF controlPoint1;
    PointF controlPoint2;

    //贝塞尔所需的控制点
    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // 三次方公式求出在某一的时间比例(fraction)对应的点
        PointF point = new PointF();
        // With fraction 0.5, leftFraction is 0.5, so the four weights are 1/8, 3/8, 3/8 and 1/8;
        // at 0 the result is startValue and at 1 it is endValue.
        float leftFraction = 1 - fraction;
        point.x = leftFraction * leftFraction * leftFraction * (startValue.x)
                + 3 * leftFraction * leftFraction * fraction * (controlPoint1.x)
                + 3 * leftFraction * fraction * fraction * (controlPoint2.x)
                + fraction * fraction * fraction * (endValue.x);
        point.y = leftFraction * leftFraction * leftFraction * (startValue.y)
                + 3 * leftFraction * leftFraction * fraction * (controlPoint1.y)
                + 3 * leftFraction * fraction * fraction * (controlPoint2.y)
                + fraction * fraction * fraction * (endValue.y);
        return point;
    }
}
