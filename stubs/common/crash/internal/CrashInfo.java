// Stand-in for the maker's crash-reporting SDK (not served by any registry): the report of one crash, kept in a directory of the app.
package common.crash.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashInfo {

    public enum EntryType {
        TEXT,
        FILE
    }

    private final File directory;
    private final Map<String, String> entries = new LinkedHashMap<>();
    private final Map<String, EntryType> fields = new LinkedHashMap<>();
    private final ReportStore reportStore = new ReportStore();
    private final Storage storage = new Storage();
    private final ReportBuilder reportBuilder = new ReportBuilder();

    public CrashInfo(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    public File getDirectory() {
        return directory;
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    public ReportStore getReportStore() {
        return reportStore;
    }

    public Storage getStorage() {
        return storage;
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    public void addField(String name, EntryType type) {
        fields.put(name, type);
    }

    private void copy(File source, File target) throws IOException {
        try (java.io.FileInputStream in = new java.io.FileInputStream(source);
             FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public final class ReportStore {
        public void putEntry(String key, String value) {
            entries.put(key, value);
        }

        public void attachFile(String name, File file) throws IOException {
            if (file.exists()) {
                copy(file, new File(directory, name));
                fields.put(name, EntryType.FILE);
            }
        }
    }

    public final class Storage {
        public File createFile(String name) throws IOException {
            File file = new File(directory, name);
            file.createNewFile();
            return file;
        }

        public void addFile(String name, File file) throws IOException {
            copy(file, new File(directory, name));
        }
    }

    public final class ReportBuilder {
        public void addLog(String name, String text) {
            entries.put(name, text);
        }

        public void addField(String name, String value) {
            entries.put(name, value);
        }

        public void addFile(String name, byte[] content) throws IOException {
            try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
                out.write(content);
            }
            fields.put(name, EntryType.FILE);
        }
    }

    // Writes the text entries of the report next to its files.
    void write(Throwable throwable) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        text.append(android.util.Log.getStackTraceString(throwable));
        try (FileOutputStream out = new FileOutputStream(new File(directory, "report.txt"))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
