package app.cache;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import tracking.support.base.FunctionBase;
import tracking.support.actions.Action;

public final class SuccessCallbacksFactory extends FunctionBase<List<Consumer<AdResult>>> implements Action<List<Consumer<AdResult>>> {
    public static final SuccessCallbacksFactory instance = new SuccessCallbacksFactory();

    @Override
    public final List<Consumer<AdResult>> invoke() {
        return new ArrayList<>();
    }

    public SuccessCallbacksFactory() {
        super(0);
    }
}
