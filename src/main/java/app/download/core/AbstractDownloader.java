package app.download.core;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.camera.wallpaper.LookupHelper;
import app.download.manager.DownloadManagerHolder;

import lib.data.query.ContentQuery;
import app.util2.FileUtils;
import lib.common.core.utils.PermissionUtils;

/**
 * 下载的抽象基类
 */
public abstract class AbstractDownloader {

    public List<DownloadListener> reporters = new ArrayList<>();

    public static final String ACTION_DOWNLOAD_SUCCESS(String fileName) {
        return fileName + LookupHelper.lookup("");
    }

    public synchronized boolean addReporter(DownloadListener listener) {
        if (listener == null) {
            return false;
        }
        return reporters.add(listener);
    }

    private synchronized Collection<DownloadListener> snapshotReporters() {
        return new ArrayList<>(reporters);
    }

    public synchronized boolean removeReporter(DownloadListener listener) {
        return reporters.remove(listener);
    }

    public boolean clearUnUsedFiles(Context context) {
        File dir = new File(getNeptuneDownloadDir(context));
        if (dir.isDirectory() && dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                if (file != null) {
                    // 保留指定后缀的文件，删除超过15天未修改的其他文件
                    int dotIndex = file.getName().lastIndexOf('.');
                    if ((dotIndex <= -1 || !file.getName().substring(dotIndex).toLowerCase()
                            .equals(LookupHelper.lookup("")))
                            && System.currentTimeMillis() - file.lastModified() > TimeUnit.DAYS.toMillis(15L)) {
                        try {
                            FileUtils.deleteFile(file);
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public String getNeptuneDownloadDir(Context context) {
        File dir;
        if (PermissionUtils.checkPermission(context,
                LookupHelper.lookup(""))
                == 0) {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir = new File(downloadsDir, context.getPackageName());
        } else {
            dir = new File(context.getCacheDir(), LookupHelper.lookup(""));
        }
        return dir.getAbsolutePath();
    }

    public final void notifyDownloadCreate(long id) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onCreate(id);
        }
    }

    public final void notifyDownloadStart(long id) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onStart(id);
        }
    }

    public final void notifyStartDownloadPrepared(long id, String name) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onPrepared(id, name);
        }
    }

    public final void notifyDownloadPaused(long id) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onPaused(id);
        }
    }

    public final void notifyDownloadOnWait(long id, int status) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onWait(id, status);
        }
    }

    public final void notifyProgressChanged(long id, long receivedSize, long total) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onProgress(id, receivedSize, total);
        }
    }

    public final void notifyDownloadSuccess(long id, String path) {
        Context context = DownloadManagerHolder.getInstance().getContext();
        String fileName = findFileName(context, id);
        if (!TextUtils.isEmpty(fileName)) {
            Intent intent = new Intent(ACTION_DOWNLOAD_SUCCESS(fileName));
            intent.putExtra(LookupHelper.lookup(""), fileName);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        Collection<DownloadListener> downloadListeners = snapshotReporters();
        for (DownloadListener downloadListener : downloadListeners) {
            downloadListener.onSuccess(id, path);
        }
    }

    public final void notifyDownloadFailed(long id, String reason) {
        Collection<DownloadListener> reporters = snapshotReporters();
        for (DownloadListener downloadListener : reporters) {
            downloadListener.onFailed(id, reason);
        }
    }

    public abstract long enqueue(Context context, String url, String title, String desc, String notifyDir, boolean allowMobile, boolean showNotify);

    public abstract long enqueue(Context context, String url, String songName, String broadcastAction, boolean allowMobile, boolean showNotify);

    public abstract int queryDownloadStatus(Context context, long downloadId);

    public abstract boolean isDownloading(Context context, long downloadId);

    public abstract boolean isDownloaded(Context context, long downloadId);

    public abstract boolean isDownloading(int status);

    public abstract void cancel(Context context, long downloadId);

    public abstract File queryDownloadLocalFile(Context context, long downloadId);

    public abstract int statusFailed();

    public abstract int statusFinish();

    public abstract int statusPause();

    public abstract int statusStart();

    private synchronized String findFileName(Context context, long downloadId) {
        String broadcastAction = null;
        List<String> keys = ContentQuery.getStringList(context,
                LookupHelper.lookup(""),
                LookupHelper.lookup(""));
        if (keys != null) {
            for (String key : keys) {
                if (ContentQuery.getLong(context, DownloadKeys.prefNameOf(key),
                        LookupHelper.lookup(""), -1L) == downloadId) {
                    broadcastAction = key;
                    break;
                }
            }
        }
        return broadcastAction;
    }

}
