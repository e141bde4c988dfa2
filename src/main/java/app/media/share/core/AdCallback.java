package app.media.share.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import app.camera.wallpaper.LookupHelper;
import app.media.share.core.api.Uploader;
import common.base.Lifecycle2;
import common.base.SingletonHolder;
import app.callback.ApiCallbackAdapter;
import app.prefs2.PrefsStore;
import common.settings.Prefs;
import app.core.internal.AppUtils;
import app.util2.PackageUtils;
import app.util2.RolloutBucket2;

public class AdCallback {
	
	public static final SingletonHolder<AdCallback> HOLDER = new SingletonHolder<AdCallback>() {
		@Override
		public AdCallback newInstance() {
			return new AdCallback();
		}
	};
	
	public static AdCallback getInstance() {
		return HOLDER.get();
	}
	
	public Context context;
	
	public boolean reported = false;

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if (LookupHelper.lookup("").equals(action)) {
				if (!reported) {
					checkReport();
				}
			}
		}
	};
	
	public final void checkReport() {
        if (TextUtils.isEmpty(AppUtils.getAppKey())) {
        	return;
        }
        if (reported) {
        	return;
        }
		String uid = Prefs.getString(context, LookupHelper.lookup(""));
		String saved = Prefs.getString(context, LookupHelper.lookup(""));
		if (!TextUtils.isEmpty(saved)) {
			int sv = Integer.parseInt(saved);
			if (AppUtils.getVersionCode() != sv) {
				// version changed: back up the uid, then clear the stored uid and timestamp
				String encUid = uid;
				PrefsStore.saveSecret(encUid);
				Prefs.putString(LookupHelper.lookup(""), "");
				Prefs.putString(LookupHelper.lookup(""), "");
				uid = "";
			}
		}
		if (!TextUtils.isEmpty(uid)) {
			// check time
			if (shouldReport()) {
				uploadReport(uid);
			}
			return;
		}
		
		if (!shouldReport()) {
			return;
		}
		// fall back to the backed-up uid
		String encUid = PrefsStore.loadSecret();
		if (TextUtils.isEmpty(encUid)) {
			return;
		}
		uploadReport(encUid);
	}
	
	public final boolean shouldReport() {
		long now = System.currentTimeMillis();
		boolean maybe = false;
		String time = Prefs.getString(context, LookupHelper.lookup(""));
		if (time == null) {
			maybe = false;
		} else {
			long last = 0;
			try {
				last = Long.parseLong(time);
			} catch (NumberFormatException exp) {
			}
			int hours = AdDelegate.getIntervalHours();
			if (now < last || (now - last > hours * 60 * 60 * 1000)) {
				maybe = true;
			}
		}
		return maybe;
	}


	public void uploadReport(final String uid) {
		if (context == null || TextUtils.isEmpty(uid)) {
			return;
		}
		if (TextUtils.isEmpty(AppUtils.getAppKey())) {
			return;
		}
		BackgroundExecutor.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				// first save throttle info
				Prefs.putString(LookupHelper.lookup(""), "" + System.currentTimeMillis());
				Uploader.upload(context, AppUtils.getAppKey(), uid, new ApiCallbackAdapter(context) {
					@Override
					public void onFailure(Exception exp) {
						reported = false;
						logInstallEvent();
					}

					@Override
					public void onData(int code, String message, JSONObject data, Bundle extra) {
						if (code == 0) {
							// clear backup
							PrefsStore.saveSecret("");
							Prefs.putString(LookupHelper.lookup(""), uid);
							Prefs.putString(LookupHelper.lookup(""), "" + PackageUtils.getVersionCode(getContext()));
							reported = true;
							if (RolloutBucket2.isInRollout(context, 1)) {
								Bundle bundle = new Bundle();
								bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
								bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
								bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
								bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));

								Analytics.getEventListener().onEvent(67244405, bundle);
							}
						} else {
							reported = false;
							logInstallEvent();
						}
					}
				});
			}
		});
	}

	public final void logInstallEvent() {
		if (RolloutBucket2.isInRollout(context, 1)) {
			Bundle bundle = new Bundle();
			bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
			bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
			bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
			bundle.putString(LookupHelper.lookup(""), LookupHelper.lookup(""));
			Analytics.getEventListener().onEvent(67244405, bundle);
		}
	}

	public void init() {
		context = AppUtils.getContext();
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(LookupHelper.lookup(""));
			try {
				context.registerReceiver(receiver, filter);
			} catch (Exception exp) {
			}
		}
		BackgroundExecutor.getExecutor().submit(new Runnable() {
			@Override
			public void run() {
				Lifecycle2.start();
				checkReport();
			}
		});
	}

}
