/*
 * Runs a full-screen colour loop on the watch and keeps the screen awake while it is visible.
 * onCreate registers a receiver for preference updates, takes the shared palette from the
 * application object, leaves view setup to the stub's inflation listener and builds a wake lock.
 * onResume then acquires the lock and starts the loop, and onPause releases it and stops the loop.
 * The loop is a runnable posted to a Handler. Colour changes run through a ValueAnimator held in a
 * field, so stopping the loop can cancel a transition that is still running.
 */
package zendalix.com.zendalix;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import zendalix.com.zendalix.palette.ColourPalette;
import zendalix.com.zendalix.util.SpeedPrefs;

public class WearMainActivity extends Activity {

    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread
     * and may touch views.
     */
    Handler handler = new Handler();
    ColorLoopRunnable colorLoop;
    volatile boolean keepRunning = true;

    private final String logTag = "WearMainActivity";
    /**
     * Checked by startColorLoop so that a running loop is not posted a second time; stopColorLoop
     * resets it to false.
     */
    boolean colorLoopActive;

    RelativeLayout rootLayout;
    int currentColor;

    ColourPalette palette;

    private ValueAnimator colorAnimator;
    private PowerManager.WakeLock wakeLock;

    private PreferencesReceiver preferencesReceiver;

    /**
     * starts the loop going
     */
    final void startColorLoop() {
        // While rootLayout is still null, nothing starts, so a call from onResume before the
        // layout is ready posts no loop.
        if (rootLayout != null && !colorLoopActive) { //TODO: check if other conditions need to be verified too, battery level, etc
            //reset the colour loop, so that unnecessary threads won't run in parallel
            stopColorLoop();

            Log.v(logTag, "STARTColorLoop");
            // Each start builds a new runnable, and stopColorLoop has already removed any pending
            // post of the old one, because removeCallbacks matches the runnable by instance.
            colorLoop = new ColorLoopRunnable(this);
            handler.post(colorLoop);
        }
    }

    /**
     * stops the loop
     */
    final void stopColorLoop() {
        Log.v(logTag, "STOPColorLoop");
        // Cancelling the animator stops a colour transition that is under way from updating views
        // after the loop has stopped.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        handler.removeCallbacks(colorLoop);
        colorLoopActive = false;
    }

    /**
     * gets the animation delay from the shared preferences
     */
    final int getAnimationDelay() {
        // The settings list stores "3000", "1000" or "0" for the colour modes. The non-numeric
        // "BALLS" value is routed by openSelectedScreen to another activity instead of this one.
        return Integer.parseInt(SpeedPrefs.getSpeed(this));
    }

    private void registerPreferencesReceiver(){
        // The receiver is created once and reused if registration runs again.
        if(preferencesReceiver == null){
            preferencesReceiver = new PreferencesReceiver(this);
        }

        IntentFilter filter = new IntentFilter("UPDATE_PREFERENCES_DATA_INTENT");
        this.registerReceiver(preferencesReceiver, filter);
    }

    private void unregisterPreferencesReceiver(){
        // Skips unregistering when no receiver was ever created.
        if(preferencesReceiver != null){
            this.unregisterReceiver(preferencesReceiver);
        }
    }


    public void animateColor(View v, int srcColor, int dstColor, int duration) {
        // Replaces the field, so stopColorLoop can cancel only the animation that was started most
        // recently.
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), srcColor, dstColor);
        colorAnimator.addUpdateListener(new ColorAnimatorListener(this, srcColor, v));
        // A negative duration keeps ValueAnimator's default length, and zero makes the change to
        // dstColor immediate.
        if (duration >= 0) {
            colorAnimator.setDuration(duration);
        }
        colorAnimator.start();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_main);

        //set up the preferences receiver
        registerPreferencesReceiver();

        //take the shared colour palette
        WearDiscoApplication application = (WearDiscoApplication) this.getApplicationContext();
        // The palette belongs to the application object, so every activity that asks for it gets
        // the same instance.
        palette = application.getPalette();

        //Setup the watch stub layout inflated, triggers on activity inflated
        final WatchViewStub stub = findViewById(R.id.watch_main_view_stub);
        // Views inside the stub exist only after it inflates, so the setup that needs them is
        // handed to StubInflatedListener.
        stub.setOnLayoutInflatedListener(new StubInflatedListener(this));

        //build the wakelock so we don't dim the app
        PowerManager powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness. It is held only between onResume
        // and onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //stop the colour loop
        stopColorLoop();

        //unregister the preference receiver
        unregisterPreferencesReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.v(logTag, "onPause() release wakeLock");
        // Releasing on pause pairs with the acquire in onResume, so the screen may dim again once
        // the activity is hidden.
        wakeLock.release();

        stopColorLoop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v(logTag, "onResume() acquire wakeLock");
        wakeLock.acquire();

        // Starting after the acquire means the loop runs only while the screen is held on.
        startColorLoop();
    }
}
