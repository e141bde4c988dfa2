package app.crash;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

import app.camera.wallpaper.LookupHelper;
import util.io.Closer;
import common.crash.internal.CrashInfo;
import common.crash.internal.ExceptionHandler;

/**
 * Collects existing files that mention this package into the current report.
 */
public class ReportCollector extends ExceptionHandler {

    public Context context;

    public ReportCollector(Context context) {
        this.context = context;
    }

    public static boolean hasReportPrefix(String name) {
        return name != null && name.startsWith(LookupHelper.lookup(""));
    }

    @Override
    public void uncaughtException(CrashInfo crashInfo, Thread thread, Throwable exception) {
        final String packageName = context.getPackageName();
        File source = new File(LookupHelper.lookup(""));

        boolean blockCopied = false;

        // 1. Copy the block of the source file that starts at a line mentioning this package
        if (source.exists()) {
            try {
                File outFile = crashInfo.getStorage().createFile(LookupHelper.lookup(""));
                crashInfo.addField(LookupHelper.lookup(""), CrashInfo.EntryType.FILE);

                BufferedReader reader = new BufferedReader(new FileReader(source));
                FileWriter writer = new FileWriter(outFile);
                String line;
                String lastLine = "";
                boolean inBlock = false;

                while ((line = reader.readLine()) != null) {
                    if (!inBlock && line.contains(LookupHelper.lookup("")) && line.contains(packageName)) {
                        inBlock = true;
                        blockCopied = true;
                    }

                    if (inBlock) {
                        writer.write(lastLine + "\n");
                    }

                    if (inBlock && line.contains(LookupHelper.lookup(""))) {
                        writer.write(line + "\n");
                        inBlock = false;
                    }
                    lastLine = line;
                }
                writer.flush();
                Closer.closeQuietly(writer);
                Closer.closeQuietly(reader);
                if (!blockCopied && outFile.exists()) {
                    outFile.delete();
                }
            } catch (Throwable e) {
                // Ignore read failures
            }
        }

        if (blockCopied) {
            return;
        }

        // 2. Otherwise add every file of the directory whose name contains the package name
        File directory = new File(LookupHelper.lookup(""));
        if (directory.exists()) {
            File[] files = directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.contains(packageName);
                }
            });

            if (files != null) {
                for (File file : files) {
                    try {
                        String name = file.getName();
                        if (!name.startsWith(LookupHelper.lookup(""))) {
                            name = LookupHelper.lookup("") + name;
                        }
                        crashInfo.getStorage().addFile(name, file);
                        crashInfo.addField(LookupHelper.lookup(""), CrashInfo.EntryType.FILE);
                    } catch (Throwable e) {
                        // Ignore individual file failures
                    }
                }
            }
        }
    }
}
