/*
 * Paints a rounded blue-gradient box behind a comment line to form a nickname badge. The text size
 * is set to the 10dp dimension before the badge text is measured, so the box width matches the
 * smaller nickname font. The size is then reset to the 12dp dimension, which leaves the shared
 * Paint at that size for later drawing.
 */
package app.voice.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.R;

public class KeywordHighlightSpan implements LineBackgroundSpan {

    public final LiveCommentAdapter commentAdapter;
    public final String text;

    public KeywordHighlightSpan(LiveCommentAdapter commentAdapter, String text) {
        this.commentAdapter = commentAdapter;
        this.text = text;
    }

    @Override
    public void drawBackground(@NonNull Canvas c, @NonNull Paint p, int left, int right, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, int lnum) {
        p.setTextSize(commentAdapter.context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10));

        final float drawTextWidth = p.measureText(this.text);
        float drawTextHeight = bottom - top;

        final Shader mBgShader = new LinearGradient(0, 0, drawTextWidth, drawTextHeight,
                Color.parseColor("#00D8FF"), Color.parseColor("#0086FF"), Shader.TileMode.MIRROR);

        p.setShader(mBgShader);

        final float spaceSize = commentAdapter.context.getResources().getDimension(R.dimen.xlx_voice_dp_2);

        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float top_temp = baseline + fontMetrics.top;
        // Example: a baseline of 30 and a font top of -20 give top_temp 10 and center 5, so the
        // box runs from y 5 down to the baseline plus the font bottom plus 5.
        float center = top_temp / 2f;

        c.drawRoundRect(new RectF(left, center, drawTextWidth, baseline + fontMetrics.bottom + center), spaceSize, spaceSize, p);

        p.setShader(null);
        p.setTextSize(commentAdapter.context.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12));
    }
}
