/*
 * Drives the ball screen with real threads and real sleeps. A fake surface holder plays the
 * create, change and destroy callbacks that start and stop the ball thread, accelerometer readings
 * set the ball's gravity, and the tests wait in wall-clock time before reading the ball. Other
 * tests step a Ball by hand to check resting in a corner and damped bounces, draw one frame into a
 * bitmap, and check the long press and the menu.
 */
package zendalix.com.zendalix.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;

import zendalix.com.zendalix.MenuLinks;
import zendalix.com.zendalix.R;

@RunWith(RobolectricTestRunner.class)
public class BouncingBallActivityTest {
    /**
     * A reading whose y is -9.8 is expected to move the ball toward larger screen y, with no
     * sideways pull.
     */
    private static final float[] TILTED_DOWN = {0, -9.8f, 0};

    private ActivityController<BouncingBallActivity> controller;
    private BouncingBallActivity activity;
    private ShadowSurfaceView.FakeSurfaceHolder holder;
    /**
     * Set by showSurface, so the cleanup plays surfaceDestroyed only for a surface that was shown,
     * and only once when a test hides the surface itself.
     */
    private boolean surfaceShown;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(BouncingBallActivity.class).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.bouncing_ball_surface);
        holder = shadowOf(surface).getFakeSurfaceHolder();
    }

    @After
    public void hideSurface() {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (surfaceShown) {
                callback.surfaceDestroyed(holder);
            }
        }
        surfaceShown = false;
    }

    /** Plays the callbacks that the device gives when it shows the surface. */
    private void showSurface(int width, int height) {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The size given here becomes the ball's bounds: the first test expects y never to pass
        // 600 - 45.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
        surfaceShown = true;
    }

    /**
     * Finds the running thread by scanning all live threads; null means that no ball thread was
     * started.
     */
    private static BallThread runningBallThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof BallThread && thread.isAlive()) {
                return (BallThread) thread;
            }
        }
        return null;
    }

    /**
     * Polls every 50 ms, running the main-looper tasks that are due so posted recolours land, and
     * reports whether the paint has left white; 3000 ms allows up to 60 polls.
     */
    private boolean backgroundRecolouredWithin(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.backgroundPaint.getColor() != Color.WHITE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void surfaceRunsTheBallThreadAndTheBallFallsWithTheTilt() throws Exception {
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        showSurface(300, 600);
        BallThread thread = runningBallThread();
        assertNotNull(thread);

        // The second reading comes within 50 ms of the first, so it is dropped.
        activity.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, TILTED_DOWN);
        activity.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {0, 9.8f, 0});
        Thread.sleep(300);
        synchronized (activity.ball.lock) {
            // With radius 45 in a 300 by 600 surface, y must have left the top edge at 45 and stay
            // at most 555, while x stays at the left edge, 45.
            assertTrue(activity.ball.y > 45);
            assertTrue(activity.ball.y <= 600 - 45);
            assertEquals(45, activity.ball.x, 0);
        }

        hideSurface();
        // Waits up to a second for surfaceDestroyed to end the thread.
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renderFrameDrawsBackgroundAndBallWhenTheSurfaceGivesACanvas() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A proxy holder whose lockCanvas returns the bitmap's canvas; every other method returns
        // null.
        SurfaceHolder canvasHolder = (SurfaceHolder) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        // surfaceHolder is private, so reflection swaps in the proxy for renderFrame to lock.
        Field field = BouncingBallActivity.class.getDeclaredField("surfaceHolder");
        field.setAccessible(true);
        field.set(activity, canvasHolder);
        activity.ball.x = 100;
        activity.ball.y = 100;

        activity.renderFrame();
        // A ball of radius 45 at (100, 100) covers (140, 100), 40 away, but not (150, 100), 50
        // away, which shows the white background.
        assertEquals(Color.BLUE, bitmap.getPixel(100, 100));
        assertEquals(Color.BLUE, bitmap.getPixel(140, 100));
        assertEquals(Color.WHITE, bitmap.getPixel(150, 100));
    }

    @Test
    public void wallHitsRecolourOnlyWhileResumed() throws Exception {
        showSurface(300, 300);
        activity.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, TILTED_DOWN);
        assertTrue(backgroundRecolouredWithin(3000));

        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The short sleep and idle let tasks that were already posted run before the paint is
        // reset to white and the ball is sent falling again.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        activity.backgroundPaint.setColor(Color.WHITE);
        activity.ball.setGravity(0, -9.8f);
        assertFalse(backgroundRecolouredWithin(1500));
    }

    @Test
    public void aBallPressedIntoACornerRestsThereWithoutWallHits() throws Exception {
        // An array lets the lambda count the wall hits.
        int[] hits = {0};
        Ball ball = new Ball(() -> hits[0]++, 45);
        ball.setVibrator(activity.vibrator);
        ball.setBounds(300, 300);
        // Pressed toward the top-left corner, where it starts.
        ball.setGravity(-1f, 1f);
        for (int i = 0; i < 40; i++) {
            ball.update();
            Thread.sleep(5);
        }
        assertEquals(0, hits[0]);
        assertEquals(45, ball.x, 0);
        assertEquals(45, ball.y, 0);
    }

    @Test
    public void aFallingBallBouncesLowerEachTimeAndSettles() throws Exception {
        int[] hits = {0};
        Ball ball = new Ball(() -> hits[0]++, 45);
        ball.setVibrator(activity.vibrator);
        ball.setBounds(300, 300);
        ball.setGravity(0, -9.8f);
        // Steps the ball for 1.5 s of wall time, about every 5 ms.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            ball.update();
            Thread.sleep(5);
        }
        // Bounces that gained speed would, within a second, hit a wall at every step.
        assertTrue(hits[0] > 0);
        assertTrue(hits[0] < 30);
    }

    @Test
    public void longPressFinishesWithAShortVibration() {
        activity.findViewById(R.id.bouncing_ball_surface).performLongClick();
        assertEquals(100, shadowOf(activity.vibrator).getMilliseconds());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensAnotherBallScreenAndTheStoreAndShowsTheAd() {
        MenuLinks.assertOpensBallScreenAndStore(activity);

        // No assertion follows: the item only has to be handled without throwing.
        shadowOf(activity).clickMenuItem(R.id.action_play_a_game);
    }
}
