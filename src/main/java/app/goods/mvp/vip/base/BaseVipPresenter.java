package app.goods.mvp.vip.base;

import app.goods.mvp.vip.IVipView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import ui.loading.widget.overlay.AppContext;

/**
 * Base of the VIP page presenters: holds the attached view and runs coroutines on the main thread
 * until released.
 */
public abstract class BaseVipPresenter {

    private IVipView view;
    /**
     * MainScope runs on the main thread under a SupervisorJob, so one failing child does not
     * cancel the others.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public void attachView(IVipView view) {
        this.view = view;
    }

    public IVipView getView() {
        return view;
    }

    /** The attached view when it also provides a context the pay views know. */
    public AppContext getContextProvider() {
        // Null when no view is attached or when the view is not an AppContext.
        return view instanceof AppContext ? (AppContext) view : null;
    }

    public Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /**
     * The scope is cancelled before the view is dropped. Jobs launched after release start out
     * cancelled.
     */
    public void release() {
        CoroutineScopeKt.cancel(scope, null);
        view = null;
    }
}
