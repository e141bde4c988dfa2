/*
 * Writes paging parameters for the flat wallpaper-list request that fetchAllWallpapers builds: num
 * and startFrom always, and classifyId only when a category is given.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WallpaperListParams extends Lambda implements Function1 {

   public final int num;
   public final long startFrom;

   public final int classifyId;


   public WallpaperListParams(int num, long startFrom, int classifyId) {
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
    * For example, num 15, startFrom 0 and classifyId -1 give {"num":15,"startFrom":0}, while
    * classifyId 7 adds "classifyId":7.
    */
   public final void putParams(JSONObject json) {
      try {
         json.put("num", this.num);
         json.put("startFrom", this.startFrom);
         int id = this.classifyId;
         // -1 means no category filter
         if (id != -1) {
            json.put("classifyId", id);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
