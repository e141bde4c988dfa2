/*
 * Runs an Alipay payment off the UI thread and routes its outcome to caller-supplied callbacks.
 * startPay runs pay on a background thread through a Bolts Task, then passes the result map to
 * handleTaskResult on the UI thread. pay asks PayTask.payV2 for the result map and returns an
 * empty map if anything throws. handleTaskResult wraps the map in an AlipayResult and picks
 * success, cancel or failure by its status code.
 */
package app.share.pay;

import android.app.Activity;

import bolts.Task;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlipayHandler {
    public static final AlipayHandler instance = new AlipayHandler();
    
    
    /**
     * 效果：支付宝支付
     *
     * @param payInfo 订单数据
     */
    public final void startPay(
            Activity activity,
            String payInfo,
            Function0<Unit> success,
            Function1<? super String, Unit> failure,
            Function0<Unit> cancel
    ) {
        Task.callInBackground(
                () -> pay(payInfo, activity)
        ).continueWith(task -> { // callback in UI thread
            return handleTaskResult(failure, success, cancel, task);
        }, Task.UI_THREAD_EXECUTOR);
    }
    
    public static final Unit handleTaskResult(
            Function1<? super String, Unit> failure,
            Function0<Unit> success,
            Function0<Unit> cancel,
            Task<Map<String, String>> task
    ) {
        // An empty map, such as the one pay returns after an exception, reports failure. If
        // failure is null, an empty map falls through to the status checks instead.
        if ((task.getResult()).isEmpty() && failure != null) {
            failure.invoke("返回数据为空");
            return Unit.INSTANCE;
        }
        AlipayResult payResult = new AlipayResult(task.getResult());
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        
        // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
        var code = payResult.getResultStatus();
        if (Intrinsics.areEqual(code, "9000")) {
            if (success != null) {
                success.invoke();
                return Unit.INSTANCE;
            }
        } else if (Intrinsics.areEqual(code, "6001")) {
            if (cancel != null) {
                cancel.invoke();
                return Unit.INSTANCE;
            }
        } else if (failure != null) {
            failure.invoke(payResult.getResultStatus());
            return Unit.INSTANCE;
        }
        // Reached when the callback chosen for the status is null, so no callback runs.
        return null;
    }
    
    public static final Map<String, String> pay(String payInfo, Activity activity) {
        try {
            var allParams = Analytics.instance(payInfo);
            // The second payV2 argument is true only when sign_type equals "RSA2". A missing key
            // gives null, which passes false.
            var signType = allParams.get("sign_type");
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            return alipay.payV2(payInfo, Intrinsics.areEqual(signType, "RSA2"));
        } catch (Exception e) {
            return MapsKt.emptyMap();
        }
    }
    
}
