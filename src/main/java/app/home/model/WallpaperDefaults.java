/*
 * Declares an empty final class with no fields or methods.
 */
package app.home.model;

public final class WallpaperDefaults {}
