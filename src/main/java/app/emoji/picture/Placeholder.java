/*
 * Declares an empty final class that carries no state or behavior.
 */
package app.emoji.picture;

public final class Placeholder {
}
