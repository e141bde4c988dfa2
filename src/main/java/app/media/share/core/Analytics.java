package app.media.share.core;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.wallpaper.LookupHelper;
import app.media.share.core.api.ShareListener;
import app.core.internal.AppUtils;

public class Analytics {
	public static AtomicBoolean initialized = new AtomicBoolean(false);

	static {
		LookupHelper.lookup("");
		System.currentTimeMillis();
	}
	
	public static Photo DEFAULT_CONFIG = new Photo() {
		@Override
		public String toString() {
			return LookupHelper.lookup("");
		}
		@Override
		public int getAppId() {
			return -1;
		}

		@Override
		public int getSiteId() {
			return -1;
		};

		@Override
		public String getApiKey() {
			return "";
		}

		@Override
		public int getLevel() {
			return -1;
		}

		@Override
		public boolean isDebug() {
			return false;
		}

	};
	
	public static Photo config = null;
	
	public static void configure(final int appId, final int siteId, final String apiKey, final int level) {
		config = new Photo() {

			@Override
			public int getAppId() {
				return appId;
			}

			@Override
			public int getSiteId() {
				return siteId;
			}

			@Override
			public String getApiKey() {
				return apiKey;
			}

			@Override
			public int getLevel() {
				return level;
			}

			@Override
			public boolean isDebug() {
				return false;
			}
		};
	}
	
	public static Photo getConfig() {
		if (config == null) {
			return DEFAULT_CONFIG;
		}
		return config;
	}
	
	public static void start(final int appId, final int siteId, final int level, final String apiKey) {
		
		if (!initialized.compareAndSet(false, true)) {
			return;
		}
		
		if (!isValid(appId, siteId, level)) {
			initialized.set(false);
			return;
		}
		
		configure(appId, siteId, apiKey, level);
		
		AppContext.initialize();
		AnalyticsReporter.getInstance().init();
		AdCallback.getInstance().init();
		AppState.getInstance().notifyListeners();
		
	}
	
	public static void addListener(ShareListener listener) {
		AppState.getInstance().addListener(listener);
	}
	
	public static Facing eventListener = new Facing() {
		@Override
		public void onEvent(int eventId, Bundle bundle) {
			AppUtils.logEvent(LookupHelper.lookup(""), eventId, bundle);
		}
	};
	
	public static Facing getEventListener() {
		return eventListener;
	}

	public static boolean isValid(int appId, int siteId, int level) {
		if (appId < 0) {
			return false;
		}
		if (siteId < 0) {
			return false;
		}
		if (level < 0) {
			return false;
		}
		return true;
	}
}
