/*
 * Zero-argument Kotlin function that returns LayoutInflater.from for the context stored at
 * construction, calling it again on each invoke, so that a lazy can wrap it.
 */
package ui.loading.widget.overlay;

import android.content.Context;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutInflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {

    @Override
    public final LayoutInflater invoke() {
        return LayoutInflater.from(context);
    }

    public LayoutInflaterProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;

}
