package app.share.wechat.helper;

import runtime.jvm.functions.Action;
import runtime.jvm.internal.ConstructorMarker;
import runtime.jvm.internal.FunctionBase;

public final class WxShareHelper$1 extends FunctionBase<WxShareHelper> implements Action<WxShareHelper> {
    public static final WxShareHelper$1 INSTANCE = new WxShareHelper$1();

    /**
     * Called once by the lazy holder to build the single helper.
     */
    @Override
    public final WxShareHelper invoke() {
        return new WxShareHelper((ConstructorMarker) null);
    }

    public WxShareHelper$1() {
        // Zero is this function's parameter count.
        super(0);
    }
}
