package app.camera.capture.options;

/** What the controller captures: still pictures or video. */
public enum Mode {
    /**
     * Declaration order fixes ordinal() and values(); append new constants to keep existing
     * ordinals.
     */
    PICTURE,
    VIDEO
}
