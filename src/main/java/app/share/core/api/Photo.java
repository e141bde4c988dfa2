package app.share.core.api;

/**
 * Marker of the app's dependency modules (PictureModule is one); it asks for nothing.
 */
public interface Photo {
}
