/*
 * Runs the watch activity with frames paused; once the first frame attaches the stub, its listener
 * hands over the layout and starts the self-reposting colour loop. Fades are counted in 50 ms
 * clock steps.
 */
package zendalix.com.zendalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPowerManager;

import zendalix.com.zendalix.util.SpeedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WearMainActivityTest {
    private ActivityController<WearMainActivity> controller;
    private WearMainActivity activity;

    @Before
    public void start() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(WearMainActivity.class).setup();
        activity = controller.get();
        // The first frame attaches the stub, which hands over its layout.
        Frames.advance(100);
    }

    private int background() {
        return ((ColorDrawable) activity.rootLayout.getBackground()).getColor();
    }

    @Test
    public void colourLoopFadesTheStubLayoutReadingTheSpeedAtEachStep() {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // rootLayout must be the stub's own child view, since that is the view the loop paints.
        assertSame(activity.findViewById(R.id.watch_main_layout), activity.rootLayout);
        assertTrue(activity.colorLoopActive);
        assertEquals(2, Frames.fadesDuring(activity.rootLayout, 8500));

        // No broadcast is sent: the runnable reads the delay at each step, so the new speed takes
        // over once the pending step runs.
        SpeedPrefs.setSpeed(activity, "1000");
        assertEquals(9, Frames.fadesDuring(activity.rootLayout, 8500));
    }

    @Test
    public void eachFadeStartsFromTheColourThatTheLastOneReached() {
        for (int fade = 0; fade < 3; fade++) {
            int reached = activity.currentColor;
            Drawable last = activity.rootLayout.getBackground();
            // Polls in 10 ms steps until a fade sets a new background drawable, so the check below
            // sees that fade's first frame.
            while (activity.rootLayout.getBackground() == last) {
                Frames.advance(10);
            }
            for (int shift = 0; shift < 24; shift += 8) {
                // Each of the blue, green and red bytes (shifts 0, 8 and 16) of that frame must be
                // within 8 of currentColor, the colour the previous fade ended on.
                assertEquals((reached >> shift) & 0xFF, (background() >> shift) & 0xFF, 8);
            }
        }
    }

    @Test
    public void preferencesBroadcastAppliesANewlySavedSpeedAtOnce() {
        SpeedPrefs.setSpeed(activity, "0");
        // The broadcast makes the receiver stop and restart the loop; with speed 0 the first step
        // stops the loop and paints white.
        activity.sendBroadcast(new Intent("UPDATE_PREFERENCES_DATA_INTENT"));
        Frames.advance(20);
        assertEquals(0xFFFFFFFF, background());
        assertEquals(0, Frames.fadesDuring(activity.rootLayout, 8500));
        assertEquals(0xFFFFFFFF, background());

        SpeedPrefs.setSpeed(activity, "1000");
        activity.sendBroadcast(new Intent("UPDATE_PREFERENCES_DATA_INTENT"));
        assertEquals(9, Frames.fadesDuring(activity.rootLayout, 8500));
    }

    @Test
    public void pauseStopsTheLoopAndResumeStartsItAgain() {
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, Frames.fadesDuring(activity.rootLayout, 8500));

        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // After resume the loop starts again at 3000 ms, with fades at about 0, 3000 and 6000 ms.
        assertEquals(3, Frames.fadesDuring(activity.rootLayout, 8500));
    }
}
