package app.camera.capture.options;

/** Which camera the controller binds. */
public enum Facing {
    /**
     * Declaration order fixes ordinal() and values(); append new constants to keep existing
     * ordinals.
     */
    BACK,
    FRONT
}
