/*
 * Clicks the ball-screen item and checks that it starts BouncingBallActivity, then clicks the
 * speaker item and checks for an ACTION_VIEW intent with a market details link. Started intents
 * are read back in order, so each check reads the intent from the click just before it.
 */
package zendalix.com.zendalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import zendalix.com.zendalix.balls.BouncingBallActivity;

/** The two menu items that the phone and ball screens share. */
public final class MenuLinks {
    private MenuLinks() {
    }

    public static void assertOpensBallScreenAndStore(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_bouncing_ball);
        assertEquals(BouncingBallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_wear_speaker);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=wearableloudspeaker.com.wearableloudspeaker",
                store.getDataString());
    }
}
