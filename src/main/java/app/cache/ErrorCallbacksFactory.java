package app.cache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import tracking.support.base.FunctionBase;
import tracking.support.actions.Action;

public final class ErrorCallbacksFactory extends FunctionBase<List<Consumer<Throwable>>> implements Action<List<Consumer<Throwable>>> {
    public static final ErrorCallbacksFactory instance = new ErrorCallbacksFactory();

    @Override
    public final List<Consumer<Throwable>> invoke() {
        return new ArrayList<>();
    }

    public ErrorCallbacksFactory() {
        super(0);
    }
}
