/*
 * Frame update that moves one gift image along a path. The animated value is a distance along the
 * path, which getPosTan turns into a position written into a shared Point. The reward view is then
 * told which index moved, and during the last 20% of the animation the image fades out.
 */
package app.live.room;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final XlxVoiceRewardView rewardView;
    public final PathMeasure pathMeasure;
    public final Point point;
    public final int index;
    public final ImageView image;

    public RewardPathUpdateListener(XlxVoiceRewardView rewardView, PathMeasure pathMeasure, Point point, int index, ImageView image) {
        this.rewardView = rewardView;
        this.pathMeasure = pathMeasure;
        this.point = point;
        this.index = index;
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float distance; getPosTan pins values outside the range 0
        // to the path length to the ends of the path.
        float distance = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        pathMeasure.getPosTan(distance, pos, tan);
        // The Point is changed in place, so the reward view sees the new position through the same
        // object; coordinates are truncated to ints.
        point.set((int) pos[0], (int) pos[1]);
        rewardView.updateIndex(index);

        if (animation.getAnimatedFraction() > 0.8) {
            // Alpha falls linearly from 1 at fraction 0.8 to 0.5 at fraction 1.0; at 0.9 it is
            // 5·(−0.1)/2 + 1 = 0.75.
            float alpha = 5 * (0.8f - animation.getAnimatedFraction()) / 2 + 1.0f;
            image.setAlpha(alpha);
        }
    }
}
