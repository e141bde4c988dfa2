package app.vip.order.ui.dialog;

import app.vip.order.ui.list.TabAdapter;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30b7u30b9u30b9u30f3u30f3u30b7.u30b7u30b9_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30f3u30f3u30ecu30b7.u30a4u30f3u30ecu30ecu30f3;

public final class TabAdapterFactory extends u30b7u30b9_2<TabAdapter>
        implements u30a4u30f3u30ecu30ecu30f3<TabAdapter> {
    /**
     * One shared factory instance; each invoke builds a new TabAdapter, so every holder that calls
     * it gets its own adapter.
     */
    public static final TabAdapterFactory INSTANCE = new TabAdapterFactory();

    @Override
    public final TabAdapter invoke() {

        return new TabAdapter();
    }

    public TabAdapterFactory() {
        // The 0 passed to the superclass is kept as given.
        super(0);
    }
}
