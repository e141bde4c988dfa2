package photo.core.graffiti.pen;

/** Graffiti pens: the watercolour brush, and the eraser that brings the photo back. */
public enum PenType {
    /**
     * GraffitiView maps the eraser to PEN_ERASER and any other pen to PEN_WATER.
     */
    PEN_WATER,
    PEN_ERASER
}
