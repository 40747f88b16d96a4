package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.live.room.ChildAlphaStartListener;
import app.live.room.RewardFadeListener;
import app.live.room.RewardPathUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Coins that fly from one view to another along curves when a reward is granted; the listener
 * hears the end of each flight.
 */
public class XlxVoiceRewardView extends FrameLayout {
    private static final int COIN_COUNT = 6;

    public Animator.AnimatorListener animatorListener;
    private final List<Point> points = new ArrayList<>();

    public XlxVoiceRewardView(Context context) {
        this(context, null);
    }

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Coins are 20dp wide with a stroke of an eighth of that: at density 3, 60 px coins with a
        // 7 px stroke.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COIN_COUNT; i++) {
            ImageView coin = new ImageView(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.parseColor("#FFC53D"));
            shape.setStroke(size / 8, Color.parseColor("#E08E00"));
            coin.setImageDrawable(shape);
            // Coins stay hidden until something raises their alpha.
            coin.setAlpha(0f);
            addView(coin, new LayoutParams(size, size));
            // One point per coin at the same index as its child. Any other child added to this
            // layout breaks that pairing and the ImageView cast in flyToView.
            points.add(new Point());
        }
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    /** Places coin index at its current point on the curve. */
    public void updateIndex(int index) {
        // index must be below COIN_COUNT.
        View coin = getChildAt(index);
        Point point = points.get(index);
        coin.setX(point.x - coin.getWidth() / 2f);
        coin.setY(point.y - coin.getHeight() / 2f);
    }

    /** Flies the coins from the centre of from to the centre of target. */
    public void flyToView(View from, TextView target) {
        int[] self = new int[2];
        int[] a = new int[2];
        int[] b = new int[2];
        // All three positions are in window coordinates and made relative to this view, so both
        // ends must sit in the same window as this view.
        getLocationInWindow(self);
        from.getLocationInWindow(a);
        target.getLocationInWindow(b);
        float startX = a[0] - self[0] + from.getWidth() / 2f;
        float startY = a[1] - self[1] + from.getHeight() / 2f;
        float endX = b[0] - self[0] + target.getWidth() / 2f;
        float endY = b[1] - self[1] + target.getHeight() / 2f;

        AnimatorSet set = new AnimatorSet();
        List<Animator> flights = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ImageView coin = (ImageView) getChildAt(i);
            // each coin bends out to its own side of the straight line
            float bend = (i - (getChildCount() - 1) / 2f) * getWidth() / (getChildCount() * 2f);
            Path path = new Path();
            path.moveTo(startX, startY);
            // The control point sits above the higher end by |bend|, so the outer coins arch
            // highest.
            path.quadTo((startX + endX) / 2f + bend, Math.min(startY, endY) - Math.abs(bend), endX, endY);
            PathMeasure measure = new PathMeasure(path, false);
            // The animated value is a distance along the path, from 0 to its length.
            ValueAnimator flight = ValueAnimator.ofFloat(0f, measure.getLength());
            // Flights are staggered by 60 ms: 800 ms for the first coin up to 1100 ms for the
            // sixth, which is how long the whole set lasts.
            flight.setDuration(800L + 60L * i);
            flight.setInterpolator(new AccelerateDecelerateInterpolator());
            flight.addUpdateListener(new RewardPathUpdateListener(this, measure, points.get(i), i, coin));
            flight.addListener(new RewardFadeListener(this, coin, i));
            flights.add(flight);
        }
        set.playTogether(flights);
        set.addListener(new ChildAlphaStartListener(this));
        set.start();
    }
}
