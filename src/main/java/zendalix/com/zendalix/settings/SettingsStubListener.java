package zendalix.com.zendalix.settings;

import android.support.wearable.view.WatchViewStub;

/**
 * Sets up the settings list once the watch stub has its children.
 */
class SettingsStubListener implements WatchViewStub.OnLayoutInflatedListener {
    final SettingsActivity activity;

    SettingsStubListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        // The list is a child of the stub, so it exists only from now on.
        activity.setupList(stub);
    }
}
