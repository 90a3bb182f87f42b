// Stand-in for the ad service SDK's session entry point (not served by any registry): it makes
// no network calls and hands out ads that only report themselves displayed.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.d;

public class a_2 {

    /** Starts (or, here, simply creates) an ad session for the activity. */
    public static a_2 a(Activity activity) {
        return new a_2();
    }

    /** Loads a fullscreen ad whose events go to the listener, which may be null. */
    public d a(Activity activity, b_2 listener) {
        return new d(listener);
    }
}
