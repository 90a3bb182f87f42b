// Stand-in for the ad service SDK's callback interface (not served by any registry).
package com.revmob;

public interface RevMobAdsListener {
    void onRevMobSessionIsStarted();

    void onRevMobSessionNotStarted(String reason);

    void onRevMobAdReceived();

    void onRevMobAdNotReceived(String reason);

    void onRevMobAdDisplayed();

    void onRevMobAdDismiss();

    void onRevMobAdClicked();

    void onRevMobEulaIsShown();

    void onRevMobEulaWasAcceptedAndDismissed();

    void onRevMobEulaWasRejected();
}
