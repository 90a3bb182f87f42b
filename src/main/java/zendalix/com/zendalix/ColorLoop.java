/*
 * Drives MobileMainActivity's colour cycle as a task that posts itself back onto the activity's
 * handler. Each run first reloads the speed if settingChanged is set. If the speed is zero, it
 * stops the loop and paints white. Otherwise it fades between two palette colours and schedules
 * the next run.
 */
package zendalix.com.zendalix;

import android.graphics.Color;
import android.util.Log;

import zendalix.com.zendalix.model.WearColor;

class ColorLoop implements Runnable {
  final MobileMainActivity activity;

  ColorLoop(MobileMainActivity activity) {
    this.activity = activity;
  }

  private void setWhite() {
    Log.v("MobileMainActivity", "setWhite");
    activity.mainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
  }

  private void changeColor() {
    Log.v("MobileMainActivity", "changeColor");

    WearColor c1 = activity.palette.pickSeededColour();
    WearColor c2 = activity.palette.pickRandomColour();
    activity.animateColour(activity.mainLayout,
            Color.parseColor(c1.getColorValue()),
            Color.parseColor(c2.getColorValue()),
            activity.colourSpeed);
    // The delay equals the fade duration, so each fade lasts as long as the gap before the next
    // one, e.g. 3000 ms per step in slow mode.
    activity.handler.postDelayed(this, activity.colourSpeed);
  }

  @Override
  public void run() {
    Log.v("MobileMainActivity", "BEFORE isSettingChanged " + activity.settingChanged);
    Log.v("MobileMainActivity", "BEFORE mColorSpeed " + activity.colourSpeed);

    if (activity.settingChanged) {
      Log.v("MobileMainActivity", "setting CHANGED");
      activity.colourSpeed = activity.loadSpeed();
      activity.settingChanged = false;
    }

    Log.v("MobileMainActivity", "AFTER isSettingChanged " + activity.settingChanged);
    Log.v("MobileMainActivity", "AFTER mColorSpeed " + activity.colourSpeed);

    if (activity.colourSpeed == 0) {
      activity.stopColorLoop();
      setWhite();
    } else changeColor();

  }
}
