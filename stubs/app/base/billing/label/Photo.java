// Stand-in for the maker's billing SDK (app.base.billing.label; not served by any registry): no price is known, so the price label is empty.
package app.base.billing.label;

public final class Photo {
    private Photo() {
    }

    public static String getLabel() {
        return "";
    }
}
