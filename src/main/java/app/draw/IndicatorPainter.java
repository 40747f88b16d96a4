/*
 * Draws one indicator dot at centerX, centerY with a radius and color chosen from the indicator
 * options and the animation mode. The constructor builds every painter from the same anti-aliased
 * fill Paint and the same options. draw reads those options back through scalePainter's config.
 * Callers set currentIndex and the centre before each draw, and the dot gets the selected color
 * only when currentIndex equals selectedPosition.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import app.mode.AnimationMode;
import app.indicator.paint.ColorPainter;
import app.indicator.paint.DropPainter;
import app.indicator.paint.FillPainter;
import app.indicator.paint.MorphPainter;
import app.indicator.paint.ScaleDownPainter;
import app.indicator.paint.ScalePainter;
import app.indicator.paint.SlidePainter;
import app.indicator.paint.SwapPainter;
import app.indicator.paint.ThinWormPainter;
import app.indicator.paint.WormPainter;
import app.view.state.IndicatorOptions;

/**
 * 指示器绘制管理器
 * <p>
 * 持有各种指示器绘制器，并绘制当前位置的圆点
 */
public class IndicatorPainter {

    /**
     * centerY and centerX are the dot centre and currentIndex is the dot's position. The caller
     * sets all three before each draw call.
     */
    public int centerY;
    public int centerX;
    public int currentIndex;
    public ScalePainter scalePainter;
    public WormPainter wormPainter;
    public ColorPainter colorPainter;
    public ScaleDownPainter scaleDownPainter;
    public SlidePainter slidePainter;
    public ThinWormPainter thinWormPainter;
    public DropPainter dropPainter;
    public FillPainter fillPainter;
    public SwapPainter swapPainter;
    public MorphPainter morphPainter;

    /**
     * 构造函数
     * <p>
     * 初始化各种绘制器
     *
     * @param indicatorOptions 指示器配置选项
     */
    public IndicatorPainter(@NonNull IndicatorOptions indicatorOptions) {
        // 创建基础画笔
        Paint paint = new Paint();
        // Fill style and anti-aliasing are set before the paint is passed to each painter.
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // 初始化各种绘制器
        scalePainter = new ScalePainter(paint, indicatorOptions);
        wormPainter = new WormPainter(paint, indicatorOptions);
        swapPainter = new SwapPainter(paint, indicatorOptions);
        colorPainter = new ColorPainter(paint, indicatorOptions);
        scaleDownPainter = new ScaleDownPainter(paint, indicatorOptions);
        slidePainter = new SlidePainter(paint, indicatorOptions);
        thinWormPainter = new ThinWormPainter(paint, indicatorOptions);
        dropPainter = new DropPainter(paint, indicatorOptions);
        fillPainter = new FillPainter(paint, indicatorOptions);
        morphPainter = new MorphPainter(paint, indicatorOptions);
    }

    /**
     * 绘制指示器
     *
     * @param canvas     画布
     * @param drawStroke 与动画类型共同决定半径是否按缩放系数调整
     */
    public void draw(@NonNull Canvas canvas, boolean drawStroke) {
        // Nothing is drawn if wormPainter has been cleared.
        if (wormPainter == null) {
            return;
        }

        ScalePainter painter = scalePainter;
        int index = currentIndex;
        int x = centerX;
        int y = centerY;
        IndicatorOptions options = painter.config;
        float radius = options.radius;
        int strokeWidth = options.strokeWidth;
        float scaleFactor = options.scaleFactor;
        int color = options.selectedColor;
        int unselectedColor = options.unselectedColor;
        int selectedPosition = options.selectedPosition;
        AnimationMode mode = options.getAnimationMode();
        // The radius is scaled in two cases: SCALE with drawStroke false, or SCALE_DOWN with
        // drawStroke true. Since && binds tighter than ||, each pair is tested on its own. Radius
        // 10 with scaleFactor 0.7 gives 7.
        if (mode == AnimationMode.SCALE && !drawStroke || mode == AnimationMode.SCALE_DOWN && drawStroke) {
            radius *= scaleFactor;
        }
        // 非选中位置使用未选中颜色
        if (index != selectedPosition) {
            color = unselectedColor;
        }
        Paint paint;
        // In FILL mode, unselected dots use the painter's strokePaint at the configured
        // strokeWidth. Every other case uses the shared paint.
        if (mode == AnimationMode.FILL && index != selectedPosition) {
            paint = painter.strokePaint;
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint = painter.paint;
        }
        // The color is set on every call because the chosen paint is reused across dots and keeps
        // the color from the previous draw.
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
