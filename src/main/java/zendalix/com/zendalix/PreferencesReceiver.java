package zendalix.com.zendalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the watch colour loop when the preferences change, so a newly saved speed applies at
 * once.
 */
class PreferencesReceiver extends BroadcastReceiver {
    final WearMainActivity activity;

    PreferencesReceiver(WearMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Restarted so the loop reads the newly saved speed now, not at its next step.
        activity.stopColorLoop();
        activity.startColorLoop();
    }
}
