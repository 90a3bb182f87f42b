/*
 * Builds the shared colour palette once per process, so both activities read the same instance
 * through getPalette.
 */
package zendalix.com.zendalix;

import android.app.Application;

import zendalix.com.zendalix.palette.ColourPalette;

public class WearDiscoApplication extends Application {
  private ColourPalette palette;

  public ColourPalette getPalette() {
    return palette;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    palette = ColourPalette.getInstance(this);
  }
}
