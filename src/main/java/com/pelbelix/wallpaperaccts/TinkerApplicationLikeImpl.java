/*
 * Adapts an App instance to Tinker's ApplicationLike entry point. The constructor builds the App
 * from the same six arguments it passes to super. Each overridden lifecycle, resource,
 * class-loader and system-service hook then forwards unchanged to that App and returns its result.
 * Any ApplicationLike method not overridden here runs on the superclass's own state instead of the
 * delegate's.
 */
package com.pelbelix.wallpaperaccts;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ai.aigc_avatars.App;
import com.tencent.tinker.entry.ApplicationLike;

@Keep
public final class TinkerApplicationLikeImpl extends ApplicationLike {
    @NonNull
    private final ApplicationLike delegate;

    public TinkerApplicationLikeImpl(Application application, int i, boolean z, long j, long j2, Intent intent) {
        // The superclass still needs these arguments because its fields back the methods not
        // forwarded here.
        super(application, i, z, j, j2, intent);
        // Created eagerly so the delegate exists before Tinker calls onBaseContextAttached.
        this.delegate = new App(application, i, z, j, j2, intent);
    }

    @Override
    public Application getApplication() {
        return this.delegate.getApplication();
    }

    @Override
    public long getApplicationStartElapsedTime() {
        return this.delegate.getApplicationStartElapsedTime();
    }

    @Override
    public long getApplicationStartMillisTime() {
        return this.delegate.getApplicationStartMillisTime();
    }

    @Override
    public AssetManager getAssets(AssetManager assetManager) {
        // Whatever the delegate returns, including the given manager unchanged, becomes the
        // result.
        return this.delegate.getAssets(assetManager);
    }

    @Override
    public Context getBaseContext(Context context) {
        return this.delegate.getBaseContext(context);
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return this.delegate.getClassLoader(classLoader);
    }

    @Override
    public Resources getResources(Resources resources) {
        return this.delegate.getResources(resources);
    }

    @Override // com.tencent.tinker.entry.ApplicationLike
    public Object getSystemService(String str, Object obj) {
        // obj is the service Tinker resolved; the delegate may return it or a replacement.
        return this.delegate.getSystemService(str, obj);
    }

    @Override
    public int mzNightModeUseOf() {
        return this.delegate.mzNightModeUseOf();
    }

    @Override
    public void onBaseContextAttached(Context context) {
        // Forwarded before onCreate in Tinker's lifecycle, so the delegate's setup there sees the
        // attached context.
        this.delegate.onBaseContextAttached(context);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        this.delegate.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate() {
        this.delegate.onCreate();
    }

    @Override
    public void onLowMemory() {
        this.delegate.onLowMemory();
    }

    @Override
    public void onTerminate() {
        this.delegate.onTerminate();
    }

    @Override
    public void onTrimMemory(int i) {
        // The trim level passes through unchanged.
        this.delegate.onTrimMemory(i);
    }
}
