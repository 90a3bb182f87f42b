/*
 * Launches the phone activity, lets the looper clock run in three 3000 ms steps and prints the
 * background after each, then launches the watch settings activity and prints each row's name and
 * alpha. It fails only if the application class or the row count is wrong.
 */
package zendalix.com.zendalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import zendalix.com.zendalix.settings.SettingsActivity;
import zendalix.com.zendalix.util.SpeedPrefs;

/**
 * Starts the app's two launcher activities as the device would and prints what each screen shows:
 * the README's example.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void bothLaunchersStart() {
        // Frames come only as the test moves the clock, since the colour loop never ends.
        ShadowChoreographer.setPaused(true);
        assertTrue(RuntimeEnvironment.getApplication() instanceof WearDiscoApplication);

        MobileMainActivity phone = Robolectric.setupActivity(MobileMainActivity.class);
        System.out.println("Phone screen, a new fade every " + SpeedPrefs.getSpeed(phone) + " ms:");
        for (int step = 0; step < 3; step++) {
            // Runs every main-looper task that falls due in the next 3000 ms, animation frames
            // included, since the choreographer is paused.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            int colour = ((ColorDrawable) phone.mainLayout.getBackground()).getColor();
            // Masking drops the alpha byte so exactly six hex digits print: opaque 0xFF3366CC
            // prints as #3366CC.
            System.out.printf("  background #%06X%n", colour & 0xFFFFFF);
        }

        SettingsActivity watch = Robolectric.setupActivity(SettingsActivity.class);
        // The short idle gives the first frame, which attaches the stub so its listener can set up
        // the list before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WearableListView list = watch.findViewById(R.id.list);
        System.out.println("Watch settings list:");
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView name = list.getChildAt(row).findViewById(R.id.name);
            // An alpha of 1 marks the centred first row; the other rows show a lower alpha.
            System.out.println("  " + name.getText() + " (alpha " + name.getAlpha() + ")");
        }
        assertEquals(SettingsActivity.modeNames.length, list.getChildCount());
    }
}
