package zendalix.com.zendalix.balls;

import android.os.Vibrator;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicReference;

import zendalix.com.zendalix.listener.ColourListener;

/**
 * A ball that moves under the accelerometer's gravity and bounces off the surface bounds.
 */
public class Ball {
    /**
     * Starts at -1 so the first real update only starts the clock.
     */
    private volatile long lastUpdateTime = -1;
    private SurfaceView surfaceView;
    public float x;
    public float y;
    private float velocityX;
    private float velocityY;
    private int boundsWidth;
    private int boundsHeight;
    /**
     * Speeds up the simulation; at 15, 1 second of real time moves the ball as if 15 seconds had
     * passed.
     */
    private final float timeScale = 15f;
    public final Object lock = new Object();
    private float gravityX;
    private float gravityY;
    private final int radius;
    private ColourListener listener;
    /**
     * Atomic so the UI thread can set or clear the vibrator while the ball thread reads it.
     */
    private AtomicReference vibrator = new AtomicReference();

    public Ball(ColourListener colourListener, int radius) {
        listener = colourListener;
        this.radius = radius;
    }

    /**
     * Updates the position of the ball.
     */
    public void update() {
        float height;
        float width;
        float x;
        float y;
        float xv;
        float yv;
        float xa;
        float ya;

        // Takes a consistent snapshot of all shared state, then does the maths outside the lock.
        synchronized(lock) {
            width = boundsWidth;
            height = boundsHeight;
            x = this.x;
            y = this.y;
            xv = velocityX;
            yv = velocityY;
            xa = gravityX;
            // Negated because canvas y grows downward.
            ya = -gravityY;
        }

        // If the Canvas has no area (because it's not yet created)
        // ignore the update for now
        if ((width <= 0) || (height <= 0)) return;

        long curTime = System.currentTimeMillis();

        // If this is the first update, reset our internal clock
        // and skip this cycle
        if (lastUpdateTime < 0) {
            lastUpdateTime = curTime;
            return;
        }

        // Get the time step since the last update
        long timeStep = curTime - lastUpdateTime;

        // Store the time for use next update
        lastUpdateTime = curTime;

        // Update velocity based on its previous value and how much time has passed
        float nxv = xv + ((xa * timeStep) / 1000) * this.timeScale;
        // For example, gravity 9.8 over 20 ms gives a velocity change of 9.8 * 20 / 1000 * 15 =
        // 2.94.
        float nyv = yv + ((ya * timeStep) / 1000) * this.timeScale;

        // Update position based on its previous value and velocity
        float newX = x + ((nxv * timeStep) / 1000) * this.timeScale;
        float newY = y + ((nyv * timeStep) / 1000) * this.timeScale;

        float bounceX = nxv;
        float bounceY = nyv;

        boolean vibrateY = false;

        // Check for boundary hits

        if ((newY - radius) < 0) {
            newY = radius;
            // Reverses the velocity and halves its size, so each wall hit loses speed.
            bounceY = -bounceY * (1 - 0.5f);
            vibrateY = true;
        } else if ((newY + radius) > height) {
            newY = height - radius;
            bounceY = -bounceY * (1 - 0.5f);
            vibrateY = true;
        }

        // Very slow bounces under 2 are stopped, so a ball resting on a wall does not keep
        // triggering hits.
        if (vibrateY && Math.abs(bounceY) < 2) {
            bounceY = 0;
            vibrateY = false;
        }

        boolean vibrateX = false;
        if ((newX - radius) < 0) {
            newX = radius;
            bounceX = -bounceX * (1 - 0.5f);
            vibrateX = true;
        } else if ((newX + radius) > width) {
            newX = width - radius;
            bounceX = -bounceX * (1 - 0.5f);
            vibrateX = true;
        }

        if (vibrateX && Math.abs(bounceX) < 2) {
            bounceX = 0;
            vibrateX = false;
        }

        synchronized(lock) {
            this.x = newX;
            this.y = newY;
            this.velocityX = bounceX;
            this.velocityY = bounceY;
        }

        if (vibrateX || vibrateY) {
            Vibrator vibrator = (Vibrator) this.vibrator.get();
            if (vibrator != null) {
                // Only signals a recolour; this code never makes the vibrator buzz.
                listener.onColoursChanged();
            }
        }
    }

    /**
     * Sets the gravity (accelerometer inputs)
     */
    public void setGravity(float gx, float gy) {
        synchronized (lock) {
            this.gravityX = gx;
            this.gravityY = gy;
        }
    }

    /**
     * Sets the size of the drawing surface
     */
    public void setBounds(int neww, int newh) {
        synchronized (lock) {
            this.boundsWidth = neww;
            this.boundsHeight = newh;
        }
    }

    /**
     * Restarts the clock, so the first update on a new surface does not count the time without one.
     */
    public void resetClock() {
        lastUpdateTime = -1;
    }

    public void setVibrator(Vibrator vibrator) {
        this.vibrator.set(vibrator);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
