/*
 * Builds the paging request for getMyWallpapers. fill writes startFrom, num and userId into the
 * JSONObject that ApiClient passes to invoke, then adds a playMode array. The values are fixed at
 * construction, and a null userId leaves its key out.
 */
package app.cynodex.service;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyWallpapersRequestBody extends Lambda<Unit> implements Function1<JSONObject, Unit> {
        public final long startFrom;
        public final int num;
        public final String userId;

        @Override
        public Unit invoke(JSONObject obj) {
            fill(obj);
            return Unit.INSTANCE;
        }

        public final void fill(JSONObject obj) {
            try {
                // startFrom is put as a long, so it stays a full-width JSON number.
                obj.put("startFrom", startFrom);
                obj.put("num", num);
                obj.put("userId", userId);
                // 查詢所有 playMode
                JSONArray playModes = new JSONArray();
                // The list is fixed at 0, 1 and 2 and does not depend on any constructor argument.
                playModes.put(0);
                playModes.put(1);
                playModes.put(2);
                obj.put("playMode", playModes);
            } catch (Throwable e) {
                // Exceptions from put, including checked ones, pass through unchanged.
                throw sneakyThrow(e);
            }
        }

        public MyWallpapersRequestBody(long startFrom, int num, String userId) {
            super(1);
            this.startFrom = startFrom;
            this.num = num;
            this.userId = userId;
        }

        // 不經包裝直接重新拋出受檢例外
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
 }
