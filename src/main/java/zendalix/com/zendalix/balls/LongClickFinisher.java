/*
 * Ends the bouncing-ball screen on a long press after a short vibration; returning false leaves
 * the press unconsumed.
 */
package zendalix.com.zendalix.balls;

import android.view.View;

import zendalix.com.zendalix.util.VibrationHelper;

/**
 * Long-click listener that finishes the bouncing ball activity.
 */
class LongClickFinisher implements View.OnLongClickListener {
    BouncingBallActivity activity;

    @Override
    public boolean onLongClick(View v) {
        VibrationHelper.vibrate(activity.vibrator);
        activity.finish();
        return false;
    }
}
