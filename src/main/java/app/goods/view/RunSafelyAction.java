package app.goods.view;

import syleVel.AutoPlayView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunSafelyAction extends Lambda implements Function0 {
    public final AutoPlayView animationView;

    public RunSafelyAction(AutoPlayView animationView) {
        super(0);
        this.animationView = animationView;
    }

    public final void run() {
        this.animationView.cancelAnimation();
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }
}
