/*
 * Computes a point on a cubic Bezier curve for property animation, using the animated start and
 * end values as the curve's ends and the two stored points as its inner control points.
 */
package app.live.room;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator2 implements TypeEvaluator {
    public PointF start;
    public PointF control;

    public BezierPointEvaluator2(PointF start, PointF control) {
        this.start = start;
        this.control = control;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        PointF pointF = new PointF();
        // The four terms are the Bernstein weights f³, 3tf², 3t²f and t³; at t = 0.5 they are
        // 0.125, 0.375, 0.375 and 0.125, so the result leans equally on both inner points.
        float f = 1 - t;
        pointF.x = (startPoint.x * f * f * f) + (3 * start.x * t * f * f) + (3 * control.x * t * t * f) + (endPoint.x * t * t * t);
        pointF.y = (startPoint.y * f * f * f) + (3 * start.y * t * f * f) + (3 * control.y * t * t * f) + (endPoint.y * t * t * t);
        return pointF;
    }
}
