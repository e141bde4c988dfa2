package app.emoji.picture;

/**
 * Empty marker item put after a full page of a list; like {@link Placeholder} it carries no data.
 */
public final class Placeholder2 {
}
