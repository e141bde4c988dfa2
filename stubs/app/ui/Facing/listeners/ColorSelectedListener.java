// Stand-in for skydoves ColorEnvelopeListener (here named app.ui.Facing.listeners.ColorSelectedListener), which no registry serves.
package app.ui.Facing.listeners;

import com.skydoves.colorpickerview.ColorEnvelope;

public interface ColorSelectedListener {
    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
