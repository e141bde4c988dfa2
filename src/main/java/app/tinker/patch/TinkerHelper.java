package app.tinker.patch;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers of the hot patch process: reading a patch's meta data and ending the process so that an
 * applied patch is loaded on the next start.
 */
public final class TinkerHelper {
    // Where a patch package keeps its meta data.
    private static final String PACKAGE_META_FILE = "assets/package_meta.txt";
    private static final long KILL_DELAY_MS = 10_000L;

    private TinkerHelper() {
    }

    @Nullable
    public static Properties readPatchPackageMeta(@Nullable File patchFile) {
        // A null file or a directory gives null rather than an exception.
        if (patchFile == null || !patchFile.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(patchFile)) {
            ZipEntry entry = zip.getEntry(PACKAGE_META_FILE);
            if (entry == null) {
                return null;
            }
            Properties properties = new Properties();
            try (InputStream in = zip.getInputStream(entry)) {
                properties.load(in);
            }
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ends the process at once. Nothing after this call runs.
     */
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    // Ends the process a little later, when no activity of the app is started by then.
    public static void killProcessAfterDelay() {
        // The check runs on the main thread KILL_DELAY_MS (10 s) later. If IdleStateReceiver
        // counts a started activity at that moment, the process stays.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (IdleStateReceiver.getStartedCount(IdleStateReceiver.instance) <= 0) {
                killCurrentProcess();
            }
        }, KILL_DELAY_MS);
    }
}
