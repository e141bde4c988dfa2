package app.tinker.patch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.internal.AppUtils;
import app.tinker.patch.PatchController;
import app.tinker.patch.PatchSwitch;
import lib.Facing.codec.StringDecoder2;

@SuppressLint("LongLogTag")
public final class IdleStateReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
	public static IdleStateReceiver instance = new IdleStateReceiver();
	public static void registerBroadcastReceivers() {
		if(AppUtils.isAppForeground()) {
			IntentFilter intentFilter = new IntentFilter(StringDecoder2.lookup(
				""));
			registerAppLocalReceiver(AppUtils.getContext(), intentFilter);
		}

		IntentFilter intentFilter = new IntentFilter(StringDecoder2.lookup(
			""));
		registerAppLocalReceiver(AppUtils.getContext(), intentFilter);
	}
	private static void registerAppLocalReceiver(Context context, IntentFilter intentFilter) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(IdleStateReceiver.instance, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(IdleStateReceiver.instance, intentFilter);
		}
	}
	public final class IdleCheckHandler extends Handler {
		public IdleCheckHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(@NonNull Message msg) {
			// Skipped while any activity is started
			if(IdleStateReceiver.getStartedCount(IdleStateReceiver.this) > 0) return;
			sendDelayedCheckIntent();
		}
	}
	public static void setupHandlerAndRegister() {
		final IdleStateReceiver instance = IdleStateReceiver.instance;
		final HandlerThread handlerThread = new HandlerThread(StringDecoder2.lookup(""));
		handlerThread.start();
		instance.handler = instance.new IdleCheckHandler(handlerThread.getLooper());

		IntentFilter intentFilter = new IntentFilter(StringDecoder2.lookup(
			""));
		intentFilter.addAction(StringDecoder2.lookup(
			""));
		AppUtils.getContext().registerReceiver(IdleStateReceiver.instance, intentFilter);
	}
	public static void sendPatchCheckIntent() {
		Context context = AppUtils.getContext();
		Intent intent = new Intent(StringDecoder2.lookup(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	public static void sendDelayedCheckIntent() {
		Context context = AppUtils.getContext();
		Intent intent = new Intent(StringDecoder2.lookup(""));
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
	public static void registerLifecycleCallbacks() {
		final Application application = AppUtils.getApplication();
		if(application != null) application.registerActivityLifecycleCallbacks(IdleStateReceiver.instance);
	}



	public Runnable checkRunnable = new Runnable() {
		@Override
		public final void run() {
			TinkerHelper.killCurrentProcess();
		}
	};



	public transient int startedCount;
	public int stopCount;
	public Handler handler;
	public boolean patchPending;



	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent==null)return;
		String action = intent.getAction();

		if (StringDecoder2.lookup("").equals(action)) {
			patchPending = true;
			scheduleDelayedCheck();
		} else if (StringDecoder2.lookup("").equals(action)) {
			patchPending = true;
			if(startedCount <= 0){
				new Thread(checkRunnable).start();
			}
		} else{
			PatchController.getInstance().triggerPatch();
		}
	}

	public static int getStartedCount(IdleStateReceiver receiver) {
		return receiver.startedCount;
	}

	@Override
	public final void onActivityStarted(@NonNull Activity activity) {
		startedCount ++;
	}

	@Override
	public final void onActivityStopped(@NonNull Activity activity) {
		startedCount = Math.max(--startedCount, 0);
		stopCount ++;

		if(!PatchSwitch.isEnabled()) return;
		if(stopCount % 10 == 0) {
			PatchController.getInstance().triggerPatch();
		}
		if(!AppUtils.isAppForeground()) return;
		scheduleDelayedCheck();
	}

	public final void scheduleDelayedCheck() {
		if(!patchPending) return;
		if(startedCount > 0) return;
		if(handler != null) {
			handler.removeMessages(16);
			handler.sendEmptyMessageDelayed(16, 60 * 1000);
		}
	}

	@Override
	public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

	@Override
	public final void onActivityResumed(@NonNull Activity activity) {}

	@Override
	public final void onActivityPaused(@NonNull Activity activity) {}

	@Override
	public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

	@Override
	public final void onActivityDestroyed(@NonNull Activity activity) {}
}
