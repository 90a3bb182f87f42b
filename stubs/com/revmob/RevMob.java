// Stand-in for the ad service SDK's session entry point (not served by any registry): it makes
// no network calls and hands out ads that only report themselves displayed.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {

    /** Starts (or, here, simply creates) an ad session for the activity. */
    public static RevMob start(Activity activity) {
        // No session or network call here.
        return new RevMob();
    }

    /** Loads a fullscreen ad whose events go to the listener, which may be null. */
    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        return new RevMobFullscreen(listener);
    }
}
