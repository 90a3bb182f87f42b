package zendalix.com.zendalix.listener;

/**
 * Notified when the displayed colours should change.
 */
public interface ColourListener {
  /**
   * Called from the ball thread; implementations must move any UI work onto the UI thread.
   */
  public void onColoursChanged();
}
