package app.camera.capture.options;

/** Flash setting for picture capture. */
public enum AppContext {
    /**
     * Declaration order fixes ordinal() and values(); append new constants to keep existing
     * ordinals.
     */
    OFF,
    ON,
    AUTO
}
