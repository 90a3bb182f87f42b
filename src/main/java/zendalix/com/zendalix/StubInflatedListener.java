package zendalix.com.zendalix;

import android.support.wearable.view.WatchViewStub;

/**
 * Takes the layout that the colour loop paints once the watch stub has its children, and starts
 * the loop.
 */
class StubInflatedListener implements WatchViewStub.OnLayoutInflatedListener {
    final WearMainActivity activity;

    StubInflatedListener(WearMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        // The stub holds this view only from now on, and the loop paints it, so the loop starts
        // after.
        activity.rootLayout = stub.findViewById(R.id.watch_main_layout);
        activity.startColorLoop();
    }
}
