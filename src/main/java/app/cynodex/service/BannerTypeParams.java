/*
 * Fills a request body with bannerTypeList set to the one-element array [5]. fetchBannerTypes
 * passes this shared instance when a fresh banner cache could not be read.
 */
package app.cynodex.service;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerTypeParams extends Lambda implements Function1 {
   public static final BannerTypeParams instance = new BannerTypeParams();

   @Override
   public Object invoke(Object obj) {
      // The argument is cast to JSONObject, so any other type throws ClassCastException.
      this.applyBannerTypes((JSONObject)obj);
      return Unit.INSTANCE;
   }

   public final void applyBannerTypes(JSONObject json) {
      try {
         // A JSONException from building the array or from put is rethrown unchanged instead of
         // wrapped.
         json.put("bannerTypeList", new JSONArray("[5]"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public BannerTypeParams() {
      super(1);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
