package app.cache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ErrorCallbacksFactory extends Lambda<List<Consumer<Throwable>>> implements Function0<List<Consumer<Throwable>>> {
    public static final ErrorCallbacksFactory instance = new ErrorCallbacksFactory();

    @Override
    public final List<Consumer<Throwable>> invoke() {
        return new ArrayList<>();
    }

    public ErrorCallbacksFactory() {
        super(0);
    }
}
