/*
 * Downloads an image from a URL into a newly generated .jpg path and reports the outcome with a
 * toast. On success it also broadcasts a media-scanner request for the saved file, so the system
 * indexes it. The download and its callbacks run through Facing and an anonymous DownloadListener.
 */
package app.install.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.install.download.DownloadListener;
import app.install.download.Facing;
import app.install.download.TaskHelper;
import app.media.store.cache.FileUtils;
import app.net.task.DownloadInfo;
import app.core.internal.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ImageSaver {
    public static final ImageSaver INSTANCE = new ImageSaver();

    public final void saveImage(final Context context, final String url) {
        // A null URL returns without any toast.
        if (url == null) {
            return;
        }

        String imagePath = FileUtils.newImagePath(".jpg");
        // A null path is normalised to an empty string, so the single length check below covers
        // both cases.
        if (imagePath == null) imagePath = "";

        if (imagePath.length() == 0) {
            ToastUtils.showMessageRes(context, R.string.media_save_fail);
            return;
        }

        Facing task = new Facing(AppUtils.getContext());
        task.download(url, imagePath, new DownloadListener() {
            @Override
            public void onSuccess(DownloadInfo info) {
                // The success toast is shown before the path is checked, so it appears even when
                // info or its target path is null.
                ToastUtils.showMessageRes(context, R.string.media_saved);
                if (info != null) {
                    String targetFilePath = info.getTargetFilePath();
                    if (targetFilePath != null) {
                        Object result;
                        // Any throwable from building the URI or sending the broadcast is caught
                        // and wrapped with ResultKt, so a scan failure does not escape the
                        // callback.
                        try {
                            Uri uri = Uri.fromFile(new File(targetFilePath));
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(uri);
                            AppUtils.getContext().sendBroadcast(intent);
                            result = Unit.INSTANCE;
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                    }
                }
            }

            @Override
            public void onError(DownloadInfo info) {
                ToastUtils.showMessageRes(context, R.string.media_save_fail);
            }
            @Override
            public void onProgress(int progress) {
                // Each progress update is handed to TaskHelper.attachListener together with this
                // listener.
                TaskHelper.attachListener(this, progress);
            }
            @Override
            public void onResult(DownloadInfo info) {
            }
        });
    }

}
