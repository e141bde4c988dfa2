package com.ai.aigc_avatars.ui;

import java.io.File;

import download.Downloader;
import download.DownloadCallback;

import common.WallpaperItem;
import common.ByteStringHelper;

import intrinsics.IntrinsicsKt;

import continuation.Continuation;

import core.ResultKt;
import core.Unit;

import functions.Function2;

import lambda.SuspendLambda;

import coroutines.CoroutineScope;

import utils.Toaster;

public final class DownloadWallpaperWork extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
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
        IntrinsicsKt.coroutineSuspended();
        if (label != 0) {
            throw new IllegalStateException(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        } else {
            ResultKt.throwOnFailure(result);
            String url = item.getUrl();
            Downloader.download(url, file, new DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess() {
                    LiveWallpaperDetailsPage.openSettingAfterDownload(page);
                }

                @Override
                public void onFailed(int code, String message) {
                    Toaster.showToast(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
                }
            });
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation)(new DownloadWallpaperWork(item, file, page, (Continuation)completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DownloadWallpaperWork)(Object)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
