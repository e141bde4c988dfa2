// Stand-in for the maker's hotfix library on Tinker (lib.hotfix), not served here: the service, declared in the
// app's manifest, that is started with the result of a patch and hands it to the result service installed with
// HotFix.
package lib.hotfix.patch.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import lib.hotfix.HotFix;
import lib.hotfix.patch.callback.base.BasePatchResultService;

public class PatchResultService extends Service {
    private static final String EXTRA_PATCH_PATH = "patch_path";
    private static final String EXTRA_SUCCESS = "success";
    private static final String EXTRA_COST = "cost";

    public static void deliver(Context context, File patchFile, boolean success, long timeCost) {
        context.startService(new Intent(context, PatchResultService.class)
                .putExtra(EXTRA_PATCH_PATH, patchFile.getAbsolutePath())
                .putExtra(EXTRA_SUCCESS, success)
                .putExtra(EXTRA_COST, timeCost));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BasePatchResultService result = HotFix.getResultService();
        if (intent != null && result != null && intent.hasExtra(EXTRA_PATCH_PATH)) {
            result.onReceiveResult(intent);
            result.onPatchResult(new File(intent.getStringExtra(EXTRA_PATCH_PATH)),
                    intent.getBooleanExtra(EXTRA_SUCCESS, false), intent.getLongExtra(EXTRA_COST, 0L));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
