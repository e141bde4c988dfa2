/*
 * Captures crash context. As a Printer it keeps a rolling buffer of the last ten timestamped
 * main-looper log lines. When an uncaught exception is handled, it adds that buffer, the live
 * thread count and a text dump of each live thread's stack to the crash report builder.
 */
package app.calendar;

import android.os.Looper;
import android.util.Printer;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import common.crash.internal.CrashInfo;
import common.crash.internal.ExceptionHandler;

public class CrashLogger extends ExceptionHandler implements Printer {
    public static final ArrayList<String> mainLooperLogs = new ArrayList();

    /**
     * Writes each thread as a header line "#id,name", for example "#1,main", followed by one
     * space-indented line per stack frame.
     */
    public static byte[] dumpThreadStacks(Map<Thread, StackTraceElement[]> crashedThreadMap) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(bos));
        for (Map.Entry<Thread, StackTraceElement[]> entry : crashedThreadMap.entrySet()) {
            Thread t = entry.getKey();
            writer.write(("#" + t.getId() + "," + t.getName() + "\n"));
            StackTraceElement[] stackTraceElements = entry.getValue();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                writer.write((" " + stackTraceElement + "\n"));
            }
        }
        // The flush must come before toByteArray, or text still held in the BufferedWriter would
        // be missing from the returned bytes.
        writer.flush();
        byte[] bytes = bos.toByteArray();
        writer.close();
        return bytes;
    }

    @Override
    public void println(String x) {
        mainLooperLogs.add(System.currentTimeMillis() + " " + x);
        // Drops the oldest entry once an eleventh is added, so the buffer keeps at most ten lines.
        if (mainLooperLogs.size() > 10) {
            mainLooperLogs.remove(0);
        }
    }

    @Override
    public void uncaughtException(CrashInfo crashInfo, Thread thread, Throwable ex) {
        // If this logger is the main looper's printer, this stops new lines from being appended
        // while the buffer is copied below.
        Looper.getMainLooper().setMessageLogging(null);
        CrashInfo.ReportBuilder builder = crashInfo.getReportBuilder();
        StringBuilder sb = new StringBuilder();
        Iterator it = mainLooperLogs.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            sb.append("\n");
        }
        builder.addLog("mainLooperLog", sb.toString());
        // A failure while collecting thread stacks is printed and skipped, so the report still
        // keeps the looper log added above.
        try {
            Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
            builder.addField("threadCount", String.valueOf(threads.size()));
            builder.addFile("threads", dumpThreadStacks(threads));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
