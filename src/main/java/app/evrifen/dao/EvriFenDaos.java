/*
 * Implements the empty DaoGroup marker; its only member returns an empty converter list.
 */
package app.evrifen.dao;

import java.util.Collections;
import java.util.List;

public final class EvriFenDaos implements DaoGroup {

    /**
     * 该 DAO 不需要类型转换器
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
