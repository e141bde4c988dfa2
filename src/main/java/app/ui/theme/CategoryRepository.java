package app.ui.theme;

/**
 * Helper that the emoji screens share for their look; ViewHelper caches one.
 */
public interface CategoryRepository {
}
