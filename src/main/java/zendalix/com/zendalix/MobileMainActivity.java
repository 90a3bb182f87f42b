/*
 * Shows a full-screen layout whose background fades through palette colours, with menu items to
 * change speed, go plain white, open the bouncing-ball screen or show an ad. onResume starts a
 * ColorLoop on the main-thread handler, creates the ad and acquires a full wake lock; onPause
 * releases the lock and stops the loop. The speed is stored through SpeedPrefs as a string of
 * milliseconds. saveSpeed sets settingChanged so that the loop rereads the speed on its next run.
 */
package zendalix.com.zendalix;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import zendalix.com.zendalix.palette.ColourPalette;
import zendalix.com.zendalix.balls.BouncingBallActivity;
import zendalix.com.zendalix.util.SpeedPrefs;

public class MobileMainActivity extends Activity {
  private final String logTag = "MobileMainActivity";

  Handler handler = new Handler();
  private ColorLoop colorLoop;
  private ValueAnimator colorAnimator;
  /**
   * Starting true makes the first loop run load the stored speed instead of using colourSpeed's
   * default of zero.
   */
  volatile boolean settingChanged = true;
  ColourPalette palette;
  private RevMobAdsListener revMobListener = new RevMobCallbacks(this);
  private RevMobFullscreen fullscreenAd;
  private PowerManager.WakeLock wakeLock;
  private volatile boolean initialised = true;

  private void startAd() {
    fullscreenAd = RevMob.start(this).createFullscreen(this, revMobListener);
  }

  private void saveSpeed(String speed) {
    settingChanged = true;
    SpeedPrefs.setSpeed(this, speed);
  }

  private void showAd() {
    fullscreenAd.show();
  }

  private void startColorLoop() {
    colorLoop = new ColorLoop(this);
    handler.post(colorLoop);
    Log.v(logTag, "STARTColorLoop");
  }

  /**
   * Cancels the current fade as well as removing queued runs, so neither a pending step nor a
   * half-finished animation keeps changing the background.
   */
  final void stopColorLoop() {
    if (colorAnimator != null) {
      colorAnimator.cancel();
    }
    handler.removeCallbacks(colorLoop);
    Log.v(logTag, "STOPColorLoop");
  }

  /**
   * Posting a fresh loop right away makes a new speed apply at once instead of after the old
   * delay.
   */
  private void restartColorLoop() {
    stopColorLoop();
    startColorLoop();
  }

  int colourSpeed;

  /**
   * parseInt throws NumberFormatException on a non-numeric value; the menu here saves only "3000",
   * "1000" or "0".
   */
  final int loadSpeed() {
    return Integer.parseInt(SpeedPrefs.getSpeed(this));
  }

  boolean adDisplayed;
  boolean interstitialShown;
  RelativeLayout mainLayout;

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Checks the orientation of the screen
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mobile_main);
    mainLayout = findViewById(R.id.main_mobile_layout);
    palette = ((WearDiscoApplication) getApplicationContext()).getPalette();
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.mobile_main, menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopColorLoop();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    int itemId = item.getItemId();
    Log.v(logTag, "item.getItemId() " + itemId);
    if (itemId == R.id.action_slow) {
      saveSpeed("3000");
      restartColorLoop();
      return true;
    } else if (itemId == R.id.action_fast) {
      saveSpeed("1000");
      restartColorLoop();
      return true;
    } else if (itemId == R.id.action_torch) {
      // No restart here: settingChanged is left set, so the next scheduled run reads zero, stops
      // the loop and repaints white.
      saveSpeed("0");
      mainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
      return true;
    } else if (itemId == R.id.action_bouncing_ball) {
        Intent i = new Intent(this, BouncingBallActivity.class);
        startActivity(i);
    }
      else if (itemId == R.id.action_wear_speaker) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=wearableloudspeaker.com.wearableloudspeaker"));
        startActivity(i);
    } else if (itemId == R.id.action_play_a_game) {
      showAd();
    }
    return super.onOptionsItemSelected(item);

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with acquire in onResume, so the screen is held on only while the activity is resumed.
    wakeLock.release();
    stopColorLoop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    startColorLoop();
    startAd();
    wakeLock.acquire();
  }

  /**
   * Keeps the new animator in colorAnimator so stopColorLoop can cancel it; a negative duration
   * leaves the animator's default length.
   */
  public void animateColour(View v, int colourFrom, int colourTo, int duration) {
    colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colourFrom, colourTo);
    colorAnimator.addUpdateListener(new ColorAnimatorListener(this, colourFrom, v));
    if (duration >= 0)
      colorAnimator.setDuration(duration);
    colorAnimator.start();
  }

}
