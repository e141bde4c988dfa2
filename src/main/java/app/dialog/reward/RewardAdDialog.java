package app.dialog.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Arrays;

import app.camera.wallpaper.ViewIds;
import app.camera.wallpaper.LookupHelper;
import app.install.dialog.AdAvailability;
import app.install.dialog.ScreenKind;
import app.image.core.ui.BaseDialog;
import app.ai.model.DialogConfig;
import ads.reward.loader.RewardAdConfig;
import ads.reward.loader.RewardedAdLoader;
import app.core.stats.report.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class RewardAdDialog extends BaseDialog {
   public final StringBuilder tagBuilder;
   public int leftTimes;
   public String message;
   public DialogConfig config;
   public Function0<Unit> vipCallback;
   public Function0<Unit> adCallback;
   public Function0<Unit> shareCallback;
   public Function0<Unit> continueCallback;
   public Function0<Unit> dismissCallback;
   public Handler countdownHandler;
   public long adStartTime;
   public boolean adPending;
   public final int countdownMessageWhat = 1001;

   @Override
   public void setCancelable(boolean cancelable) {
      super.setCancelable(cancelable);
   }

    public RewardAdDialog(Context context, String message) {
        super(context);
      this.message = message;
      // dialog layout resource
      this.setContentView(2131559182);
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.tagBuilder = new StringBuilder();
   }

   public static final void onContinueClick(RewardAdDialog dialog, View view) {
      dialog.trackEvent(LookupHelper.lookup(""));
      dialog.dismiss();
      Function0<Unit> callback = dialog.continueCallback;
      if (callback != null) {
         callback.invoke();
      }
   }

   public static final void access$refreshCountdown(RewardAdDialog dialog) {
      dialog.refreshCountdown();
   }

   public static final void onAdClick(RewardAdDialog dialog, View view) {
      if (!AdAvailability.isAllowed()) {
         return;
      }
      dialog.trackEvent(LookupHelper.lookup(""));
      Function0<Unit> callback = dialog.adCallback;
      if (callback != null) {
         callback.invoke();
      }
   }

   public static final void onVipClick(RewardAdDialog dialog, View view) {
      dialog.trackEvent(LookupHelper.lookup(""));
      dialog.dismiss();
      Function0<Unit> callback = dialog.vipCallback;
      if (callback != null) {
         callback.invoke();
      }
   }

   public static final void onDialogDismiss(RewardAdDialog dialog, DialogInterface dialogInterface) {
      Function0<Unit> callback = dialog.dismissCallback;
      if (callback != null) {
         callback.invoke();
      }
      dialog.cancelCountdown();
   }

   public static final void onCloseClick(RewardAdDialog dialog, View view) {
      dialog.trackEvent(LookupHelper.lookup(""));
      dialog.dismiss();
   }

   public static final void onShareClick(RewardAdDialog dialog, View view) {
      dialog.trackEvent(LookupHelper.lookup(""));
      Function0<Unit> callback = dialog.shareCallback;
      if (callback != null) {
         callback.invoke();
      }
   }

   public static final int access$getCountdownMessageWhat$p(RewardAdDialog dialog) {
      return dialog.countdownMessageWhat;
   }

   @Override
   public void show() {
      super.show();
      this.updateViews();
   }

   public final void updateViews() {
      DialogConfig config = this.config;
      if (config != null) {
         CharSequence title = config.getTitle();
         if (title.length() > 0) {
            ((TextView)this.findViewById(ViewIds.tv_title)).setText(config.getTitle());
         }

         CharSequence desc = config.getDesc();
         if (desc.length() > 0) {
            ((TextView)this.findViewById(ViewIds.tv_dialog_des)).setText(config.getDesc());
            ((TextView)this.findViewById(ViewIds.tv_no_left_times_des)).setText(config.getDesc());
         }

         this.setLeftTimes(config.getLeftTimes());
         if (this.getLeftTimes() >= 1) {
            ((TextView)this.findViewById(ViewIds.tv_left_times)).setText(String.valueOf(this.getLeftTimes()));
            ((LinearLayout)this.findViewById(ViewIds.ll_layout_left_time_des)).setVisibility(View.VISIBLE);
            ((TextView)this.findViewById(ViewIds.tv_no_left_times_des)).setVisibility(View.GONE);
            ((TextView)this.findViewById(ViewIds.tv_dialog_des)).setVisibility(View.VISIBLE);
         } else {
            ((LinearLayout)this.findViewById(ViewIds.ll_layout_left_time_des)).setVisibility(View.GONE);
            ((TextView)this.findViewById(ViewIds.tv_no_left_times_des)).setVisibility(View.VISIBLE);
            ((TextView)this.findViewById(ViewIds.tv_dialog_des)).setVisibility(View.GONE);
         }

         ((FrameLayout)this.findViewById(ViewIds.fl_unlock_vip)).setVisibility(config.getVipBtn() ? View.VISIBLE : View.GONE);
         if (config.getAdBtn()) {
            this.setAdStartTime(ScreenKind.INSTANCE.getLastAddTime());
            if (System.currentTimeMillis() - this.getAdStartTime() < config.getBtnMinInterval()) {
               ((FrameLayout)this.findViewById(ViewIds.fl_countdown_ad)).setVisibility(View.VISIBLE);
               ((FrameLayout)this.findViewById(ViewIds.fl_ad)).setVisibility(View.GONE);
               this.refreshCountdown();
            } else {
               ((FrameLayout)this.findViewById(ViewIds.fl_countdown_ad)).setVisibility(View.GONE);
               ((FrameLayout)this.findViewById(ViewIds.fl_ad)).setVisibility(View.VISIBLE);
            }

            RewardedAdLoader.loadRewardedAd$default(
               RewardedAdLoader.instance, RewardAdConfig.instance.getRewardAmId(), RewardAdConfig.instance.getRewardGmId(), null, null, 12, null
            );
         } else {
            ((FrameLayout)this.findViewById(ViewIds.fl_ad)).setVisibility(View.GONE);
         }

         if (config.getShareBtn()) {
            this.setAdStartTime(ScreenKind.INSTANCE.getLastAddTime());
            if (System.currentTimeMillis() - this.getAdStartTime() < config.getBtnMinInterval()) {
               ((FrameLayout)this.findViewById(ViewIds.fl_countdown_share)).setVisibility(View.VISIBLE);
               ((FrameLayout)this.findViewById(ViewIds.fl_share)).setVisibility(View.GONE);
               this.refreshCountdown();
            } else {
               ((FrameLayout)this.findViewById(ViewIds.fl_countdown_share)).setVisibility(View.GONE);
               ((FrameLayout)this.findViewById(ViewIds.fl_share)).setVisibility(View.VISIBLE);
            }
         } else {
            ((FrameLayout)this.findViewById(ViewIds.fl_share)).setVisibility(View.GONE);
         }

         ((FrameLayout)this.findViewById(ViewIds.fl_continue)).setVisibility(config.getContinueBtn() ? View.VISIBLE : View.GONE);
         if (((FrameLayout)this.findViewById(ViewIds.fl_unlock_vip)).getVisibility() == View.VISIBLE) {
            this.getTagBuilder().append(LookupHelper.lookup(""));
         }

         if (((FrameLayout)this.findViewById(ViewIds.fl_ad)).getVisibility() == View.VISIBLE
            || ((FrameLayout)this.findViewById(ViewIds.fl_countdown_ad)).getVisibility() == View.VISIBLE) {
            this.getTagBuilder().append(LookupHelper.lookup(""));
         }

         if (((FrameLayout)this.findViewById(ViewIds.fl_share)).getVisibility() == View.VISIBLE
            || ((FrameLayout)this.findViewById(ViewIds.fl_countdown_share)).getVisibility() == View.VISIBLE) {
            this.getTagBuilder().append(LookupHelper.lookup(""));
         }

         if (((FrameLayout)this.findViewById(ViewIds.fl_continue)).getVisibility() == View.VISIBLE) {
            this.getTagBuilder().append(LookupHelper.lookup(""));
         }

         // drop the trailing separator
         if (StringsKt.endsWith(this.getTagBuilder(), LookupHelper.lookup(""), false)) {
            this.getTagBuilder().deleteCharAt(this.getTagBuilder().length() - 1);
         }

         if (((FrameLayout)this.findViewById(ViewIds.fl_countdown_ad)).getVisibility() == View.VISIBLE
            || ((FrameLayout)this.findViewById(ViewIds.fl_countdown_share)).getVisibility() == View.VISIBLE) {
            this.setAdPending(true);
         }

         String tags = this.getTagBuilder().toString();
         String leftTimesText = String.valueOf(this.getLeftTimes());
         String pendingTag = this.isAdPending() ? LookupHelper.lookup("") : "";
         EventTracker.onShowEvent(
            LookupHelper.lookup(""), this.getMessage(), pendingTag, null, null, tags, null, leftTimesText, null, null, null, 1880, null
         );
      }

      ((ImageView)this.findViewById(ViewIds.close_btn)).setOnClickListener(v -> onCloseClick(this, v));
      ((FrameLayout)this.findViewById(ViewIds.fl_continue)).setOnClickListener(v -> onContinueClick(this, v));
      ((FrameLayout)this.findViewById(ViewIds.fl_unlock_vip)).setOnClickListener(v -> onVipClick(this, v));
      ((FrameLayout)this.findViewById(ViewIds.fl_share)).setOnClickListener(v -> onShareClick(this, v));
      ((FrameLayout)this.findViewById(ViewIds.fl_ad)).setOnClickListener(v -> onAdClick(this, v));
      this.setOnDismissListener(dialogInterface -> onDialogDismiss(this, dialogInterface));
   }

   public final String formatTime(long ms) {
      long minutes = ms / (long)1000 / (long)60 % (long)60;
      long seconds = ms / (long)1000 % (long)60;
      DecimalFormat format = new DecimalFormat(LookupHelper.lookup(""));
      return format.format(minutes) + ":" + format.format(seconds) + " ";
   }

   // Re-runs the countdown refresh on the main thread every 500 ms.
   public final void scheduleTick() {
      if (this.countdownHandler == null) {
         this.countdownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
               super.handleMessage(msg);
               if (msg.what == RewardAdDialog.access$getCountdownMessageWhat$p(RewardAdDialog.this)) {
                  RewardAdDialog.access$refreshCountdown(RewardAdDialog.this);
               }
            }
         };
      }

      Handler handler = this.countdownHandler;
      if (handler != null) {
         handler.removeMessages(this.countdownMessageWhat);
         handler.sendEmptyMessageDelayed(this.countdownMessageWhat, 500L);
      }
   }

   public final void cancelCountdown() {
      Handler handler = this.countdownHandler;
      if (handler != null) {
         handler.removeMessages(this.countdownMessageWhat);
      }

      this.countdownHandler = null;
   }

   public final void refreshCountdown() {
      DialogConfig config = this.config;
      if (config != null) {
         if (System.currentTimeMillis() - this.getAdStartTime() < config.getBtnMinInterval()) {
            TextView adCountdownView = (TextView)this.findViewById(ViewIds.tv_countdown_ad);
            if (adCountdownView != null) {
               Context context = this.getContext();
               String adText = String.format(
                  context != null ? context.getString(2131887075) : null,
                  Arrays.copyOf(new Object[]{this.formatTime(this.getAdStartTime() + config.getBtnMinInterval() - System.currentTimeMillis())}, 1)
               );
               adCountdownView.setText(adText);
            }

            TextView shareCountdownView = (TextView)this.findViewById(ViewIds.tv_countdown_share);
            if (shareCountdownView != null) {
               Context context = this.getContext();
               String shareText = String.format(
                  context != null ? context.getString(2131887076) : null,
                  Arrays.copyOf(new Object[]{this.formatTime(this.getAdStartTime() + config.getBtnMinInterval() - System.currentTimeMillis())}, 1)
               );
               shareCountdownView.setText(shareText);
            }

            this.scheduleTick();
         } else {
            if (config.getAdBtn()) {
               FrameLayout countdownAd = (FrameLayout)this.findViewById(ViewIds.fl_countdown_ad);
               if (countdownAd != null) {
                  countdownAd.setVisibility(View.GONE);
               }

               ((FrameLayout)this.findViewById(ViewIds.fl_ad)).setVisibility(View.VISIBLE);
            }

            if (config.getShareBtn()) {
               FrameLayout countdownShare = (FrameLayout)this.findViewById(ViewIds.fl_countdown_share);
               if (countdownShare != null) {
                  countdownShare.setVisibility(View.GONE);
               }

               FrameLayout share = (FrameLayout)this.findViewById(ViewIds.fl_share);
               if (share != null) {
                  share.setVisibility(View.VISIBLE);
               }
            }
         }
      }
   }

   public final void setConfig(DialogConfig config) {
      this.config = config;
   }

   public final void setVipCallback(Function0<Unit> callback) {
      this.vipCallback = callback;
   }

   public final void setAdCallback(Function0<Unit> callback) {
      this.adCallback = callback;
   }

   public final void setShareCallback(Function0<Unit> callback) {
      this.shareCallback = callback;
   }

   public final void setContinueCallback(Function0<Unit> callback) {
      this.continueCallback = callback;
   }

   public final void setDismissCallback(Function0<Unit> callback) {
      this.dismissCallback = callback;
   }

   public final int getLeftTimes() {
      return this.leftTimes;
   }

   public final void setLeftTimes(int leftTimes) {
      this.leftTimes = leftTimes;
   }

   public final StringBuilder getTagBuilder() {
      return this.tagBuilder;
   }

   public final String getMessage() {
      return this.message;
   }

   public final long getAdStartTime() {
      return this.adStartTime;
   }

   public final void setAdStartTime(long adStartTime) {
      this.adStartTime = adStartTime;
   }

   public final boolean isAdPending() {
      return this.adPending;
   }

   public final void setAdPending(boolean adPending) {
      this.adPending = adPending;
   }

   public final void trackEvent(String action) {
      String tags = this.tagBuilder.toString();
      String leftTimesText = String.valueOf(this.leftTimes);
      String pendingTag = this.adPending ? LookupHelper.lookup("") : "";
      EventTracker.onClickEvent(LookupHelper.lookup(""), this.message, null, pendingTag, null, null, tags, null, null, null, leftTimesText, null, null, null, null, action, null, 97204, null);
   }
}
