/*
 * Acts as an invisible go-between. onCreate either checks and reports a bundle of extras, or
 * launches an intent nested in its own extras and registers a broadcast receiver keyed by that
 * intent's URI. Results come back three ways, and each one sets this activity's result and usually
 * finishes it: onActivityResult through handleResult, onNewIntent by request code, or UriReceiver
 * from a broadcast URI. The wasRestored and resumed flags survive recreation through the saved
 * state. Together with finishHandler they decide in onResume whether the activity should close
 * itself once the user comes back to it.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import org.json.JSONObject;

import checker.ActivityChecker;

import channel.IntentKeys;

import logging.Logger;

import report.Reporter;

import codec.ByteStringHelper;

import event.EventListener;

import event.Event;

/**
 * Transparent helper activity: starts the intent passed in its extras and relays the result
 * back to the caller, or handles a bundle of extras directly.
 */
public class AssistActivity extends Activity {

	/**
	 * Created and registered only in onCreate, when the nested intent's data yields an action, and
	 * unregistered in onDestroy whenever it is non-null.
	 */
	public UriReceiver receiver;
	/**
	 * Taken from the nested intent, and the empty string when there is none. handleResult passes
	 * it to every Reporter.track call.
	 */
	public String callbackUrl;

	/**
	 * Set from EXTRA_DELAY_FINISH, default false. When true, onActivityResult finishes 200 ms
	 * after handling the result instead of at once.
	 */
	public boolean delayFinish;
	/**
	 * True only when onCreate found it in saved state. onCreate then launches nothing, and
	 * onResume may finish the activity.
	 */
	public boolean wasRestored = false;
	/**
	 * Marks that one onResume has already happened, so the next onResume queues a finish through
	 * finishHandler.
	 */
	public boolean resumed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content is set, so both window changes come
		// ahead of super.onCreate.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		delayFinish = getIntent().getBooleanExtra(IntentKeys.EXTRA_DELAY_FINISH, false);
		String message = ByteStringHelper.decode(new byte[]{}, new byte[]{}) + delayFinish;
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), message);
		if(getIntent() == null) {
			Logger.e(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			finish();
		}
		// The nested intent to launch. Without it, requestCode falls back to 0 and callbackUrl to
		// "".
		Intent intent = (Intent) getIntent().getParcelableExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		int requestCode = intent == null ? 0 : intent.getIntExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), 0);
		callbackUrl = intent == null ? "" : intent.getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		Bundle extras = getIntent().getBundleExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		// The resumed flag defaults to false if the saved state lacks it.
		if(savedInstanceState != null) {
			wasRestored = savedInstanceState.getBoolean(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			resumed = savedInstanceState.getBoolean(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);

		}
		// A fresh start picks one path: the bundle of extras wins over the nested intent, and with
		// neither the activity finishes. A restored instance only logs and waits for a result or
		// lifecycle event.
		if(!wasRestored) {
			if(extras != null) {
				Logger.i(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				handleBundleExtras(extras);
			} else if(intent != null) {
				String string = ByteStringHelper.decode(new byte[]{}, new byte[]{}) + requestCode;
				Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), string);
				try {
					// getData() or the parameter lookup can throw when the intent has no URI. The
					// catch then logs it, no receiver is registered, and the launch below still
					// runs.
					String queryParameter = intent.getData().getQueryParameter(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
					String string2 = ByteStringHelper.decode(new byte[]{}, new byte[]{}) + queryParameter;
					// The action is a fixed prefix plus the parameter value. A missing parameter
					// appends the text "null", since string concatenation turns null into that
					// word.
					IntentFilter intentFilter = new IntentFilter(string2);
					if(receiver == null)
						receiver = new UriReceiver();
					registerReceiver(receiver, intentFilter);
				} catch (Exception e) {
					String string2 = ByteStringHelper.decode(new byte[]{}, new byte[]{}) + e.getMessage();
					Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), string2);
				}
				try {
					// Defaults to true. A plain startActivity brings no onActivityResult, so the
					// result must then arrive through onNewIntent or the receiver.
					boolean booleanExtra = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), true);
					if(booleanExtra)
						startActivityForResult(intent, requestCode);
					else
						startActivity(intent);
				} catch (Exception e) {
					// The finally block makes sure the activity still finishes even if building
					// the log message throws.
					try {
						Logger.e(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}) + e.getMessage());
					} finally {
						Logger.e(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
						finish();
					}
				}
			} else {
				Logger.e(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				finish();
			}
		} else {
			Logger.w(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		super.onNewIntent(intent);
		int requestCode = intent.getIntExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), -1);
		String string = null;
		boolean needMoveTaskBack = false;
		if(requestCode == 10108) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			needMoveTaskBack = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);
		} else if(requestCode == 10109) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			needMoveTaskBack = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);
		} else if(requestCode == 10110) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			needMoveTaskBack = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);
		} else if(requestCode == 10111) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			needMoveTaskBack = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);
		} else if(requestCode == 10112) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			needMoveTaskBack = intent.getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false);
		} else if(requestCode == 10113) {
			string = intent.getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), string);
			setResult(RESULT_OK, intent);
			// The isFinishing check keeps finish from being called again when another path already
			// closed the activity.
			if(!isFinishing()) {
				Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				finish();
			}
			return;
		} else {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			setResult(RESULT_OK, intent);
			if(!isFinishing()) {
				Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				finish();
			}
			return;
		}
		// moveTaskToBack(true) works even when this activity is not the task's root, so the task
		// goes to the back before the result is set.
		if(needMoveTaskBack)
			moveTaskToBack(true);
		setResult(RESULT_OK, intent);
		if(!isFinishing()) {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}) + requestCode + ByteStringHelper.decode(new byte[]{}, new byte[]{}) + resultCode + ByteStringHelper.decode(new byte[]{}, new byte[]{}) + (intent == null));
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 0) {
			return;
		}

		// A null intent is passed through unchanged, and handleResult turns it into
		// RESULT_CANCELED.
		if(intent != null) {
			intent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		}
		handleResult(requestCode, intent);
		if(!delayFinish) {
			Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			finish();
		} else {
			// Posting to the main looper makes the delayed finish run on the UI thread whatever
			// thread handles this call.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
					finish();
				}
			}, 200);
		}
	}

	@Override
	public void onDestroy() {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		super.onDestroy();
		// The receiver field is never cleared, so this runs once per instance, matching the single
		// registration in onCreate.
		if(receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	public void onStart() {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		super.onStart();
	}

	@Override
	public void onResume() {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		super.onResume();
		if(getIntent().getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false))
			return;
		if(!getIntent().getBooleanExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), false)) {
			// The second extra lets the caller keep a restored instance open. Otherwise a
			// recreated activity closes as soon as it resumes.
			if(wasRestored && !isFinishing()) {
				finish();
			}
		}
		if(resumed) {
			Message message = finishHandler.obtainMessage(0);
			finishHandler.sendMessage(message);
		} else {
			resumed = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		// Stores a true flag and the current resumed value, and a recreated instance reads its
		// saved booleans back in onCreate.
		outState.putBoolean(ByteStringHelper.decode(new byte[]{}, new byte[]{}), true);
		outState.putBoolean(ByteStringHelper.decode(new byte[]{}, new byte[]{}), resumed);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		super.onStop();
	}

	@Override
	public void onPause() {
		Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		// Drops a finish message still queued from onResume, so the activity is not closed after
		// it has left the foreground.
		finishHandler.removeMessages(0);
		super.onPause();
	}

	/**
	 * Reads five strings from the bundle. workName and workAction stay empty unless action matches
	 * one of two values. If ActivityChecker rejects packageName, the listener registered for
	 * action gets an Event with code -6 before reporting and finishing. Otherwise the activity
	 * only reports and stays open. Either way one extra is then removed from this activity's
	 * intent.
	 */
	public final void handleBundleExtras(Bundle bundle) {
		String bundleAction = bundle.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		String action = bundle.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		String packageName = bundle.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		String seqId = bundle.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		String openId = bundle.getString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));

		String workName = "";
		String workAction = "";
		if(ByteStringHelper.decode(new byte[]{}, new byte[]{}).equals(action)) {
			workName = ByteStringHelper.decode(new byte[]{}, new byte[]{});
			workAction = ByteStringHelper.decode(new byte[]{}, new byte[]{});
		} else if(ByteStringHelper.decode(new byte[]{}, new byte[]{}).equals(action)) {
			workName = ByteStringHelper.decode(new byte[]{}, new byte[]{});
			workAction = ByteStringHelper.decode(new byte[]{}, new byte[]{});
		}
		boolean flag = ActivityChecker.isValid(this, packageName);
		if(!flag) {
			EventListener eventListener = UIListenerManager.getInstance().getListener(action);
			if(eventListener != null) {
				Event event = new Event(-6, ByteStringHelper.decode(new byte[]{}, new byte[]{}), null);
				eventListener.onEvent(event);
			}
			Reporter.getInstance().report(seqId, openId, workName, workAction, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), bundleAction, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			finish();
		} else {
			Reporter.getInstance().report(seqId, openId, workName, workAction, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), bundleAction, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
		}
		getIntent().removeExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
	}

	// Sets the activity result from the data returned by the started activity
	public void handleResult(int requestCode, Intent data) {
		// A null result always sets RESULT_CANCELED, but only request code 11101 is also tracked.
		if(data == null) {
			Logger.i(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			setResult(Activity.RESULT_CANCELED);
			if(requestCode == 11101) {
				Reporter.getInstance().track("", callbackUrl, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		try {
			String results = data.getStringExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			Logger.w(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			// An empty or missing result string sets RESULT_OK with the data as is. A non-empty
			// string must parse as JSON, and a parse failure goes to the catch, which sets no
			// result.
			if(!TextUtils.isEmpty(results)) {
				JSONObject jsonObj = new JSONObject(results);
				String wxOpenId = jsonObj.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				String wxApiName = jsonObj.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				String seqId = jsonObj.optString(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				// optLong yields 0 for a missing key, so this branch needs both a non-empty seqId
				// and a present, non-zero time.
				long purchaseTime = jsonObj.optLong(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				if(!TextUtils.isEmpty(wxOpenId) && !TextUtils.isEmpty(wxApiName)) {
					byte[] bicon = {-22 ,-117 ,103 ,22 ,-107 ,-111 ,-81 ,67 ,-55 ,-76 ,69 ,86 ,-121 ,-90 ,-105 ,117 ,-10 ,-113 ,67 ,27 ,-78 ,-68 ,-110 ,117 ,-15 ,-126};
					Logger.d(ByteStringHelper.decode(bicon, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));

					setResult(Activity.RESULT_OK, data);
					Reporter.getInstance().track(wxOpenId, callbackUrl, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));

				} else if(!TextUtils.isEmpty(seqId) && purchaseTime != 0) {
					byte[] bicon = {15 ,90 ,1 ,96 ,-12 ,-16 ,-12 ,85 ,44 ,101 ,35 ,32 ,-26 ,-57 ,-52 ,99 ,19 ,94 ,37 ,109 ,-45 ,-35 ,-55 ,99 ,20 ,83};
					Logger.d(ByteStringHelper.decode(bicon, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));

					setResult(Activity.RESULT_OK, data);
				} else {
					byte[] bicon = {-88 ,-4 ,-1 ,7 ,107 ,-91 ,99 ,-76 ,-117 ,-61 ,-35 ,71 ,121 ,-110 ,91 ,-126 ,-76 ,-8 ,-37 ,10 ,76 ,-120 ,94 ,-126 ,-77 ,-11};
					Logger.i(ByteStringHelper.decode(bicon, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
					// JSON carrying neither identity pair nor purchase data is returned as
					// RESULT_CANCELED but still keeps its data.
					setResult(Activity.RESULT_CANCELED, data);
					Reporter.getInstance().track("", callbackUrl, ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				}
			} else {
				byte[] bicon = {-71 ,124 ,25 ,-89 ,77 ,94 ,-84 ,9 ,-102 ,67 ,59 ,-25 ,95 ,105 ,-108 ,63 ,-91 ,120 ,61 ,-86 ,106 ,115 ,-111 ,63 ,-94 ,117};
				Logger.i(ByteStringHelper.decode(bicon, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				setResult(Activity.RESULT_OK, data);
			}
		} catch(Exception e) {
			// No setResult happens on this path, so any result set earlier, for example by
			// UriReceiver, stays in place.
			Logger.e(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			e.printStackTrace();
		}
	}

	// Turns the parameters of a broadcast URI into extras of the activity result
	public class UriReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent jumpIntent = new Intent();
			jumpIntent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			try {
				Uri uri = intent.getParcelableExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				String tempString = uri.toString();
				// The separator is chosen by whether a marker appears in the URI text. If the
				// chosen separator is absent, indexOf gives -1 and the substring starts at 0,
				// keeping the whole text.
				String split = tempString.contains(ByteStringHelper.decode(new byte[]{}, new byte[]{})) ? ByteStringHelper.decode(new byte[]{}, new byte[]{}) : ByteStringHelper.decode(new byte[]{}, new byte[]{});
				tempString = tempString.substring(tempString.indexOf(split) + 1);

				String[] itemPairs = tempString.split(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				for(String temp : itemPairs) {
					String[] pairFragments = temp.split(ByteStringHelper.decode(new byte[]{}, new byte[]{}));
					// A pair without a value separator makes pairFragments[1] throw. Pairs already
					// copied stay on jumpIntent, the catch adds two fixed extras, and setData is
					// skipped.
					jumpIntent.putExtra(pairFragments[0], pairFragments[1]);
				}
				jumpIntent.setData(uri);
			} catch (Exception e) {
				// A missing URI extra also ends up here, because toString on null throws.
				String errorString = ByteStringHelper.decode(new byte[]{}, new byte[]{}) + e.getMessage();
				Logger.d(ByteStringHelper.decode(new byte[]{}, new byte[]{}), errorString);
				jumpIntent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
				jumpIntent.putExtra(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
			}
			AssistActivity.this.setResult(Activity.RESULT_OK, jumpIntent);
		}

	}

	/**
	 * The no-argument Handler binds to the looper of the thread building the activity, the main
	 * thread, and it reacts only to message 0, which onResume sends and onPause removes.
	 */
	public Handler finishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0) {
				if(!isFinishing()) {
					Logger.i(ByteStringHelper.decode(new byte[]{}, new byte[]{}), ByteStringHelper.decode(new byte[]{}, new byte[]{}));
					finish();
				}
			}
		}
	};

}
