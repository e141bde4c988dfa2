package app.goods.view.list.callback;

/**
 * Loads the pages of the user's VIP orders.
 */
public interface OrderLoader {

    /** Loads the first page again. */
    void refresh();

    /** Loads the next page. */
    void forceRefresh();

    /** Loading more is loading the next page. */
    default void loadMore() {
        // By default load-more maps onto forceRefresh; override it to change that.
        forceRefresh();
    }
}
