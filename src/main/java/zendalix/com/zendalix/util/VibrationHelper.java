/*
 * Makes the given Vibrator vibrate once for 100 milliseconds.
 */
package zendalix.com.zendalix.util;

import android.os.Vibrator;

public class VibrationHelper {

    public static void vibrate(Vibrator v){
        v.vibrate(100);
    }
}
