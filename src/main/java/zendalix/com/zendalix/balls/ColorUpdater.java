package zendalix.com.zendalix.balls;

import android.graphics.Color;

import zendalix.com.zendalix.model.WearColor;

/**
 * A runnable that picks random colours for the background and the bouncing ball.
 */
class ColorUpdater implements Runnable {
    final BouncingBallActivity activity;

    ColorUpdater(BouncingBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Background uses a time-seeded pick and the ball uses an unseeded one, so the two usually
        // differ.
        WearColor c1 = activity.palette.pickSeededColour();
        WearColor c2 = activity.palette.pickRandomColour();

        activity.backgroundPaint.setColor(Color.parseColor(c1.getColorValue()));
        activity.ballPaint.setColor(Color.parseColor(c2.getColorValue()));
    }
}
