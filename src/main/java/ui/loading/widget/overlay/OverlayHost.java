/*
 * Contract for attaching to and detaching from an AppContext, and for releasing.
 */
package ui.loading.widget.overlay;

public interface OverlayHost {

    void attach(AppContext context);

    void detach(AppContext context);

    void release();

}
