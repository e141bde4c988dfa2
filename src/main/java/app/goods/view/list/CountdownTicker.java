/*
 * Runs a coroutine that counts a shared millisecond total down past zero, rewriting a view
 * holder's minute, second and hundredth text views every 10 ms. The adapter's bindCountdown puts
 * the time left in a Ref.LongRef and launches this lambda. create and invoke make a fresh instance
 * per start, and invokeSuspend does the work, leaving at each delay and re-entering when it ends.
 */
package app.goods.view.list;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import app.camera.wallpaper.LookupHelper;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CountdownTicker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   /**
    * Resume point: 0 on the first run, 1 after delay has suspended; any other value makes
    * invokeSuspend throw.
    */
   public int label;
   /**
    * A shared mutable box, so the decrement made on resume carries across suspensions and into
    * copies made by create.
    */
   public final Ref.LongRef remaining;
   public final long minuteMs;
   public final long secondMs;
   public final GoodsAdapter.GoodsViewHolder holder;

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         break;
      case 1:
         ResultKt.throwOnFailure(result);
         // A resumed run skipped the decrement at the bottom of the loop, so it is applied here
         // before the next display.
         this.remaining.element -= 10L;
         break;
      default:
         throw new IllegalStateException(LookupHelper.lookup("AgtVOU0VBRlyHwQZTDgIRkpbMAsOGFx1SggETzoGBE0ZIgQVAhk2AhMFTCEEDw8="));
      }

      // counts down in 10 ms steps, showing minutes, seconds and hundredths with a leading zero below 10
      while(true) {
         long millis = this.remaining.element;
         // Zero itself is still shown; the loop only ends one tick later, when the value reaches
         // -10.
         if (millis < 0L) {
            return Unit.INSTANCE;
         }

         // Example with minuteMs 60000 and secondMs 1000: 125430 ms gives minutes 2, seconds
         // (125430 - 120000) / 1000 = 5 and hundredths (125430 - 125000) / 10 = 43.
         long minutes = millis / this.minuteMs;
         long seconds = (millis - minutes * this.minuteMs) / this.secondMs;
         long centis = (millis - (minutes * this.minuteMs + seconds * this.secondMs)) / 10L;
         if (minutes < 10L) {
            GoodsAdapter.GoodsViewHolder.accessMinuteView(this.holder).setText(Intrinsics.stringPlus(LookupHelper.lookup("UQ=="), Boxing.boxLong(minutes)));
         } else {
            GoodsAdapter.GoodsViewHolder.accessMinuteView(this.holder).setText(String.valueOf(minutes));
         }

         if (seconds < 10L) {
            GoodsAdapter.GoodsViewHolder.accessSecondView(this.holder).setText(Intrinsics.stringPlus(LookupHelper.lookup("UQ=="), Boxing.boxLong(seconds)));
         } else {
            GoodsAdapter.GoodsViewHolder.accessSecondView(this.holder).setText(String.valueOf(seconds));
         }

         if (centis < 10L) {
            GoodsAdapter.GoodsViewHolder.accessCentiView(this.holder).setText(Intrinsics.stringPlus(LookupHelper.lookup("UQ=="), Boxing.boxLong(centis)));
         } else {
            GoodsAdapter.GoodsViewHolder.accessCentiView(this.holder).setText(String.valueOf(centis));
         }

         // Set before delay so that, if delay suspends, the next invokeSuspend call enters case 1.
         this.label = 1;
         // On suspension the method returns and is re-entered later; if delay completes at once,
         // the decrement below runs inline instead.
         if (DelayKt.delay(10L, this) == suspended) {
            return suspended;
         }

         this.remaining.element -= 10L;
      }
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The copy shares the same LongRef and holder, so every copy counts down a single value.
      Continuation ticker = new CountdownTicker(this.remaining, this.minuteMs, this.secondMs, this.holder, (Continuation)completion);
      return ticker;
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((CountdownTicker)(Object)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public CountdownTicker(Ref.LongRef remaining, long minuteMs, long secondMs, GoodsAdapter.GoodsViewHolder holder, Continuation<? super CountdownTicker> completion) {
      super(2, (Continuation)completion);
      this.remaining = remaining;
      this.minuteMs = minuteMs;
      this.secondMs = secondMs;
      this.holder = holder;
   }
}
