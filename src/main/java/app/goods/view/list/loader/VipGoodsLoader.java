/*
 * Loads VIP goods groups off the main thread and passes them to a purchase manager and its view as
 * a coroutine body driven by the `label` state. On the first run it checks connectivity. When
 * offline it shows a toast, hides loading and stops. When online it suspends while
 * `VipGoodsFetchTask` runs on the IO dispatcher. On resume it wraps the list in a success
 * `IAPResult` for the manager's callback, then shows the first group's goods or hides loading. Any
 * exception also hides loading.
 */
package app.goods.view.list.loader;

import android.content.Context;

import ui.loading.widget.overlay.AppContext;
import app.http.core.ApiException;
import app.media.store.cache.ScreenUtils;
import app.camera.wallpaper.LookupHelper;
import app.pay.callback.PayView;
import app.install.dialog.ToastUtils;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.VipGoods;
import com.data.VipGoodsGroup;

import app.core.internal.AppUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class VipGoodsLoader extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Set to 1 before suspending, so the next `invokeSuspend` call takes the resume branch instead
     * of starting over.
     */
    public int label;
    public final Context context;
    public final VipPurchaseManager view;
    public final boolean forceRefresh;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public VipGoodsLoader(Context context, VipPurchaseManager view, boolean forceRefresh,
            Continuation<? super VipGoodsLoader> continuation) {
        // Arity 2 matches the `Function2` shape of coroutine scope plus continuation.
        super(2, (Continuation) continuation);
        this.context = context;
        this.view = view;
        this.forceRefresh = forceRefresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // label 0: first run, label 1: resumed after the goods were fetched
        if (label != 0 && label != 1) {
            throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
        }
        if (label == 0) {
            // On the first run `result` is the `Unit` passed by `invoke`, and this rethrows only
            // if it wraps a failure.
            ResultKt.throwOnFailure(result);
        }
        try {
            if (label == 0) {
                // The offline path returns while `label` is still 0, so no fetch runs and the
                // result callback is never called.
                if (!ScreenUtils.isNetworkConnected(context)) {
                    // 检查网络
                    ToastUtils.showToast(context, AppUtils.getContext().getString(2131887178));
                    AppContext contextProvider = view.getContextProvider();
                    if (contextProvider instanceof PayView)
                        ((PayView) contextProvider).hideLoading();
                    return Unit.INSTANCE;
                }
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                VipGoodsFetchTask task = new VipGoodsFetchTask(forceRefresh, null);
                // Must be set before `withContext`, because a suspended call resumes by
                // re-entering `invokeSuspend`.
                label = 1;
                result = BuildersKt.withContext(dispatcher, task, this);
                // Without suspension, `result` already holds the list and execution falls through
                // to the shared code below.
                if (result == suspended) {
                    return suspended;
                }
            } else {
                // A failed fetch arrives here wrapped, and rethrowing sends it to the catch
                // blocks.
                ResultKt.throwOnFailure(result);
            }
            // Unchecked cast that relies on the fetch task returning a list of groups; a wrong
            // type would land in the generic catch.
            List<VipGoodsGroup> data = (List<VipGoodsGroup>) result;

            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put(LookupHelper.lookup("DQNKIQ=="), data);
            IAPResult iapResult = IAPResult.success(resultMap);

            // The callback gets the full list even when it is empty, and it gets it before the
            // view is updated.
            IAPCommonApi.IAPCallback callback = view.getResultCallback();
            if (callback != null) {
                callback.onResult(iapResult);
            }

            // Only the first group is checked, so groups `[A with 0 goods, B with 3]` lead to
            // hiding loading, not showing B.
            if (!data.isEmpty() && !data.get(0).getGoods().isEmpty()) {//不为空
                List<VipGoods> goodsList = data.get(0).getGoods();
                VipPurchaseManager.access$setGoodsList(view, goodsList);
                AppContext contextProvider = view.getContextProvider();
                if (contextProvider instanceof PayView)
                    ((PayView) contextProvider).showGoods(goodsList);
            } else {
                AppContext contextProvider = view.getContextProvider();
                if (contextProvider instanceof PayView)
                    ((PayView) contextProvider).hideLoading();
            }
            return Unit.INSTANCE;
        } catch (ApiException e) {
            // Neither catch path calls the result callback; both only hide loading.
            AppContext contextProvider = view.getContextProvider();
            if (contextProvider instanceof PayView)
                ((PayView) contextProvider).hideLoading();
        } catch (Exception e) {
            AppContext contextProvider = view.getContextProvider();
            if (contextProvider instanceof PayView)
                ((PayView) contextProvider).hideLoading();
        }

        return Unit.INSTANCE;

    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh instance with `label` 0 and the same captured context, manager
        // and refresh flag.
        return (Continuation<Unit>) (Continuation) new VipGoodsLoader(context, view, forceRefresh,
                (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Starts the state machine with `Unit` as the initial resume value.
        return ((VipGoodsLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
