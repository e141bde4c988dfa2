package app.goods.view;

import syleVel.AutoPlayView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Settings2 extends Lambda implements Function0 {
    public final AutoPlayView animationView;

    public Settings2(AutoPlayView animationView) {
        super(0);
        this.animationView = animationView;
    }

    public final void run() {
        this.animationView.playAnimation();
    }

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }
}
