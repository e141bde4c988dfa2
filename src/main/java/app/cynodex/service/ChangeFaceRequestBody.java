/*
 * Supplies the JSON body for the face-change result query. ApiClient.postJson receives an instance
 * as a one-argument function, and invoke writes the stored id into the JSONObject it is given and
 * returns Unit, as Function1 requires.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangeFaceRequestBody extends Lambda<Unit> implements Function1<JSONObject, Unit> {
        public final String id;

        @Override
        public Unit invoke(JSONObject obj) {
            fill(obj);
            return Unit.INSTANCE;
        }

        public final void fill(JSONObject obj) {
            try {
                // A null id leaves no "id" key, because org.json's put with a null value removes
                // the mapping.
                obj.put("id", id);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        public ChangeFaceRequestBody(String id) {
            super(1);
            this.id = id;
        }

        // 不經包裝直接重新拋出受檢例外
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
 }
