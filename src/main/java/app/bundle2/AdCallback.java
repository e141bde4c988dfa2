package app.bundle2;

import app.camera.wallpaper.LookupHelper;

import app.ads.internal.common.executor.TaskExecutors;

public class AdCallback {

  private static final String TAG = LookupHelper.lookup("");

  public static void report(final EventPayload payload) {
    if (payload == null) return;
    TaskExecutors.executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          payload.send();
          payload.clearExtras();
        } catch (Throwable ignored) {
          // Delivery failures are ignored.
        }
      }
    });
  }



}
