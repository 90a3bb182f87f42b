/*
 * Receives ad session and ad lifecycle callbacks from the ad library on behalf of
 * MobileMainActivity. Every event is logged, and the displayed event is the one that changes
 * activity state.
 */
package zendalix.com.zendalix;

import android.util.Log;

import com.revmob.RevMobAdsListener;

class RevMobCallbacks implements RevMobAdsListener {
  final MobileMainActivity activity;

  RevMobCallbacks(MobileMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRevMobSessionIsStarted() {
    Log.v("[RevMob]", "onRevMobSessionIsStarted");
  }

  @Override
  public void onRevMobSessionNotStarted(String s) {
    // The failure reason in s is not included in the log line.
    Log.v("[RevMob]", "onRevMobSessionNotStarted");
  }

  @Override
  public void onRevMobAdReceived() {
    Log.v("[RevMob]", "onRevMobAdReceived");
  }

  @Override
  public void onRevMobAdNotReceived(String s) {
    Log.v("[RevMob]", "onRevMobAdNotReceived");
  }

  @Override
  public void onRevMobAdDisplayed() {
    Log.v("[RevMob]", "onRevMobAdDisplayed");
    // Both flags are set together, and this listener never clears them.
    activity.adDisplayed = true;
    activity.interstitialShown = true;
  }

  @Override
  public void onRevMobAdDismiss() {
    Log.v("[RevMob]", "onRevMobAdDismiss");
  }

  @Override
  public void onRevMobAdClicked() {
    Log.v("[RevMob]", "onRevMobAdClicked");
  }

  @Override
  public void onRevMobEulaIsShown() {
    Log.v("[RevMob]", "onRevMobEulaIsShown");
  }

  @Override
  public void onRevMobEulaWasAcceptedAndDismissed() {
    Log.v("[RevMob]", "onRevMobEulaWasAcceptedAndDismissed");
  }

  @Override
  public void onRevMobEulaWasRejected() {
    Log.v("[RevMob]", "onRevMobEulaWasRejected");
  }
}
