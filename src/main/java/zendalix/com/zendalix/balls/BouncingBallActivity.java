/*
 * Runs the bouncing-ball screen. Accelerometer readings become the ball's gravity. A BallThread
 * renders and moves the ball while the drawing surface exists. Wall hits that Ball reports through
 * onColoursChanged recolour the background and the ball on the UI thread. Surface callbacks
 * control the thread: created resets the clock and starts it, changed passes the size, destroyed
 * zeroes the bounds and stops it. onResume and onPause pair the wake lock, sensor registration and
 * vibrator.
 */
package zendalix.com.zendalix.balls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.revmob.RevMob;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import zendalix.com.zendalix.R;
import zendalix.com.zendalix.WearDiscoApplication;
import zendalix.com.zendalix.listener.ColourListener;
import zendalix.com.zendalix.palette.ColourPalette;

public class BouncingBallActivity extends Activity implements SensorListener, SurfaceHolder.Callback, ColourListener {

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    Ball ball;
    Paint backgroundPaint;
    Paint ballPaint;
    Vibrator vibrator;
    ColourPalette palette;
    private BallThread ballThread;
    private SensorManager sensorManager;
    private RevMobFullscreen fullscreenAd;
    private long lastSensorTime = -1;
    private PowerManager.WakeLock wakeLock;

    private void drawFrame(Canvas canvas) {
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        float ballx;
        float bally;
        // Ball writes x and y inside this same lock, so both values come from one update.
        synchronized(ball.lock) {
            ballx = ball.x;
            bally = ball.y;
        }

        // The radius 45 matches the one given to Ball in onCreate, so the circle touches each wall
        // where the ball bounces.
        canvas.drawCircle(ballx, bally, 45, ballPaint);
    }

    private void initPaints() {
        ball.setSurfaceView(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        // Registering this activity as the holder callback is what later starts and stops the
        // BallThread.
        surfaceView.getHolder().addCallback(this);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        ballPaint = new Paint();
        ballPaint.setColor(Color.BLUE);
        ballPaint.setAntiAlias(true);
    }

    private void startAd() {
        fullscreenAd = RevMob.start(this).createFullscreen(this, null);
    }

    /**
     * Called on the BallThread. lockCanvas returns null while the surface is not ready, and a
     * locked canvas is always posted back, even if drawing throws.
     */
    final void renderFrame() {
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                drawFrame(canvas);
            }
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void showAd() {
        fullscreenAd.show();
    }

    @Override
    public void onColoursChanged() {
        // Ball calls this from the BallThread, so the paint change is handed to the UI thread.
        runOnUiThread(new ColorUpdater(this));
    }

    /////////////////////////////////////////////////////////////
    /// Android framework overrides and UI event listeners
    /////////////////////////////////////////////////////////////

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen2");
        setContentView(R.layout.bouncing_ball);
        surfaceView = findViewById(R.id.bouncing_ball_surface);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ball = new Ball(this, 45);
        palette = ((WearDiscoApplication) getApplicationContext()).getPalette();
        initPaints();
        LongClickFinisher longClickFinisher = new LongClickFinisher();
        longClickFinisher.activity = this;
        surfaceView.setOnLongClickListener(longClickFinisher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ball_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_bouncing_ball) {
            Intent i = new Intent(this, BouncingBallActivity.class);
            startActivity(i);
        }
        else if (id == R.id.action_wear_speaker) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=wearableloudspeaker.com.wearableloudspeaker"));
            startActivity(i);
        } else if (id == R.id.action_play_a_game) {
            showAd();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
        ball.setVibrator(null);
        // A null vibrator stops Ball reporting wall hits while paused, and zero gravity stops the
        // last reading from still pulling the ball.
        sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
        sensorManager = null;
        ball.setGravity(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAd();
        wakeLock.acquire();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Returns false on a device without an accelerometer; gravity then stays at zero.
        boolean accelSupported = sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);

        if (!accelSupported) {
            // no accelerometer on this device
            sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
        }

        ball.setVibrator(vibrator);
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) {
        // Only accelerometer readings move the ball
        if (sensor == SensorManager.SENSOR_ACCELEROMETER) {

            // Store accelerometer values, at most one reading every 50ms
            long curTime = System.currentTimeMillis();

            // Keeps at most one reading per 50 ms, e.g. readings at 0, 30 and 60 ms keep only 0
            // and 60.
            if ((lastSensorTime == -1) || (curTime - lastSensorTime > 50)) {
                lastSensorTime = curTime;
                ball.setGravity(values[0], values[1]);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder sh, int f, int w, int h) {
        // Until this first call the bounds are zero, and Ball skips every update.
        ball.setBounds(w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        // With the clock reset, the first update only records the time, so the gap without a
        // surface is not applied as one large step.
        ball.resetClock();
        ballThread = new BallThread(this);
        ballThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
        try {
            // Zero bounds make an update still in progress skip its step while the thread winds
            // down.
            ball.setBounds(0, 0);
            ballThread.stopRunning();
        } finally {
            ballThread = null;
        }
    }
}
