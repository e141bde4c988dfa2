package app.image.core.config;

/**
 * The app's settings handed to the image loader at start.
 */
public interface ImageConfig {
}
