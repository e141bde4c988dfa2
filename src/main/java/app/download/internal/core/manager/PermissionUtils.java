/*
 * Checks and requests camera and storage permissions. hasPermission uses PermissionChecker for
 * apps targeting below API 23 and AppContext.check otherwise. The request methods call it and
 * launch PermissionActivity only when something is missing, returning true in that case and false
 * when everything is already granted. All instance methods except getStoragePermission are
 * synchronized on the PermissionUtils object.
 */
package app.download.internal.core.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import syleVel.PermissionActivity;

import support.permission.core.AppContext;
import support.permission.core.PermissionStatus;

public class PermissionUtils {

	/**
	 * check current app has the given permission
	 */
	public static boolean hasPermission(Context context, String permission) {
		final int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
		if (targetSdkVersion < Build.VERSION_CODES.M) {
			// Binder.getCallingPid and getCallingUid give this process's own ids when not called
			// from within an incoming binder transaction.
			final int result = androidx.core.content.PermissionChecker.checkPermission(context, permission,
					Binder.getCallingPid(), Binder.getCallingUid(), context.getPackageName());
			return result == androidx.core.content.PermissionChecker.PERMISSION_GRANTED;
		} else {
			final PermissionStatus result = AppContext.get(context).check(permission);
			return PermissionStatus.GRANTED == result;
		}
	}

	public synchronized boolean lacksCameraPermission(Context context) {
		// Unlike lacksStoragePermission, this skips the target SDK branch and always asks
		// AppContext.
		final PermissionStatus result = AppContext.get(context).check(Manifest.permission.CAMERA);
		return PermissionStatus.GRANTED != result;
	}

	// returns true when the permission screen was launched
	public synchronized boolean requestCameraAndStorage(Activity activity, String content, boolean isHighQuality) {
		boolean result = true;
		final boolean granted1 = hasPermission(activity, Manifest.permission.CAMERA);
		final boolean granted2 = hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (granted1 && granted2) {
			result = false;
		} else {
			// Request code 1 marks the camera and storage request, while requestStorage uses 0.
			// Either permission missing is enough to launch.
			PermissionActivity.startForResult(activity, 1, content, isHighQuality);
		}
		return result;
	}

	// returns true when the permission screen was launched
	public synchronized boolean requestStorage(Activity activity, String content, boolean isHighQuality) {
		boolean result = true;
		final boolean granted = hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (granted) {
			result = false;
		} else {
			PermissionActivity.startForResult(activity, 0, content, isHighQuality);
		}
		return result;
	}

	public synchronized boolean lacksStoragePermission(Context context) {
		return !hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public String getStoragePermission() {
		return Manifest.permission.WRITE_EXTERNAL_STORAGE;
	}

}
