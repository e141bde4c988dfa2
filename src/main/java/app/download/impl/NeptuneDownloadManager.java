/*
 * Starts downloads through the system DownloadManager and answers status, file and cancel requests
 * by reading that service's row for a download id. Statuses are the service's STATUS_ codes, and
 * statusFailed, statusFinish, statusPause and statusStart hand those codes to callers to compare
 * against. Any method taking a download id works only with an id returned by enqueue.
 */
package app.download.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import app.download.core.AbstractDownloader;

/** The app's downloader on Android's DownloadManager; files go to getNeptuneDownloadDir. */
public class NeptuneDownloadManager extends AbstractDownloader {

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    @Override
    public long enqueue(Context context, String url, String title, String desc, String notifyDir, boolean allowMobile, boolean showNotify) {
        File dir = new File(getNeptuneDownloadDir(context));
        // A non-empty notifyDir becomes a subfolder under the base download directory.
        if (!TextUtils.isEmpty(notifyDir)) {
            dir = new File(dir, notifyDir);
        }
        // Creates any missing folders so the destination path exists before the request is queued.
        dir.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(desc);
        request.setDestinationUri(Uri.fromFile(new File(dir, fileNameOf(url))));
        request.setAllowedOverMetered(allowMobile);
        // With showNotify the notification shows during the download and stays after it completes;
        // without it the download runs hidden.
        request.setNotificationVisibility(showNotify
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        long id = manager(context).enqueue(request);
        // The base class is told the new id before the caller gets it.
        notifyDownloadCreate(id);
        return id;
    }

    @Override
    public long enqueue(Context context, String url, String songName, String broadcastAction, boolean allowMobile, boolean showNotify) {
        // This overload uses songName as the title, with no description or subfolder;
        // broadcastAction is not passed on.
        return enqueue(context, url, songName, null, null, allowMobile, showNotify);
    }

    @Override
    public int queryDownloadStatus(Context context, long downloadId) {
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        // -1 means no row for this id, for example after cancel. It matches no STATUS_ code, so
        // isDownloading and isDownloaded both give false.
        return -1;
    }

    @Override
    public boolean isDownloading(Context context, long downloadId) {
        return isDownloading(queryDownloadStatus(context, downloadId));
    }

    @Override
    public boolean isDownloaded(Context context, long downloadId) {
        return queryDownloadStatus(context, downloadId) == statusFinish();
    }

    @Override
    public boolean isDownloading(int status) {
        // Pending, running and paused count as in progress; successful and failed do not.
        return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                || status == DownloadManager.STATUS_PAUSED;
    }

    @Override
    public void cancel(Context context, long downloadId) {
        // remove stops the download and drops its row, so later status queries for this id give
        // -1.
        manager(context).remove(downloadId);
    }

    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        try (Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                // COLUMN_LOCAL_URI is a file Uri once the service has a local file, and null
                // before that.
                String uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                if (uri != null && Uri.parse(uri).getPath() != null) {
                    return new File(Uri.parse(uri).getPath());
                }
            }
        }
        // null when the id has no row or the row has no local path yet.
        return null;
    }

    @Override
    public int statusFailed() {
        return DownloadManager.STATUS_FAILED;
    }

    @Override
    public int statusFinish() {
        return DownloadManager.STATUS_SUCCESSFUL;
    }

    @Override
    public int statusPause() {
        return DownloadManager.STATUS_PAUSED;
    }

    @Override
    public int statusStart() {
        return DownloadManager.STATUS_RUNNING;
    }
}
