/*
 * Kotlin Function0 singleton whose invoke builds a new WxShareHelper. It is the initializer for
 * WxShareHelper's lazy instance, so it runs once.
 */
package app.share.wechat.helper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class WxShareHelper$1 extends Lambda<WxShareHelper> implements Function0<WxShareHelper> {
    public static final WxShareHelper$1 INSTANCE = new WxShareHelper$1();

    @Override
    public final WxShareHelper invoke() {
        return new WxShareHelper((DefaultConstructorMarker) null);
    }

    public WxShareHelper$1() {
        super(0);
    }
}
