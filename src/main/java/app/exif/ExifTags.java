/*
 * Abstract base sharing five orientation codes, 0 to 4; subclasses must define equals.
 */
package app.exif;

public abstract class ExifTags {

    public static final int[] orientations = new int[]
            {
                    0,
                    1,
                    2,
                    3,
                    4
            };

    public static int[] getOrientations() {
        // Returns the shared array itself, not a copy.
        return orientations;
    }

    @Override
    public abstract boolean equals(final Object inObj);
}
