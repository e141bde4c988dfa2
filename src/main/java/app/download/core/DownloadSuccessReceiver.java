package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

import app.camera.wallpaper.LookupHelper;

/**
 * 下载广播的接收广播
 */
public class DownloadSuccessReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(LookupHelper.lookup(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new DownloadSuccessReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new DownloadSuccessReceiver(), filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (LookupHelper.lookup("").equals(action)) {
            Bundle bundleExtra = intent.getBundleExtra(LookupHelper.lookup(""));
            if (bundleExtra == null) {
                return;
            }
            Set<String> keySet = bundleExtra.keySet();
            if (keySet.isEmpty()) {
                return;
            }

            for (String key : keySet) {
                if (!TextUtils.isEmpty(key)) {
                    int value = bundleExtra.getInt(key);
                    boolean initFirst = false;
                    DownloadContextHolder.updateStatus(context, key, value, initFirst);
                }
            }
        }
    }
}
