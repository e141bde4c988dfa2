/*
 * Records a tracking event for a wallpaper id and then runs DownloadWallpaperWork on the IO
 * dispatcher, so the file is fetched and the setting page opened on success. setWallpaper launches
 * it in the page's lifecycle scope when the target file does not exist. invokeSuspend is a
 * two-state machine: state 0 tracks, switches to state 1 and calls withContext; if withContext
 * suspends, the coroutine is resumed later in state 1, which only checks the result. Because
 * DownloadWallpaperWork returns right after starting the download, this coroutine can finish
 * before the download does.
 */
package com.ai.aigc_avatars.ui;

import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.core.stats.report.EventTracker;

import common.WallpaperItem;
import common.ByteStringHelper;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FetchAndTrackWallpaper extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 0 before the tracking step, 1 after withContext has been called; anything else is an invalid
     * resume.
     */
    public int label;
    /**
     * Wallpaper id sent with the tracking event.
     */
    public final int id;
    public final WallpaperItem item;
    public final File file;
    public final LiveWallpaperDetailsPage page;

    public FetchAndTrackWallpaper(int id, WallpaperItem item, File file, LiveWallpaperDetailsPage page, Continuation<? super FetchAndTrackWallpaper> completion) {
        super(2, (Continuation) completion);
        this.id = id;
        this.item = item;
        this.file = file;
        this.page = page;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch(label) {
            case 0:
                ResultKt.throwOnFailure(result);
                EventTracker.track(ByteStringHelper.decode(new byte[]{}, new byte[]{}), id);
                // Set before calling withContext so that a resume after suspension enters case 1
                // instead of tracking the event a second time.
                label = 1;
                // The child coroutine gets a null completion here; withContext supplies its own
                // when it creates the coroutine.
                if (BuildersKt.withContext(Dispatchers.getIO(), new DownloadWallpaperWork(item, file, page, null), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure from the IO work when resumed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Rebuilds the coroutine with all four captured values for a new start.
        return (Continuation)(new FetchAndTrackWallpaper(id, item, file, page, (Continuation)completion));
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((FetchAndTrackWallpaper)(Object)this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
