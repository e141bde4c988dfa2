/*
 * Creates a new TabAdapter on each invoke call. AppState hands the single INSTANCE to LazyKt.lazy,
 * so each dialog builds its adapter once.
 */
package app.vip.order.ui.dialog;

import app.vip.order.ui.list.TabAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TabAdapterFactory extends Lambda<TabAdapter>
        implements Function0<TabAdapter> {
    public static final TabAdapterFactory INSTANCE = new TabAdapterFactory();

    @Override
    public final TabAdapter invoke() {

        return new TabAdapter();
    }

    public TabAdapterFactory() {
        super(0);
    }
}
