/*
 * Starts the app through Tinker's TinkerApplication, naming TinkerApplicationLikeImpl as the
 * delegate class and TinkerLoader as the loader.
 */
package com.pelbelix.wallpaperaccts;

import androidx.annotation.Keep;

import com.tencent.tinker.loader.app.TinkerApplication;

@Keep
public final class TinkerApplicationImpl extends TinkerApplication {
    public TinkerApplicationImpl() {
        super(15, "com.pelbelix.wallpaperaccts.TinkerApplicationLikeImpl", "com.tencent.tinker.loader.TinkerLoader", false, false);
    }
}
