/*
 * Holds three sort-order codes as public static ints inside a singleton nested in a
 * runtime-retained annotation, and the getters simply read those statics.
 */
package app.history.data.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OrderConstants {
    SortOrder SORT_ORDER = SortOrder.INSTANCE;

    final class SortOrder {
        public static final SortOrder INSTANCE;
        public static int createTimeOrder;
        public static int idOrder;
        public static int pathOrder;

        public final int getCreateTimeOrder() {
            return SortOrder.createTimeOrder;
        }

        public final int getIdOrder() {
            return SortOrder.idOrder;
        }

        public final int getPathOrder() {
            return SortOrder.pathOrder;
        }

        static {
            // The static initializer sets idOrder 1, createTimeOrder 2 and pathOrder 3. The fields
            // are not final, so any later assignment changes what the getters return.
            INSTANCE = new SortOrder();
            SortOrder.idOrder = 1;
            SortOrder.createTimeOrder = 2;
            SortOrder.pathOrder = 3;
        }
    }
}
