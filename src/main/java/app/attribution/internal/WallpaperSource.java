/*
 * Supplies a list of collected items. The static helper gives a default body that null-checks the
 * source and returns an empty list.
 */
package app.attribution.internal;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public interface WallpaperSource
{
    List<Object> collect();

    public static final class WallpaperSourceKt
    {
        public static List<Object> collectAll(WallpaperSource collectSource)
        {
            Intrinsics.checkNotNullParameter(collectSource, "this");
            // The list is Kotlin's shared empty list, which is read-only.
            return CollectionsKt.emptyList();
        }
    }
}
