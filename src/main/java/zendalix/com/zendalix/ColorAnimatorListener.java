/*
 * Repaints a view's background on each frame of a colour animation by writing the animator's
 * current value into one reused ColorDrawable.
 */
package zendalix.com.zendalix;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  ColorDrawable drawable;
  final Activity activity;
  final int colour;
  final View view;

  ColorAnimatorListener(Activity activity, int colour, View view) {
    this.activity = activity;
    this.colour = colour;
    this.view = view;
    drawable = new ColorDrawable(colour);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    Log.v("MobileMainActivity", "onAnimationUpdate");
    // The cast relies on the animator being built with ArgbEvaluator, whose animated values are
    // Integer ARGB colours.
    drawable.setColor((Integer)valueAnimator.getAnimatedValue());
    view.setBackgroundDrawable(drawable);
  }
}
