/*
 * Downloads a wallpaper item's file and, on success, asks LiveWallpaperDetailsPage to open the
 * live wallpaper setting page; a failed download shows a toast. It is a one-step coroutine body:
 * invoke creates a fresh copy through create and runs invokeSuspend once with Unit. invokeSuspend
 * starts Downloader.download and returns Unit at once, so whoever awaits this coroutine resumes
 * before either callback fires. FetchAndTrackWallpaper runs it through withContext on the IO
 * dispatcher, after tracking an event.
 */
package com.ai.aigc_avatars.ui;

import java.io.File;

import download.Downloader;
import download.DownloadCallback;

import common.WallpaperItem;
import common.ByteStringHelper;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.install.dialog.ToastUtils;

public final class DownloadWallpaperWork extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Only state 0 is ever used, since invokeSuspend has no suspension point; any other value
     * throws.
     */
    public int label;
    public final WallpaperItem item;
    public final File file;
    public final LiveWallpaperDetailsPage page;

    public DownloadWallpaperWork(WallpaperItem item, File file, LiveWallpaperDetailsPage page, Continuation<? super DownloadWallpaperWork> completion) {
        super(2, (Continuation) completion);
        this.item = item;
        this.file = file;
        this.page = page;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        } else {
            // Surfaces a failed resume result before the download begins.
            ResultKt.throwOnFailure(result);
            String url = item.getUrl();
            Downloader.download(url, file, new DownloadCallback() {
                // Progress is not reported to the user.
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess() {
                    // Opening the setting page is posted with a one-second delay by
                    // postOpenSettingPage.
                    LiveWallpaperDetailsPage.openSettingAfterDownload(page);
                }

                @Override
                public void onFailed(int code, String message) {
                    ToastUtils.showToast(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                }
            });
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // New instance with the same item, file and page, tied to the caller's completion.
        return (Continuation)(new DownloadWallpaperWork(item, file, page, (Continuation)completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DownloadWallpaperWork)(Object)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
