/*
 * Reads and writes one speed setting, stored as a string in a private SharedPreferences file; both
 * methods must use the same file name and key, or a saved value is never read back.
 */
package zendalix.com.zendalix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpeedPrefs{

    public static String getSpeed(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                "COLOR_PREFERENCE_KEY", Context.MODE_PRIVATE);

        // Returns "3000" until setSpeed stores a value; nothing is parsed, so callers get the
        // saved string as is.
        return prefs.getString("COLOR_PREFERENCE_SPEED_VAL", "3000");
    }

    public static void setSpeed(Context ctx, String speed) {
        SharedPreferences prefs = ctx.getSharedPreferences(
                "COLOR_PREFERENCE_KEY", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("COLOR_PREFERENCE_SPEED_VAL", speed);
        // commit writes synchronously and blocks the caller; its boolean result is ignored.
        editor.commit();
    }
}
