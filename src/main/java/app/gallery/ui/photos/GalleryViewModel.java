package app.gallery.ui.photos;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import u30b7u30ecu30fcu30e7u30f3u30fcu30fc.u30a4u30f3u30ecu30ecu30f3.u30b7u30d4u30e7u30f3_2;
import u30b7u30ecu30fcu30e7u30f3u30fcu30fc.u30a4u30f3u30ecu30ecu30f3.u30d4u30b9u30e7;
import u30b7u30ecu30fcu30e7u30f3u30fcu30fc.u30a4u30f3u30ecu30ecu30f3.u30d4u30f3u30a4u30e7u30b9u30e7u30ec_2;
import u30b7u30ecu30fcu30e7u30f3u30fcu30fc.u30a4u30f3u30ecu30ecu30f3.u30f3u30fcu30d4u30e7u30d4;

import app.gallery.wallpaper.StringDecoder2;
import app.goods.view.StartupInitializer;

import u30ecu30e7u30d4u30e7u30f3u30f3.u30d4u30a4u30fcu30fcu30b7_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30ecu30b9u30f3u30a4u30b9.u30f3u30f3u30ecu30b7.u30d4u30a4u30b9u30d4_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30a4_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30e7u30e7u30ecu30b7.u30b7u30b9u30b9u30f3u30f3u30b7_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30e7u30e7u30ecu30b7.u30d4u30a4u30fcu30fcu30b7.u30a4u30f3u30ecu30ecu30f3.u30a4u30f3;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30e7u30e7u30ecu30b7.u30d4u30a4u30fcu30fcu30b7.u30a4u30f3u30ecu30ecu30f3.u30d4u30ecu30f3u30f3_2;
import u30ecu30e7u30d4u30e7u30f3u30f3.u30f3u30e7u30e7u30ecu30b7.u30fcu30b9u30d4.u30f3u30f3u30ecu30b7;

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
        u30d4u30f3u30a4u30e7u30b9u30e7u30ec_2.イン(u30d4u30b9u30e7.シススンンシ, u30f3u30fcu30d4u30e7u30d4.インレレン(), null, new RefreshBlock(context, null), 2, null);
    }

    // Publishes 2 when the startup check passes for the context, otherwise 1.
    final class RefreshBlock extends u30d4u30ecu30f3u30f3_2 implements u30d4u30a4u30b9u30d4_2<u30b7u30d4u30e7u30f3_2, u30b7u30b9u30b9u30f3u30f3u30b7_2<? super u30f3u30a4_2>, Object> {
        public int label;
        final Context context;

        RefreshBlock(final Context context, final u30b7u30b9u30b9u30f3u30f3u30b7_2 complete) {
            super(2, complete);
            this.context = context;
        }

        @Override
        public final Object invokeSuspend(final Object resultValue) {
            u30f3u30f3u30ecu30b7.ンンレシ();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder2.lookup(""));
            }
            u30d4u30a4u30fcu30fcu30b7_2.イン(resultValue);
            if (StartupInitializer.HOLDER.isReady(this.context)) {
                GalleryViewModel.this.publishResult(2);
            } else {
                GalleryViewModel.this.publishResult(1);
            }
            return u30f3u30a4_2.インレレン;
        }

        @Override
        public final u30b7u30b9u30b9u30f3u30f3u30b7_2<u30f3u30a4_2> create(final Object obj, final u30b7u30b9u30b9u30f3u30f3u30b7_2<?> completion) {
            return (u30b7u30b9u30b9u30f3u30f3u30b7_2<u30f3u30a4_2>) (u30b7u30b9u30b9u30f3u30f3u30b7_2) new RefreshBlock(this.context, (u30b7u30b9u30b9u30f3u30f3u30b7_2) completion);
        }

        @Override
        public final Object invoke(final u30b7u30d4u30e7u30f3_2 coroutineScope, final u30b7u30b9u30b9u30f3u30f3u30b7_2<? super u30f3u30a4_2> obj) {
            return ((RefreshBlock) (Object) this.create(coroutineScope, obj)).invokeSuspend(u30f3u30a4_2.インレレン);
        }
    }

    public void publishResult(final int value) {
        u30d4u30f3u30a4u30e7u30b9u30e7u30ec_2.イン(u30d4u30b9u30e7.シススンンシ, u30f3u30fcu30d4u30e7u30d4.ンンレシ(), null, new PublishResultBlock(value, null), 2, null);
    }

    final class PublishResultBlock extends u30d4u30ecu30f3u30f3_2 implements u30d4u30a4u30b9u30d4_2<u30b7u30d4u30e7u30f3_2, u30b7u30b9u30b9u30f3u30f3u30b7_2<?          super u30f3u30a4_2>, Object> {
        public int label;
        final int value;

        PublishResultBlock(final int n, final u30b7u30b9u30b9u30f3u30f3u30b7_2 complete) {
            super(2 , complete);
            this.value = n;
        }

        @Override
        public final Object invokeSuspend(final Object resultValue) {
            u30f3u30f3u30ecu30b7.ンンレシ();
            if (this.label != 0) {
                throw new IllegalStateException(StringDecoder2.lookup(""));
            }
            u30d4u30a4u30fcu30fcu30b7_2.イン(resultValue);
            GalleryViewModel.this.getResult().setValue(u30a4u30f3.イン(value));
            return u30f3u30a4_2.インレレン;
        }

        @Override
        public final u30b7u30b9u30b9u30f3u30f3u30b7_2<u30f3u30a4_2> create(final Object obj, final u30b7u30b9u30b9u30f3u30f3u30b7_2<?> completion) {
            return (u30b7u30b9u30b9u30f3u30f3u30b7_2<u30f3u30a4_2>) (u30b7u30b9u30b9u30f3u30f3u30b7_2) new PublishResultBlock(value, (u30b7u30b9u30b9u30f3u30f3u30b7_2) completion);
        }

        @Override
        public final Object invoke(final u30b7u30d4u30e7u30f3_2 coroutineScope, final u30b7u30b9u30b9u30f3u30f3u30b7_2<?          super u30f3u30a4_2> obj) {
            return ((PublishResultBlock) (Object) this.create(coroutineScope, obj)).invokeSuspend(u30f3u30a4_2.インレレン);
        }
    }
}
