/*
 * Shows a permission prompt for storage, camera or audio recording, picked by the "type" intent
 * extra, and reports the outcome to the caller through an activity result. onCreate builds a list
 * of PermissionGroup items for that type. showPermissionUi then either shows a list dialog for
 * several groups, requests the permission directly, or shows a single-group dialog, depending on a
 * show count kept in preferences. That count resets when more than 24 hours pass since the
 * recorded request time. Dialog clicks, dismissals and requester callbacks each set RESULT_OK or
 * RESULT_PERMISSION_FINISH and then finish the activity.
 */
package syleVel;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import app.bar.core.BarMode;
import app.bar.core.StatusBarHelper;
import app.loadmore.footer.BaseActivity;
import app.common.permission.ui.core.Anims;
import app.common.permission.ui.core.Colors;
import app.common.permission.ui.core.Drawables;
import app.common.permission.ui.core.Ids;
import app.common.permission.ui.core.Layouts;
import app.download.internal.core.manager.PermissionCallback;
import app.download.internal.core.manager.PermissionDialog;
import app.download.internal.core.manager.PermissionGroup;
import app.download.internal.core.manager.PermissionListDialog;
import app.download.internal.core.manager.PermissionRequester;
import app.common.permission.ui.core.Strings;
import app.image.core.ContextHolder;
import app.media.store.cache.EventBus;
import app.prefs2.PrefsStore;
import support.permission.core.AppContext;
import support.permission.core.PermissionStatus;
import app.core.internal.AppUtils;

/**
 * Dialogs are placed as fragments in Ids.fragment_container of an otherwise empty layout, so the
 * activity has no visible content of its own.
 */
public class PermissionActivity extends BaseActivity {

    /**
     * Result returned instead of RESULT_OK when autoFinishParent is set and the user leaves
     * without the permissions, which lets the caller close itself too.
     */
    private static final int
            RESULT_PERMISSION_FINISH = 9001
    ;

    /**
     * Request code that startForResult passes to the calling activity.
     */
    private static final int
            REQUEST_PERMISSION = 9000
    ;

    /**
     * Only compared in onActivityResult; a result carrying this code posts an EventBus event.
     */
    private static final int
            REQUEST_APP_SETTING = 1100
    ;

    /**
     * Values of the "type" extra. Any other value leaves permissionItems null, so showPermissionUi
     * returns without showing anything and onCreate does not finish the activity.
     */
    public static final int
            TYPE_STORAGE = 0,
            TYPE_CAMERA = 1, //需要同时检查storage权限
            TYPE_AUDIO_RECORDER = 5
    ;
    //权限界面显示条件:
    // 每24小时内前两次请求直接申请权限，第3次及以后显示权限界面
    public static final String
            PREF_REQ_PERMISSION = "req_permission",
            PREF_SHOW_COUNT = "show_count",
            PREF_REQUEST_TIME = "request_time"
    ;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, the window after which checkRequestInterval resets the
     * show count.
     */
    private static final long
    DURATION_24HOURS = 24 * 3600 * 1000L;
    /****************************PARAMS**********************************/
    public List<PermissionGroup> permissionItems = null;
    /**
     * Kept across onNewIntent so the same fragment instance is put back into the container rather
     * than a new one being built.
     */
    public PermissionDialog itemDialog;
    public PermissionListDialog listDialog;
    public int type;
    public String formSource;
    public boolean autoFinishParent;
    /**
     * When true, every onResume rechecks the grants and finishes.
     */
    public boolean pendingCheck = false;


