/*
 * Wraps a drawable and paints a tinted corner badge with rotated text over its top-right corner.
 * The constructor loads the badge bitmap and measures the starting text. setBadgeText swaps and
 * re-measures the text and shows the badge again. draw paints the wrapped drawable first, then,
 * while showDowndloadedBadge is true, the recolored badge square and the text turned 45 degrees
 * about its own centre.
 */
package c.i.a.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meltara.speech.voicereadsdk.R;

@SuppressLint("NewApi")
public class DownloadedBadgeDrawable extends DrawableWrapper {

    /**
     * Bitmap whose shape is kept while draw recolors it with videoFlagPaint's color.
     */
    public Bitmap videoFlag;
    public Rect videoFlagSrc;
    public Rect videoFlagDst;
    public int padding;
    public int iconSize;
    public Paint videoFlagPaint;
    public Paint paint;
    /**
     * SRC_IN keeps only the destination's opaque area, so the rect drawn with it takes the
     * bitmap's outline.
     */
    public PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Text bounds from getTextBounds. They are rebuilt whenever the text changes and used to
     * center the text in the badge.
     */
    public Rect rect = new Rect();

    public String text;

    /**
     * When false, draw paints only the wrapped drawable. setBadgeText sets it back to true.
     */
    public boolean showDowndloadedBadge = true;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public DownloadedBadgeDrawable(@Nullable Drawable drawable, Context context) {
        super(drawable);

        videoFlag = BitmapFactory.decodeResource(context.getResources(), R.drawable.xlx_voice_interact_video_flag_downloaded);

        videoFlagSrc = new Rect(0, 0, videoFlag.getWidth(), videoFlag.getHeight());
        videoFlagDst = new Rect();
        padding = context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_2);
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_41);
        videoFlagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        videoFlagPaint.setColor(Color.parseColor("#FF494E"));
        videoFlagPaint.setColor(Color.parseColor("#0089FF"));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10));

        text = "已下载";
        paint.getTextBounds(text, 0, "已下载".length(), rect);

        /* 通知更新 */
        invalidateSelf();
    }

    /**
     * The text must not be null, since its length is read for measuring. invalidateSelf asks the
     * host to redraw with the new bounds.
     */
    public void setBadgeText(String text) {
        showDowndloadedBadge = true;
        // 计算文字默认宽高
        this.text = text;
        paint.getTextBounds(text, 0, text.length(), rect);
        // 通知更新
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        if (!showDowndloadedBadge) {
            return;
        }

        // The badge is an iconSize square pushed padding pixels right of and above the bounds'
        // top-right corner. For example, with right 200, top 10, padding 4 and iconSize 82, it
        // spans x 122 to 204 and y 6 to 88.
        int top = getBounds().top - padding;
        int right = getBounds().right;
        videoFlagDst.set(right - iconSize + padding, top, right - iconSize + padding + iconSize, iconSize + top);

        // The layer is limited to the badge square so the SRC_IN rect blends only with the bitmap
        // just drawn, not with the wrapped drawable below it.
        int sc = canvas.saveLayer(new RectF(videoFlagDst), videoFlagPaint);
        canvas.drawBitmap(videoFlag, videoFlagSrc, videoFlagDst, null);

        videoFlagPaint.setXfermode(porterDuffXfermode);
        canvas.drawRect(videoFlagDst, videoFlagPaint);
        videoFlagPaint.setXfermode(null);

        canvas.restoreToCount(sc);

        canvas.save();
        // 计算当前文字中心位置
        int textWidth = rect.right - rect.left;
        // Centers the measured text in the square. For example, with width 30, height 10 and
        // iconSize 82, startX is left plus 26 and the baseline is top plus 46.
        float startX = videoFlagDst.left + (iconSize - textWidth) / 2f;
        int textHeight = rect.bottom - rect.top;
        float baseline = videoFlagDst.top + (iconSize - textHeight) / 2f
                + textHeight;
        // 文字已中心旋转45度
        float centerX = startX + textWidth / 2f;
        float centerY = baseline - textHeight / 2f;
        // Positive degrees turn clockwise on screen, about the text's own centre.
        canvas.rotate(45f, centerX, centerY);

        // 由于坐标系旋转了，因此需要重新赋值坐标
        canvas.translate(0, -textHeight);
        // After the upward shift in the turned frame, the text moves toward the square's top-right
        // corner.
        canvas.drawText(text, startX, baseline, paint);
        // 将坐标系复位
        canvas.translate(0, textHeight);

        canvas.rotate(0, -centerX, -centerY);
        // Pops the save from before the rotation, so none of the badge transforms reach later
        // drawing on this canvas.
        canvas.restore();
    }
}
