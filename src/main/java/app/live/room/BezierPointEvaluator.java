/*
 * Computes one point on a quadratic Bezier curve for property animations, so the path from start
 * to end bends toward the control point fixed at construction.
 */
package app.live.room;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator {

   public PointF controlPoint;

    public BezierPointEvaluator(PointF c) {
        super();
        controlPoint = c;
    }

    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {

        PointF pointF = new PointF();

        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;

        // Each axis uses (1-t)²·start + 2t(1-t)·control + t²·end; for example start 0, control
        // 100, end 200 at t 0.5 gives 0.25·0 + 0.5·100 + 0.25·200 = 100.
        pointF.x = (1 - t) * (1 - t) * startPoint.x +
                2 * t * (1 - t) * controlPoint.x +
                t * t * endPoint.x;

        pointF.y = (1 - t) * (1 - t) * (startPoint.y) +
                2 * t * (1 - t) * controlPoint.y +
                t * t * (endPoint.y);

        return pointF;
    }

}
