package zendalix.com.zendalix;

import android.util.Log;

/**
 * Logs each ad callback; only the displayed callback changes activity state.
 */
class RevMobCallbacks implements com.revmob.b_2 {
  final MobileMainActivity activity;

  RevMobCallbacks(MobileMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    Log.v("[RevMob]", "onRevMobSessionIsStarted");
  }

  @Override
  public void a(String s) {
    Log.v("[RevMob]", "onRevMobSessionNotStarted");
  }

  @Override
  public void b() {
    Log.v("[RevMob]", "onRevMobAdReceived");
  }

  @Override
  public void b(String s) {
    Log.v("[RevMob]", "onRevMobAdNotReceived");
  }

  @Override
  public void c() {
    Log.v("[RevMob]", "onRevMobAdDisplayed");
    // Both flags are set together and never cleared here.
    activity.adDisplayed = true;
    activity.interstitialShown = true;
  }

  @Override
  public void d() {
    Log.v("[RevMob]", "onRevMobAdDismiss");
  }

  @Override
  public void e() {
    Log.v("[RevMob]", "onRevMobAdClicked");
  }

  @Override
  public void f() {
    Log.v("[RevMob]", "onRevMobEulaIsShown");
  }

  @Override
  public void g() {
    Log.v("[RevMob]", "onRevMobEulaWasAcceptedAndDismissed");
  }

  @Override
  public void h() {
    Log.v("[RevMob]", "onRevMobEulaWasRejected");
  }
}
