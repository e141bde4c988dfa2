package noncommercial.camerax.graffiti;

/** Pens of the graffiti screen. */
public final class GraffitiPen {
    /**
     * GraffitiView.setPen maps these pens onto photo.core.graffiti.pen.PenType.
     */
    private GraffitiPen() {
    }

    /** The watercolour brush, and the eraser that brings the photo back. */
    public enum PenType {
        PEN_WATER,
        PEN_ERASER
    }
}
