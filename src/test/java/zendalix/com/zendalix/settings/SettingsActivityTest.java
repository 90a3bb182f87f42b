/*
 * Sets up the settings activity and reads its list, checking each row's mode name and whether it
 * looks centred. It then taps every row in turn to check the speed string saved, the screen
 * started and the vibration.
 */
package zendalix.com.zendalix.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zendalix.com.zendalix.R;
import zendalix.com.zendalix.WearMainActivity;
import zendalix.com.zendalix.balls.BouncingBallActivity;
import zendalix.com.zendalix.util.SpeedPrefs;

/** SettingsActivity is never destroyed here: its onDestroy ends the process. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private WearableListView list;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void listShowsTheModesWithTheFirstCentred() {
        assertEquals(SettingsActivity.modeNames.length, list.getChildCount());
        for (int row = 0; row < list.getChildCount(); row++) {
            View item = list.getChildAt(row);
            TextView name = item.findViewById(R.id.name);
            ImageView circle = item.findViewById(R.id.circle);
            boolean centred = row == 0;
            assertEquals(SettingsActivity.modeNames[row], name.getText().toString());
            // The centred first row shows its name at full alpha and its circle at 1.6 times scale
            // in blue; every other row stays at 0.4 alpha, scale 1 and grey.
            assertEquals(centred ? 1f : 0.4f, name.getAlpha(), 0.001f);
            assertEquals(centred ? 1.6f : 1f, circle.getScaleX(), 0.001f);
            assertEquals(activity.getColor(centred ? R.color.wl_blue : R.color.wl_gray),
                    ((GradientDrawable) circle.getDrawable()).getColor().getDefaultColor());
        }
    }

    @Test
    public void tappingARowSavesItsModeVibratesAndOpensItsScreen() {
        // Expected values per row in modeNames order: the third row saves "BALLS" and opens the
        // ball screen instead of the watch colour screen.
        String[] speeds = {"3000", "1000", "BALLS", "0"};
        Class<?>[] screens = {WearMainActivity.class, WearMainActivity.class,
                BouncingBallActivity.class, WearMainActivity.class};
        for (int row = 0; row < speeds.length; row++) {
            // A click reaches the list's click listener with that row's holder.
            list.getChildAt(row).performClick();
            assertEquals(speeds[row], SpeedPrefs.getSpeed(activity));
            // Each row starts one activity, and reading the next started intent consumes it, so
            // every pass of the loop checks its own row's screen.
            assertEquals(screens[row].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // After all four taps, the last vibration asked for lasted 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
