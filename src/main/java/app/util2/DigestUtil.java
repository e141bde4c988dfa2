/*
 * Computes message digests with java.security.MessageDigest over a stream, a file or a byte array,
 * returning the raw digest bytes or null when anything fails. digestFile opens the file, passes it
 * to digestStream and closes it in its finally block, while digestBytes hashes an in-memory array
 * directly.
 */
package app.util2;

import app.camera.wallpaper.LookupHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtil {
    public static byte[] digestStream(String algorithm, InputStream stream) {
        try {
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            int bytesRead;
            // Reads in 1024-byte chunks until read returns -1; a zero-length read adds nothing but
            // does not end the loop.
            do {
                bytesRead = stream.read(buffer);
                if (bytesRead > 0) {
                    digest.update(buffer, 0, bytesRead);
                }
            } while (bytesRead != -1);

            return digest.digest();
        } catch (Exception e) {
        }

        // Any exception, such as an unknown algorithm name or a read error, yields null, and the
        // caller's stream is left open.
        return null;
    }

    public static byte[] digestFile(String algorithm, File file) {
        FileInputStream stream = null;
        byte[] ret = null;
        try {
            stream = new FileInputStream(file);
            ret = digestStream(algorithm, stream);
            return ret;
        } catch (Exception e) {
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static byte[] digestBytes(String algorithm, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            return digest.digest();
        } catch (Exception e) {
        }
        return null;
    }

    static {
        LookupHelper.lookup("LC4M");
        LookupHelper.lookup("MiJ4ZA==");
    }
}
