/*
 * Runs the phone activity through create, start and resume with frames paused, then moves the
 * looper clock in 50 ms steps to count fades. The tests check the wake lock, the speed that each
 * menu item saves, the white torch screen and the ad flags.
 */
package zendalix.com.zendalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import java.util.HashSet;
import java.util.Set;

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
public class MobileMainActivityTest {
    private ActivityController<MobileMainActivity> controller;
    private MobileMainActivity activity;

    @Before
    public void start() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MobileMainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Fades leave a ColorDrawable background, so the cast gives the colour now shown, alpha
     * included.
     */
    private int background() {
        return ((ColorDrawable) activity.mainLayout.getBackground()).getColor();
    }

    @Test
    public void colourLoopFadesAtSavedSpeedWhileResumed() {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // At 3000 ms the fades begun at about 3000 and 6000 ms fall inside the 8500 ms window; the
        // next one falls past it.
        assertEquals(2, Frames.fadesDuring(activity.mainLayout, 8500));

        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        int colour = background();
        // Pausing releases the wake lock and stops the loop, so the colour shown at the pause
        // stays.
        assertEquals(0, Frames.fadesDuring(activity.mainLayout, 8500));
        assertEquals(colour, background());
    }

    @Test
    public void eachFadeMovesBetweenTwoColours() {
        shadowOf(activity).clickMenuItem(R.id.action_fast);
        // Nine fades of 1000 ms: had each faded from a colour to itself, at most ten would be seen.
        Set<Integer> seen = new HashSet<>();
        for (int t = 0; t < 8500; t += 50) {
            Frames.advance(50);
            seen.add(background());
        }
        assertTrue(seen.size() > 20);
    }

    @Test
    public void slowAndFastSaveTheSpeedAndRestartTheLoop() {
        shadowOf(activity).clickMenuItem(R.id.action_fast);
        assertEquals("1000", SpeedPrefs.getSpeed(activity));
        // The restarted loop fades at once, so at 1000 ms the window holds fades at about 0, 1000,
        // … 8000 ms: nine.
        assertEquals(9, Frames.fadesDuring(activity.mainLayout, 8500));

        shadowOf(activity).clickMenuItem(R.id.action_slow);
        assertEquals("3000", SpeedPrefs.getSpeed(activity));
        // At 3000 ms the same window holds fades at about 0, 3000 and 6000 ms.
        assertEquals(3, Frames.fadesDuring(activity.mainLayout, 8500));
    }

    @Test
    public void torchTurnsWhiteAndStopsTheLoopAtItsNextStep() {
        shadowOf(activity).clickMenuItem(R.id.action_torch);
        assertEquals("0", SpeedPrefs.getSpeed(activity));
        // 0xFFFFFFFF is opaque white, set as soon as the torch item is clicked.
        assertEquals(0xFFFFFFFF, background());

        // The clock first moves past the step that was already pending; after it no fade begins
        // and the white stays.
        Frames.advance(3000);
        assertEquals(0, Frames.fadesDuring(activity.mainLayout, 8500));
        assertEquals(0xFFFFFFFF, background());
    }

    @Test
    public void menuOpensBallScreenAndStoreAndShowsTheAd() {
        MenuLinks.assertOpensBallScreenAndStore(activity);

        shadowOf(activity).clickMenuItem(R.id.action_play_a_game);
        assertTrue(activity.adDisplayed);
        assertTrue(activity.interstitialShown);
    }
}
