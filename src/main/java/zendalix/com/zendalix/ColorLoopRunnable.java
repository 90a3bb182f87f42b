package zendalix.com.zendalix;

import android.graphics.Color;
import android.util.Log;

import zendalix.com.zendalix.model.WearColor;

/**
 * One step of the watch colour loop; it reposts itself after each fade while the activity keeps
 * running, and paints white and stops when the delay is 0 (Flashlight).
 */
class ColorLoopRunnable implements Runnable {
    final WearMainActivity activity;

    ColorLoopRunnable(WearMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.colorLoopActive = true;
        // Read at every step, so a newly saved speed applies from the next fade.
        int delay = activity.getAnimationDelay();
        Log.v("WearMainActivity", "ColorLoopRunnable delay " + delay);

        if (delay > 0) {
            WearColor colour = activity.palette.pickRandomColour();
            int nextColor = Color.parseColor(colour.getColorValue());
            activity.animateColor(activity.rootLayout, activity.currentColor, nextColor, delay);
            // Saved so the next fade starts from the colour this one ends on.
            activity.currentColor = nextColor;
            if (activity.keepRunning) {
                // Reposted with the same delay, so the next step begins as this fade ends. Once
                // keepRunning is false, nothing is reposted.
                activity.handler.postDelayed(this, delay);
            }
        } else {
            // A delay of 0 or below ends the loop and leaves the layout white.
            activity.stopColorLoop();
            activity.rootLayout.setBackgroundColor(Color.WHITE);
        }
    }
}
