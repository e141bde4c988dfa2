/*
 * Writes the same bannerTypeList [5] into a request body as BannerTypeParams. fetchBannerTypes
 * uses this instance on the stale or forced path, where the handler also saves the banner cache.
 */
package app.cynodex.service;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Banner 列表 - 请求参数
 */
public final class BannerTypeQuery extends Lambda implements Function1 {
   public static final BannerTypeQuery instance = new BannerTypeQuery();

   @Override
   public Object invoke(Object obj) {
      // The body is changed in place and the result is always Unit.
      this.applyBannerTypes((JSONObject)obj);
      return Unit.INSTANCE;
   }

   public final void applyBannerTypes(JSONObject json) {
      try {
         json.put("bannerTypeList", new JSONArray("[5]"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public BannerTypeQuery() {
      super(1);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
