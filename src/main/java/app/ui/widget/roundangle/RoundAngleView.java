/*
 * Lets RoundAngleHelper push a state-resolved stroke color back into the view.
 */
package app.ui.widget.roundangle;

public interface RoundAngleView {
    void setStrokeColor(int color);
}
