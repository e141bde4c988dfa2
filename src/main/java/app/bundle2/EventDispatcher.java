package app.bundle2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.camera.wallpaper.LookupHelper;

/**
 * Forwards events to a single global listener.
 */
@SuppressLint("LongLogTag")
public class EventDispatcher {

  private static final String TAG = LookupHelper.lookup("");

  public interface Listener {
    void onEvent(int identifier, Bundle bundle);
  }

  public static Listener listener;

  public static void dispatch(int identifier, Bundle bundle) {
    Listener current = listener;
    if (current != null) {
      current.onEvent(identifier, bundle);
    }
  }

  /**
   * Sets a listener to receive events.
   * @param listener the {@link Listener } to use
   */
  public static void setListener(Listener listener) {
    EventDispatcher.listener = listener;
  }


}
