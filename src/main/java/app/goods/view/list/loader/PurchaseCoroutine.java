package app.goods.view.list.loader;

import android.app.Activity;
import android.content.Context;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.http.core.ApiException;
import app.media.store.cache.ScreenUtils;
import app.install.dialog.ToastUtils;
import app.goods.util.StringDecoder;
import app.pay.callback.PayView;
import ui.loading.widget.overlay.AppContext;
import app.share.launcher.PayLauncher;
import app.share.pay.AlipayHandler;
import app.share.pay.BadgeModel;
import app.core.internal.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PurchaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final Context context;
   public final IAPCommonApi.IAPCallback callback;
   public final VipPurchaseManager facing;
   public final int payType;
   public final boolean silent;
   public final String productId;
   public final String extraInfo;
   public final boolean showPayDialog;

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      int state = this.label;
      if (state != 0 && state != 1) {
         throw new IllegalStateException(StringDecoder.decode(""));
      }

      if (state == 0) {
         ResultKt.throwOnFailure($result);
      }

      try {
         Object data;
         if (state == 1) {
            ResultKt.throwOnFailure($result);
            data = $result;
         } else {
            if (!ScreenUtils.isNetworkAvailable(this.context)) {
               ToastUtils.showToastAsync(this.context, AppUtils.getContext().getString(2131887178));
               IAPCommonApi.IAPCallback resultCallback = this.callback;
               if (resultCallback != null) {
                  resultCallback.onResult(IAPResult.fail(this.context.getString(2131887178)));
               }

               return Unit.INSTANCE;
            }

            VipPurchaseManager.setCurrentPayType(this.facing, 0);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            PurchaseSuspendLambda request = new PurchaseSuspendLambda(this.productId, this.payType, this.silent, this.extraInfo, null);
            this.label = 1;
            data = BuildersKt.withContext(dispatcher, request, this);
            if (data == suspended) {
               return suspended;
            }
         }

         String order = (String) data;
         if (order != null && order.length() != 0) {
            // Pay type 43 outside silent mode goes through the order payment
            if (this.payType == 43 && !this.silent) {
               AlipayHandler.INSTANCE.payWithOrder(this.context, new BadgeModel(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), order, null, null, null, null, null, null, 1008, null), new PayOrderCallback(this.callback, this.context, this.facing));
               return Unit.INSTANCE;
            }

            Context payContext = this.context;
            Activity activity;
            if (payContext instanceof Activity) {
               activity = (Activity) payContext;
            } else {
               activity = null;
            }

            if (activity == null) {
               AppContext provider = this.facing.getContextProvider();
               PayView payView = null;
               if (provider instanceof PayView) {
                  payView = (PayView) provider;
               }

               if (payView != null) {
                  payView.dismiss();
               }

               IAPCommonApi.IAPCallback resultCallback = this.callback;
               if (resultCallback != null) {
                  resultCallback.onResult(IAPResult.fail(StringDecoder.decode("")));
               }

               return Unit.INSTANCE;
            }

            PayLauncher.INSTANCE.startPay(activity, order, new PaySuccessTask(this.showPayDialog, this.context, this.productId, this.facing, this.callback), new PurchaseResultHandler(this.facing, this.callback), new PayErrorTask(this.facing, this.callback, this.context));
            return Unit.INSTANCE;
         }

         ToastUtils.showToastAsync(this.context, AppUtils.getContext().getString(2131887178));
         IAPCommonApi.IAPCallback resultCallback = this.callback;
         if (resultCallback != null) {
            resultCallback.onResult(IAPResult.fail(this.context.getString(2131887178)));
         }

         AppContext provider = this.facing.getContextProvider();
         PayView payView = null;
         if (provider instanceof PayView) {
            payView = (PayView) provider;
         }

         if (payView != null) {
            payView.dismiss();
         }

         return Unit.INSTANCE;
      } catch (ApiException apiException) {
         if (apiException.getCode() == this.facing.getExpectedCode()) {
            ToastUtils.showToastAsync(this.context, AppUtils.getContext().getString(2131887177));
            VipPurchaseManager.queryCallback(this.facing, true);
         } else {
            ToastUtils.showToastAsync(this.context, AppUtils.getContext().getString(2131887178));
            IAPCommonApi.IAPCallback resultCallback = this.callback;
            if (resultCallback != null) {
               resultCallback.onResult(IAPResult.fail(this.context.getString(2131887178)));
            }

            AppContext provider = this.facing.getContextProvider();
            PayView payView = null;
            if (provider instanceof PayView) {
               payView = (PayView) provider;
            }

            if (payView != null) {
               payView.dismiss();
            }
         }
      } catch (Exception exception) {
         ToastUtils.showToastAsync(this.context, AppUtils.getContext().getString(2131887178));
         IAPCommonApi.IAPCallback resultCallback = this.callback;
         if (resultCallback != null) {
            resultCallback.onResult(IAPResult.fail(this.context.getString(2131887178)));
         }

         AppContext provider = this.facing.getContextProvider();
         PayView payView = null;
         if (provider instanceof PayView) {
            payView = (PayView) provider;
         }

         if (payView != null) {
            payView.dismiss();
         }
      }

      return Unit.INSTANCE;
   }

   public PurchaseCoroutine(Context context, IAPCommonApi.IAPCallback callback, VipPurchaseManager facing, int payType, boolean silent, String productId, String extraInfo, boolean showPayDialog, Continuation<? super PurchaseCoroutine> completion) {
      super(2, (Continuation) completion);
      this.context = context;
      this.callback = callback;
      this.facing = facing;
      this.payType = payType;
      this.silent = silent;
      this.productId = productId;
      this.extraInfo = extraInfo;
      this.showPayDialog = showPayDialog;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new PurchaseCoroutine(this.context, this.callback, this.facing, this.payType, this.silent, this.productId, this.extraInfo, this.showPayDialog, (Continuation) completion);
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((PurchaseCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }
}
