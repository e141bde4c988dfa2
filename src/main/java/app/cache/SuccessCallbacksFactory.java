package app.cache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SuccessCallbacksFactory extends Lambda<List<Consumer<AdResult>>> implements Function0<List<Consumer<AdResult>>> {
    public static final SuccessCallbacksFactory instance = new SuccessCallbacksFactory();

    @Override
    public final List<Consumer<AdResult>> invoke() {
        return new ArrayList<>();
    }

    public SuccessCallbacksFactory() {
        super(0);
    }
}
