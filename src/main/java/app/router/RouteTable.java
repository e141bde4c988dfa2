/*
 * Fixed table from deep-link path to the Activity class it opens, built once at class load.
 */
package app.router;

import android.app.Activity;

import syleVel.WebViewActivity;

import java.util.Map;

import app.goods.view.AnimatedIntroLauncher;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RouteTable {
   public static final Map<String, Class<? extends Activity>> routes;

   public static final Map<String, Class<? extends Activity>> buildRoutes() {
      // mapOf keeps insertion order, and DeepLinkRouter derives its match codes from that order.
      // Each key is the path without a leading slash.
      return MapsKt.mapOf(new Pair[]{
   		TuplesKt.to("home", AnimatedIntroLauncher.INSTANCE.getMainActivityClass())
   		,TuplesKt.to("h5page", WebViewActivity.class)
   		,TuplesKt.to("create", AnimatedIntroLauncher.INSTANCE.getCreateActivityClass())
   		,TuplesKt.to("subscribe_topic", AnimatedIntroLauncher.INSTANCE.getSubjectActivityClass())
   	})
   ;
   }

   /**
    * Returns the same map on every call, typed raw, so callers cast its entries themselves.
    */
   public static final Map getRoutes() {
      return routes;
   }

   static {
      routes = buildRoutes();
   }
}
