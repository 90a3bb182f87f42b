// Stand-in for the ad service SDK's fullscreen ad (not served by any registry): showing it draws
// nothing and only tells the listener, if one was given, that the ad was displayed.
package com.revmob.ads.fullscreen;

import com.revmob.b_2;

public class d {
    private final b_2 listener;

    public d(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad. */
    public void a() {
        if (listener != null) {
            listener.c();
        }
    }
}
