/*
 * Five constants naming a page's load state, with no fields or methods.
 */
package app.loadmore.footer;

public enum PageState {
    LOADING, NO_DATA, NET_ERROR,COMPLETE,NONE
}
