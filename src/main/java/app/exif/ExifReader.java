/*
 * Scans Exif bytes tag by tag and turns the first single-valued SHORT entry into a rotation in
 * degrees. It returns 0 for null input, for read errors and for values it does not map.
 */
package app.exif;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Utility class to read out useful Exif information.
 */
@SuppressWarnings("WeakerAccess")
public class ExifReader {

    public static int getOrientation(final byte[] data) {
        if (data == null) {
            return 0;
        }

        int rotation = 0;
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            ExifTagReader reader = ExifTagReader.create(in, 1, new ExifType());
            int event;
            do {
                event = reader.next();
                // 1 marks a tag entry, 5 the end of the data
                if (event == 1) {
                    ExifEntry entry = reader.readEntry();
                    if (entry.getType() == ExifType.SHORT && entry.hasSingleValue()) {
                        // Maps 6 to 90, 8 to 270 and 3 to 180; any other value keeps rotation at
                        // 0.
                        int val = (int) entry.getLongValue(0);
                        switch (val) {
                            case 6:
                                rotation = 90;
                                break;
                            case 8:
                                rotation = 270;
                                break;
                            case 3:
                                rotation = 180;
                                break;
                        }
                        // This break leaves the do-while loop, so only the first single-valued
                        // SHORT entry is looked at, whatever its value.
                        break;
                    }
                }
            } while (event != 5);
        } catch (IOException | ExifException ignored) {
        }
        return rotation;
    }

}
