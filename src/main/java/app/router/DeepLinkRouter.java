package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import syleVel.DeepLinkActivity;

import app.image.core.link.LinkHandler;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/** Handles `xapplink://<authority><path>` deep links to Activities via UriMatcher. */
public final class DeepLinkRouter {
   public static final DeepLinkRouter instance = new DeepLinkRouter();
   public static final Map<Integer, Class<? extends Activity>> activityByCode = new LinkedHashMap<>();
   /**
    * -1 is the code returned when nothing matches, which resolveIntent checks for.
    */
   public static final UriMatcher uriMatcher = new UriMatcher(-1);

   public final Uri buildUri(String path) {
      return (new Uri.Builder()).scheme("xapplink").authority("deeplink.app.example").path(path).build();
   }

   public final LinkHandler createResolver() {
      return new LinkHandler() {
         @Override
         public Uri toDeepLinkUri(String path) {
            return DeepLinkRouter.access$buildUri(DeepLinkRouter.instance, path);
         }

         @Override
         public boolean gotoDeepLink(Context context, String path, int clearFlags, String extraTo, boolean isObserveData) {
            // Navigation is delegated to DeepLinkActivity's router; this class only supplies the
            // Uri format.
            return DeepLinkActivity.router.gotoDeepLink(context, path, clearFlags, extraTo, isObserveData);
         }
      };
   }

   /**
    * Returns null when the data is absent, blank or unmatched. Otherwise it mutates and returns
    * the same Intent it was given.
    */
   public final Intent resolveIntent(Context context, Intent intent) {
      Uri uri = intent.getData();
      String link = uri != null ? uri.toString() : null;
      boolean isBlankLink = link != null ? StringsKt.isBlank(link) : true;
      if (isBlankLink) {
         return null;
      } else {
         // UriMatcher compares the authority and the path segments. With the current table,
         // /create gives code 2.
         int code = uriMatcher.match(uri);
         if (code == -1) {
            return null;
         } else {
            // Cannot fail for a matched code, because every code added to uriMatcher was also put
            // into activityByCode.
            intent.setClass(context, MapsKt.getValue(activityByCode, code));
            // Query parameters of the link are handed over as string extras.
            if (uri != null) {
               Iterable<String> names = uri.getQueryParameterNames();
               if (names != null) {
                  Iterator<String> iterator = names.iterator();

                  while(iterator.hasNext()) {
                     String name = iterator.next();
                     // For example, ?id=5 becomes the String extra "id" = "5". Only the first
                     // value of a repeated name is kept.
                     intent.putExtra(name, uri.getQueryParameter(name));
                  }
               }
            }

            return intent;
         }
      }
   }

   /**
    * Static bridge that lets the anonymous resolver call buildUri.
    */
   public static final Uri access$buildUri(DeepLinkRouter router, String path) {
      return router.buildUri(path);
   }

   static {
      // Codes follow the table's iteration order: home=0, h5page=1, create=2, subscribe_topic=3.
      // Reordering routes changes the codes but not the behaviour, since both structures are
      // filled from the same index.
      Iterator iterator = CollectionsKt.withIndex(RouteTable.getRoutes().entrySet()).iterator();

      while(iterator.hasNext()) {
         IndexedValue route = (IndexedValue)iterator.next();
         ((Map) activityByCode).put(route.getIndex(), ((Map.Entry)route.getValue()).getValue());
         uriMatcher.addURI("deeplink.app.example", (String)((Map.Entry)route.getValue()).getKey(), route.getIndex());
      }

   }

}
