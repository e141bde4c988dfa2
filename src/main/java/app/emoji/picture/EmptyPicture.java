/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.emoji.picture;

public final class EmptyPicture {}
