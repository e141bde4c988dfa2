/*
 * Request body for deleteCreation. fill writes creationId as a JSON number and userId into the
 * JSONObject that ApiClient passes to invoke, giving the shape that deleteCreation's doc
 * describes.
 */
package app.cynodex.service;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteCreationBody extends Lambda<Unit> implements Function1<JSONObject, Unit> {
        public final int creationId;
        public final String userId;

        @Override
        public Unit invoke(JSONObject obj) {
            fill(obj);
            return Unit.INSTANCE;
        }

        public final void fill(JSONObject obj) {
            try {
                obj.put("creationId", creationId);
                // A null userId leaves the key out, because put with null removes the mapping.
                obj.put("userId", userId);
            } catch (Throwable e) {
                // Rethrowing through sneakyThrow lets invoke satisfy Function1, which declares no
                // checked exceptions, while the original exception type is kept.
                throw sneakyThrow(e);
            }
        }

        public DeleteCreationBody(int creationId, String userId) {
            super(1);
            this.creationId = creationId;
            this.userId = userId;
        }

        // 不經包裝直接重新拋出受檢例外
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
 }
