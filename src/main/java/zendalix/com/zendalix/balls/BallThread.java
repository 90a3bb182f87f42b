/*
 * Runs the bouncing-ball game loop: roughly every 5 ms it draws a frame, then advances the ball.
 * It stops when stopRunning clears the flag and interrupts the sleep.
 */
package zendalix.com.zendalix.balls;

import java.util.concurrent.TimeUnit;

/**
 * This thread runs during Canvas animation.
 */
class BallThread extends Thread {
    private volatile boolean running = true;
    final BouncingBallActivity activity;

    BallThread(BouncingBallActivity activity){
        this.activity = activity;
    }

    public void stopRunning() {
        running = false;
        // Interrupting wakes a sleeping thread at once instead of waiting out the 5 ms.
        this.interrupt();
    }

    @Override
    public void run() {
        while (running) {
            try {
                TimeUnit.MILLISECONDS.sleep(5);
                activity.renderFrame();
                activity.ball.update();
            }
            catch(InterruptedException ie) {
                running = false;
            }
        }
    }
}
