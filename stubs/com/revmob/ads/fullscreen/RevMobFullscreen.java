// Stand-in for the ad service SDK's fullscreen ad (not served by any registry): showing it draws
// nothing and only tells the listener, if one was given, that the ad was displayed.
package com.revmob.ads.fullscreen;

import com.revmob.RevMobAdsListener;

public class RevMobFullscreen {
    private final RevMobAdsListener listener;

    public RevMobFullscreen(RevMobAdsListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Draws nothing; it only reports the ad displayed.
        if (listener != null) {
            listener.onRevMobAdDisplayed();
        }
    }
}
