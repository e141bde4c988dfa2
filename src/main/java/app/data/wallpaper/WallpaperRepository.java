/*
 * Contract for the wallpaper feature's lifecycle hooks, paged picture loading, applying a bitmap
 * and the mine-page actions. The implementation is found at runtime through ServiceRegistry via
 * Companion.get, not constructed directly.
 */
package app.data.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.AnyThread;
import androidx.annotation.IntRange;

import java.util.List;
import java.util.concurrent.locks.Lock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import service.registry.ServiceNotRegisteredException;
import service.registry.ServiceRegistry;

public interface WallpaperRepository {
   WallpaperRepository.Companion companion = WallpaperRepository.Companion.INSTANCE;

   void init(Context context);

   void start(Context context);

   void stop(Context context);

   void release(Context context);

   /**
    * Has the JVM shape of a Kotlin suspend function: the Continuation receives the outcome. A
    * Success holds that page's PictureWallpaper list, and an Error holds a message. The
    * annotations require page and pageSize to be at least 1.
    */
   Object loadPictures(@IntRange(from = 1L) int page, @IntRange(from = 1L) int pageSize, Continuation<? super Result<? extends List<PictureWallpaper>>> continuation);

   /**
    * The callback takes no arguments and returns Unit.
    */
   void setWallpaper(Bitmap bitmap, int flags, Function0<Unit> callback);

   void destroy(Context context);

   // The entries of the mine page (GridFragment): privacy, share, rate, about, feedback.
   void open(Activity activity);

   void share(Activity activity);

   void rate(Activity activity);

   void about(Activity activity);

   void feedback(Activity activity);

   final class Companion {
      public static final WallpaperRepository.Companion INSTANCE;

      /**
       * Can be called from any thread because the registry map is read only while holding the
       * registry's own lock.
       */
      @AnyThread
      public final WallpaperRepository get() {
         Lock lock = ServiceRegistry.INSTANCE.getLock();
         lock.lock();

         WallpaperRepository repository;
         try {
            Object service = ServiceRegistry.INSTANCE.getServices().get(WallpaperRepository.class);
            // An entry stored under this key that is not a WallpaperRepository is treated the same
            // as a missing one.
            repository = (WallpaperRepository) (!(service instanceof WallpaperRepository) ? null : service);
         } finally {
            // The lock is released in finally, before any exception below is thrown, so a failed
            // lookup never leaves the registry locked.
            lock.unlock();
         }

         // Throws rather than returning null, so callers never need a null check.
         if (repository == null) {
            String name = WallpaperRepository.class.getName();
            throw new ServiceNotRegisteredException(name);
         }
         return repository;
      }

      static {
         WallpaperRepository.Companion companion = new WallpaperRepository.Companion();
         INSTANCE = companion;
      }
   }
}
