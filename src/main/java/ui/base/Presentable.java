package ui.base;

/**
 * A page (a fragment of the main screen) that tells which page type it presents. Each page
 * answers with its own page-type constant, so the type here is left open.
 */
public interface Presentable {

    /**
     * Callers compare the answer with the page-type constants.
     */
    Object getPresenter();
}
