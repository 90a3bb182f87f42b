/*
 * Shows a wearable list of display modes, stores the value of the tapped mode through SpeedPrefs
 * and then opens the screen for it. The list is set up once the watch stub inflates. Each tap
 * vibrates, then launches the bouncing-ball screen for the "BALLS" value or the colour-loop screen
 * for the numeric values.
 */
package zendalix.com.zendalix.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.wearable.view.WatchViewStub;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import zendalix.com.zendalix.R;
import zendalix.com.zendalix.WearMainActivity;
import zendalix.com.zendalix.balls.BouncingBallActivity;
import zendalix.com.zendalix.util.SpeedPrefs;
import zendalix.com.zendalix.util.VibrationHelper;

public class SettingsActivity extends Activity implements WearableListView.ClickListener{

    /**
     * The order matches the row positions that onClick handles: Slow is row 0, Fast row 1, Disco
     * Ball row 2 and Flashlight row 3.
     */
    public static final String[] modeNames = {"Slow", "Fast", "Disco Ball", "Flashlight"};

    private WearableListView listView;

    private Vibrator vibrator;

    public SettingsActivity() {

    }

    /**
     * Needs the inflated stub, since the list view lives inside it.
     */
    void setupList(final WatchViewStub stub) {
        listView = stub.findViewById(R.id.list);
        listView.setAdapter(new SettingsAdapter(this));
        listView.setClickListener(this);
    }

    /**
     * On item clicked we save it to the preferences
     *
     * @param speed
     */
    private void saveSetting(final String speed) {
        SpeedPrefs.setSpeed(this, speed);
    }

    private void openSelectedScreen() {
        // Reads back the value that onClick just saved, so the screen opened follows the stored
        // mode. Any value other than "BALLS" opens the colour loop, which parses it as its
        // animation delay.
        if (SpeedPrefs.getSpeed(this).equals("BALLS")) {
            startActivity(new Intent(this, BouncingBallActivity.class));
        } else {
            startActivity(new Intent(this, WearMainActivity.class));
        }
    }

    @Override
    public void onTopEmptyRegionClick() {

    }

    @Override
    public void onClick(final WearableListView.ViewHolder viewHolder) {
        // For example, tapping row 1 saves "1000". openSelectedScreen then finds a value other
        // than "BALLS" and opens WearMainActivity, whose getAnimationDelay returns 1000. A
        // position outside 0 to 3 saves nothing and reopens the mode that was stored last.
        if (viewHolder.getPosition() == 0) {
            saveSetting("3000");
        } else if (viewHolder.getPosition() == 1) {
            saveSetting("1000");
        } else if (viewHolder.getPosition() == 2) {
            saveSetting("BALLS");
        } else if (viewHolder.getPosition() == 3) {
            saveSetting("0");
        }

        VibrationHelper.vibrate(vibrator);
        openSelectedScreen();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main_layout);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        final WatchViewStub stub = findViewById(R.id.settings_view_stub);
        stub.setOnLayoutInflatedListener(new SettingsStubListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("SettingsActivity", "onDestroy(); sendBroadcast();");

        // System.exit ends the whole app process, including any activity started from this list.
        System.exit(0);
    }

}
