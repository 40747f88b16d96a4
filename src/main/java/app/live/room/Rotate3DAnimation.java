/*
 * Rotates a view about the vertical axis through a chosen pivot, with a Camera that also moves
 * along the z axis to give depth. Each frame, the angle is interpolated linearly and the camera
 * matrix is corrected for screen density before being re-centred on the pivot.
 */
package app.live.room;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depth;
    public final boolean reverse;
    public Camera camera;
    /**
     * Defaults to 1 but is always replaced from the display metrics in the constructor.
     */
    public float density = 1.0f; //设备密度

    public Rotate3DAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees; //旋转开始角度
        this.toDegrees = toDegrees; //旋转的目标角度
        this.centerX = centerX; //旋转的中心X
        this.centerY = centerY; //旋转中心Y
        this.depth = depth;     //旋转的深度
        this.reverse = reverse; //是否反转
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: from -90 to 0 at 0.5 gives -45 degrees.
        float tempDegrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's translate and rotate from piling up on the shared
        // camera.
        camera.save();
        if (reverse) {
            // With reverse set, the z offset grows from 0 to depth; otherwise it shrinks from
            // depth to 0.
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1 - interpolatedTime));
        }
        //在Y轴上旋转，对应图像竖向向里翻转。
        // 如果是X轴，则图像横向向里翻转。
        camera.rotateY(tempDegrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] mValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        matrix.getValues(mValues);              //获取数值
        // Index 6 is the matrix's first perspective term (MPERSP_0); dividing it by density makes
        // the perspective strength independent of screen density, since the pivot coordinates are
        // in pixels.
        mValues[6] = mValues[6] / density;      //数值修正
        matrix.setValues(mValues);              //重新赋值

        // Moving the pivot to the origin before the camera transform and back afterwards makes the
        // rotation happen around (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here because applyTransformation uses it, and the framework calls
        // initialize before any transformation is applied.
        camera = new Camera();
    }
}
