package app.bundle2;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import app.camera.wallpaper.LookupHelper;

/**
 * An event code with extra data, delivered through {@link EventDispatcher}.
 */
public class EventPayload implements Serializable {

  public int code;
  public Bundle extras;

  public EventPayload(int code) {
    this.code = code;
    if (extras == null) {
      extras = new Bundle();
    }
    extras.putString(LookupHelper.lookup(""), Build.BRAND);
  }

  // Hook for subclasses, run before delivery of certain event codes.
  public void onSent() {
  }

  public void clearExtras() {
    extras = null;
  }

  /**
   * Forwards the code and extras to {@link EventDispatcher}.
   */
  public void deliver() {
    EventDispatcher.dispatch(code, extras);
  }

  public void send() {
    if (code == 84029557 || code == 84029813) {
      onSent();
    }
    deliver();
  }

}