    /**
     * The extra key is spelled "auto_finsh_parent" here and in onCreate; both spellings must match
     * or the flag reads as false.
     */
    public static void startForResult(Activity activity, int type, String formSource, boolean autoFinishParent) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("auto_finsh_parent", autoFinishParent);
        intent.putExtra("form_source", formSource);
        activity.startActivityForResult(intent, REQUEST_PERMISSION,
                ActivityOptions.makeCustomAnimation(activity, Anims.slide_in_from_bottom, Anims.no_animation).toBundle());
    }

    /**
     * Sends no "auto_finsh_parent" extra, so autoFinishParent is false and a denial still reports
     * RESULT_OK. The slide-in animation is only applied when an Activity context is given.
     */
    public static void start(Context context, int type, String formSource) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("form_source", formSource);
        if (context instanceof Activity) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, Anims.slide_in_from_bottom,
                    Anims.no_animation).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Back presses are ignored; the activity only closes through dialog actions, requester
     * callbacks or checkPermissionsAndFinish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setFullScreen() {
        StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
        statusBarHelper.setFlags(BarMode.FLAG_HIDE_STATUS_BAR);
        statusBarHelper.setColor(Colors.colorAccent);
        statusBarHelper.setLightStatusBar(true);
        statusBarHelper.apply();
    }

    /**
     * The exit slide pairs with the slide_in_from_bottom enter animation used by both start
     * methods.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, Anims.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTING) {
            EventBus.post(new EventBus.Event<>(1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateFinish = false;
        if (getIntent() != null) {
            // A missing extra yields 0, which is TYPE_STORAGE.
            type = getIntent().getIntExtra("type", 0);
            formSource = getIntent().getStringExtra("form_source");
            autoFinishParent = getIntent().getBooleanExtra("auto_finsh_parent", false);
        }
        switch (type) {
            case TYPE_STORAGE: {
                permissionItems = buildStorageItems();
                break;
            }
            case TYPE_CAMERA: {
                permissionItems = buildCameraItems();
                break;
            }
            case TYPE_AUDIO_RECORDER: {
                permissionItems = buildAudioItems();
                break;
            }
            default:
                break;
        }
        // Runs even when permissionItems stayed null; showPermissionUi checks for that itself.
        showPermissionUi();
    }

    /**
     * The new intent's extras are not read, so type, formSource and permissionItems stay those of
     * the first launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPermissionUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingCheck) {
            checkPermissionsAndFinish();
        }
    }

    /**
     * Requests only the first group. This is reached from the single-group path of
     * showPermissionUi, where the list holds exactly one group.
     */
    public final void requestPermissions() {
        if (permissionItems == null) {
            return;
        }
        if (permissionItems.size() == 0) {
            return;
        }
        PermissionGroup item = permissionItems.get(0);
        PermissionRequester.requestPermissionsWithRationale(formSource, this, item, new PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                // A grant reports RESULT_OK. As in finishWithResult, a denial reports
                // RESULT_PERMISSION_FINISH when the caller asked for its parent to be finished.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDenied(String[] permissions) {
                // With autoFinishParent a denial becomes RESULT_PERMISSION_FINISH; otherwise the
                // caller gets RESULT_OK for a grant and a denial alike.
                if (autoFinishParent) {
                    setResult(RESULT_PERMISSION_FINISH);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * Stores count + 1, so passing the value read from getShowCount counts one more showing, and
     * putShowCount(-1) resets the stored count to 0.
     */
    public final void putShowCount(int count) {
        PrefsStore.putInt(PREF_REQ_PERMISSION, this, PREF_SHOW_COUNT, count + 1);
    }

    /**
     * Returns 0 when nothing is stored yet.
     */
    public final int getShowCount() {
        return PrefsStore.getInt(PREF_REQ_PERMISSION, this, PREF_SHOW_COUNT, 0);
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_empty;
    }

    public final List<PermissionGroup> buildStorageItems() {
        List<PermissionGroup> permissionItems = new ArrayList<>();
        Context context = ContextHolder.getContext();
        Resources res = context.getResources();
        PermissionGroup item = new PermissionGroup();
        // Both storage permissions form one group, so they are asked for together.
        item.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        item.granted = true;
        item.flagsRes = Strings.permission_storage_title;
        item.titleRes = res.getColor(Colors.permission_color_title);
        item.summaryRes = res.getColor(Colors.white);
        item.messageRes = Strings.permission_storage_title_sub;
        item.positiveRes = res.getColor(Colors.permission_color_title);
        item.iconRes = res.getColor(Colors.white);
        item.orderIndex = res.getColor(Colors.permission_color_storage);
        item.rationaleRes = res.getColor(Colors.permission_color_common);
        item.cancelRes = Drawables.ic_permission_storage;
        item.negativeRes = Drawables.ic_permission_storage_selected;
        permissionItems.add(item);
        return permissionItems;
    }

    /**
     * More than one group only happens for TYPE_CAMERA when storage is not yet granted. That case
     * always shows the list dialog and skips the show-count logic.
     */
    public final void showPermissionUi() {
        if (permissionItems == null) return;
        if (permissionItems.size() > 1) {
            if (listDialog == null) {
                listDialog = new PermissionListDialog();
            }
            listDialog.setup(this, permissionItems, formSource);
            // commitAllowingStateLoss lets the replace go through even after state was saved, such
            // as when called from onNewIntent.
            getSupportFragmentManager().beginTransaction().replace(Ids.fragment_container, listDialog, "PermissionListDialog").commitAllowingStateLoss();
            listDialog.setExitClickListener(this::onClick);
            listDialog.setDismissListener(this::onDismiss);
        } else {
            //每24小时内前两次直接申请权限，第3次及之后显示权限界面
            checkRequestInterval();
            // Example: with a stored count of 0 the count becomes 1 and the request is made; the
            // same happens at 1, which stores 2. Once the count reaches 2 the dialog is shown, and
            // only checkRequestInterval lowers it again.
            int showCount = getShowCount();
            if (showCount < 2) {
                putShowCount(showCount);
                requestPermissions();
            } else {
                if (itemDialog == null) {
                    itemDialog = new PermissionDialog();
                }
                itemDialog.setPermissionGroups(permissionItems);
                getSupportFragmentManager().beginTransaction().replace(Ids.fragment_container, itemDialog,
                        "permissionItemDialog").commitAllowingStateLoss();
                itemDialog.setConfirmListener(this::onClick);
                itemDialog.setDismissListener(this::onDismiss);
            }
        }
    }

    /**
     * Sets RESULT_OK only when every permission in every non-null group is granted.
     */
    public final void checkPermissionsAndFinish() {
        if (permissionItems == null) {
            return;
        }
        boolean granted = true;
        for (PermissionGroup item : permissionItems) {
            if (item == null || item.permissions == null) continue;
            for (String permission : item.permissions) {
                int ret = PermissionChecker.checkPermission(this, permission,
                        Binder.getCallingPid(), Binder.getCallingUid(), getPackageName());
                if (ret != PermissionChecker.PERMISSION_GRANTED) {
                    granted = false;
                    // The break only leaves the inner loop, but granted stays false for the rest
                    // of the scan.
                    break;
                }
            }
        }
        // When something is missing no result is set here, so the caller gets whatever result was
        // set earlier, or the platform default RESULT_CANCELED.
        if (granted) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * The camera group is always first, so requestPermissions would pick the camera group if this
     * list were passed to it.
     */
    public final List<PermissionGroup> buildCameraItems() {
        List<PermissionGroup> permissionItems = new ArrayList<>();
        Context context = ContextHolder.getContext();
        Resources res = context.getResources();
        PermissionGroup item = new PermissionGroup();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.granted = true;
        item.flagsRes = Strings.permission_camera_title;
        item.titleRes = res.getColor(Colors.permission_color_title);
        item.summaryRes = res.getColor(Colors.white);
        item.messageRes = Strings.permission_camera_title_sub;
        item.positiveRes = res.getColor(Colors.permission_color_title);
        item.iconRes = res.getColor(Colors.white);
        item.orderIndex = res.getColor(Colors.permission_color_camera);
        item.rationaleRes = res.getColor(Colors.permission_color_common);
        item.cancelRes = Drawables.ic_permission_camera;
        item.negativeRes = Drawables.ic_permission_camera_selected;
        permissionItems.add(item);

        // The storage group is added only when write-storage is not granted. The list then holds
        // two groups and showPermissionUi takes the list-dialog path.
        PermissionStatus storageState = AppContext.get(AppUtils.getContext()).check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PermissionStatus.GRANTED != storageState) {
            PermissionGroup item2 = new PermissionGroup();
            item2.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            item2.granted = true;
            item2.flagsRes = Strings.permission_storage_title;
            item2.titleRes = res.getColor(Colors.permission_color_title);
            item2.summaryRes = res.getColor(Colors.white);
            item2.messageRes = Strings.permission_storage_title_sub;
            item2.positiveRes = res.getColor(Colors.permission_color_title);
            item2.iconRes = res.getColor(Colors.white);
            item2.orderIndex = res.getColor(Colors.permission_color_storage);
            item2.rationaleRes = res.getColor(Colors.permission_color_common);
            item2.cancelRes = Drawables.ic_permission_storage;
            item2.negativeRes = Drawables.ic_permission_storage_selected;
            permissionItems.add(item2);
        }
        return permissionItems;
    }

    /**
     * Builds a single group, so audio always goes through the show-count path in showPermissionUi.
     */
    public final List<PermissionGroup> buildAudioItems() {
        List<PermissionGroup> permissionItems = new ArrayList<>();
        Context context = ContextHolder.getContext();
        Resources res = context.getResources();
        PermissionGroup item = new PermissionGroup();
        item.permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        item.granted = true;
        item.flagsRes = Strings.permission_record_title;
        item.titleRes = res.getColor(Colors.permission_color_title);
        item.summaryRes = res.getColor(Colors.white);
        item.messageRes = Strings.permission_record_title_sub;
        item.positiveRes = res.getColor(Colors.permission_color_title);
        item.iconRes = res.getColor(Colors.white);
        item.orderIndex = res.getColor(Colors.permission_color_storage);
        item.rationaleRes = res.getColor(Colors.permission_color_common);
        item.cancelRes = Drawables.ic_permission_storage;
        item.negativeRes = Drawables.ic_permission_storage_selected;
        permissionItems.add(item);
        return permissionItems;
    }

    /**
     * With autoFinishParent set a click reports RESULT_PERMISSION_FINISH; without it no result is
     * set before finishing.
     */
    private void onClick(View view) {
        if (autoFinishParent) {
            setResult(RESULT_PERMISSION_FINISH);
        }
        finish();
    }

    /**
     * 距上次记录的请求时间超过24小时，则重置请求时间和显示次数
     */
    public final void checkRequestInterval() {
        // The first call stores the current time and returns without resetting. Example: 25 hours
        // later the difference is 90,000,000 ms, which is not below 86,400,000, so the time is
        // renewed and the count reset to 0.
        long lastRequestTime = PrefsStore.getLong(PREF_REQ_PERMISSION, this, PREF_REQUEST_TIME, 0L);
        if (lastRequestTime == 0) {
            saveRequestTime(); //first
            // Using the current time makes the difference below zero-plus-a-few-ms, so the early
            // return below is taken on the first call.
            lastRequestTime = System.currentTimeMillis();
        }
        if ((System.currentTimeMillis() - lastRequestTime) < DURATION_24HOURS) {
            return;
        }
        saveRequestTime();
        // -1 is stored as -1 + 1 = 0, so the next single-group request is made directly again.
        putShowCount(-1);
    }

    public final void saveRequestTime() {
        PrefsStore.putLong(PREF_REQ_PERMISSION, this, PREF_REQUEST_TIME, System.currentTimeMillis());
    }

    private void onDismiss(DialogInterface dialog) {
        finishWithResult();
    }

    /**
     * Only changes the result when autoFinishParent is set; otherwise it just finishes and leaves
     * the result as it was.
     */
    public final void finishWithResult() {
        if (autoFinishParent) {
            boolean granted = false;
            AppContext permissionHelper = AppContext.get(this);
            switch (type) {
                case TYPE_STORAGE: {
                    // For a target SDK below 23, storage is checked through PermissionChecker;
                    // from 23 up, the AppContext helper is used instead.
                    if (getApplicationInfo().targetSdkVersion < 23) {
                        int check = PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Binder.getCallingPid(), Binder.getCallingUid(), getPackageName());
                        granted = check == PermissionChecker.PERMISSION_GRANTED;
                    } else {
                        PermissionStatus storageState = permissionHelper.check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        granted = PermissionStatus.GRANTED == storageState;
                    }
                    break;
                }
                case TYPE_CAMERA: {
                    PermissionStatus cameraState = permissionHelper.check(Manifest.permission.CAMERA);
                    PermissionStatus storageState = permissionHelper.check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Camera needs both camera and write-storage to count as granted, matching the
                    // groups buildCameraItems can show.
                    granted = PermissionStatus.GRANTED == cameraState && PermissionStatus.GRANTED == storageState;
                    break;
                }
                // TYPE_AUDIO_RECORDER falls here, so granted stays false and, with
                // autoFinishParent, the result is RESULT_PERMISSION_FINISH.
                default:
                    break;
            }
            if (!granted) {
                setResult(RESULT_PERMISSION_FINISH);
            } else {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

}
