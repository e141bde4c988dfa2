package ui.base.page.core;

/**
 * The type of a page of the main screen, as answered by {@link ui.base.Presentable#getPresenter()}:
 * the second (AI creation) tab, or any other page.
 */
public enum PresenterType {
    /**
     * Every page that is not the second tab answers this.
     */
    TYPE_DEFAULT,
    TYPE_SECOND
}
