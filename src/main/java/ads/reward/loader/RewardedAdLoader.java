/*
 * A singleton facade over Requests.INSTANCE for rewarded ads. loadRewardedAd queues a request, and
 * createRewardedAd sends one that wraps four callbacks in a ReadyFunction and returns a
 * Cancelable. isAdReady asks ReadinessChecker for the current state. The $default helpers fill in
 * omitted arguments.
 */
package ads.reward.loader;

import android.annotation.SuppressLint;

import ad.reward.gm.adapter.Requests;
import app.scheduling.Cancelable;
import app.readiness.state.check.ReadinessChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedAdLoader {
    public static final RewardedAdLoader instance = new RewardedAdLoader();

    // Set bits in i mark the arguments that take their default values.
    public static /* synthetic */ void loadRewardedAd$default(RewardedAdLoader rewardedAdLoader, String str, String str2, String str3, Long l, int i, Object obj) {
        // Bit 1 is amId, 4 is the config file name and 8 is the timeout. Bit 2 (gmId) has no
        // default, so for example i = 13 keeps only the caller's gmId.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str3 = "";
        }
        if ((i & 8) != 0) {
            l = null;
        }
        rewardedAdLoader.loadRewardedAd(str, str2, str3, l);
    }

    // Set bits in i mark the arguments that take their default values.
    public static /* synthetic */ Cancelable createRewardedAd$default(RewardedAdLoader rewardedAdLoader, String str, String str2, String str3, Long l, Function0 action, Function0 action2, Function0 action3, Function0 action4, int i, Object obj) {
        // Same bit layout as above. The four callbacks have no defaults and are always passed
        // through.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str3 = "";
        }
        if ((i & 8) != 0) {
            l = null;
        }
        return rewardedAdLoader.createRewardedAd(str, str2, str3, l, action, action2, action3, action4);
    }

    public final void loadRewardedAd(String amId, String gmId, String configFileName, Long timeoutMs) {
        // gmId is passed twice, in the first and third positions, the same as in createRewardedAd.
        Requests.INSTANCE.enqueue(gmId, amId, gmId, configFileName, timeoutMs);
    }

    @SuppressLint("RestrictedApi")
    public final boolean isAdReady() {
        // Passes null to check. Only the READY result counts as ready.
        return ReadinessChecker.check(null) == ReadinessChecker.Result.READY;
    }

    public final Cancelable createRewardedAd(
            String amId,
            String gmId,
            String configFileName,
            Long timeoutMs,
            Function0<Unit> onStart,
            Function0<Unit> onReady,
            Function0<Unit> onDismiss,
            Function0<Unit> onLoad) {
        // onLoad is handed to send twice: inside the ReadyFunction and again as the final
        // argument.
        return Requests.INSTANCE.send(
                gmId,
                amId,
                gmId,
                configFileName,
                timeoutMs,
                true,
                new ReadyFunction(onStart, onDismiss, onLoad, onReady),
                onLoad);
    }
}
