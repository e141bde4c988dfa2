package cameraview.capture.grid.mode;

/** Grid lines drawn over the camera preview. */
public enum Analytics {
    OFF,
    DRAW_3X3,
    DRAW_4X4,
    DRAW_PHI
}
