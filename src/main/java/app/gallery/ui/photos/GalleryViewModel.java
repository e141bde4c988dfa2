package app.gallery.ui.photos;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.gallery.wallpaper.StringDecoder2;
import app.goods.view.StartupInitializer;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class GalleryViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Integer> result = new MutableLiveData<>();

    public GalleryViewModel() {
        StringDecoder2.lookup("");
    }

    public MutableLiveData<Integer> getResult() {
        return result;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void refresh(final Context context) {
        // 2 marks the start mode argument as left at its default
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshBlock(context, null));
    }

    // Publishes 2 when the startup check passes for the context, otherwise 1.
    final class RefreshBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public int label;
        final Context context;

        RefreshBlock(final Context context, final Continuation complete) {
            super(2, complete);
            this.context = context;
        }

        @Override
        public final Object invokeSuspend(final Object resultValue) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder2.lookup(""));
            }
            ResultKt.throwOnFailure(resultValue);
            if (StartupInitializer.HOLDER.isReady(this.context)) {
                GalleryViewModel.this.publishResult(2);
            } else {
                GalleryViewModel.this.publishResult(1);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new RefreshBlock(this.context, (Continuation) completion);
        }

        @Override
        public final Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> obj) {
            return ((RefreshBlock) (Object) this.create(coroutineScope, obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public void publishResult(final int value) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PublishResultBlock(value, null));
    }

    final class PublishResultBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<?          super Unit>, Object> {
        public int label;
        final int value;

        PublishResultBlock(final int n, final Continuation complete) {
            super(2 , complete);
            this.value = n;
        }

        @Override
        public final Object invokeSuspend(final Object resultValue) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder2.lookup(""));
            }
            ResultKt.throwOnFailure(resultValue);
            GalleryViewModel.this.getResult().setValue(Boxing.boxInt(value));
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(final Object obj, final Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PublishResultBlock(value, (Continuation) completion);
        }

        @Override
        public final Object invoke(final CoroutineScope coroutineScope, final Continuation<?          super Unit> obj) {
            return ((PublishResultBlock) (Object) this.create(coroutineScope, obj)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
