/*
 * Writes num, startFrom and classifyId into a request body for the grouped wallpaper list. Unlike
 * WallpaperListParams, it always sends classifyId, including -1.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClassifyWallpaperParams extends Lambda implements Function1 {
   public final int num;
   public final long startFrom;
   public final int classifyId;

   public ClassifyWallpaperParams(int num, long startFrom, int classifyId) {
      super(1);
      this.num = num;
      this.startFrom = startFrom;
      this.classifyId = classifyId;
	}

	@Override
	public Object invoke(Object obj) {
      this.putParams((JSONObject)obj);
      return Unit.INSTANCE;
   }

   /**
    * The keys are put in the order num, startFrom, classifyId. If one put throws, the keys written
    * before it stay in the body and the exception is rethrown unchanged.
    */
   public final void putParams(JSONObject json) {
      try {
         json.put("num", this.num);
         json.put("startFrom", this.startFrom);
         json.put("classifyId", this.classifyId);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
