package zendalix.com.zendalix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

/** Moves the main looper's clock and tells what a colour loop did to a view meanwhile. */
final class Frames {
    private Frames() {
    }

    static void advance(long millis) {
        // Runs every task and frame that falls due in that time on the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Each fade sets a new background drawable, so this counts the fades begun in that time. */
    static int fadesDuring(View view, long millis) {
        int fades = 0;
        Drawable last = view.getBackground();
        // Polled every 50 ms, so two fades within one 50 ms step count as one.
        for (long t = 0; t < millis; t += 50) {
            advance(50);
            if (view.getBackground() != last) {
                fades++;
                last = view.getBackground();
            }
        }
        return fades;
    }
}
