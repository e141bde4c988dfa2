/*
 * Shows a pager of wallpapers, passed in as JSON strings, and lets the user either apply the
 * current one or reset the wallpaper and open the live wallpaper setting page. onCreate reads the
 * paths and start position from the intent, then setupViews wires three buttons and hosts a
 * LiveWallpaperDetailsFragment that receives the same data. The selected item is always the JSON
 * at the fragment's current page index. Both action buttons check a click throttle, a pending page
 * and network state. If the item's file is already in the app's download folder it is used
 * directly; otherwise a coroutine downloads it first and continues from the download callback.
 */
package com.ai.aigc_avatars.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ai.aigc_avatars.wallpaper.cf_flutter_plugin.page.LiveWallpaperSettingDelegateActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.pelbelix.wallpaperaccts.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import json.JsonParser;
import utils.MainHandler;
import app.install.dialog.ToastUtils;

import common.WallpaperItem;

import kotlin.collections.CollectionsKt;

import network.Network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import app.image.core.ContextHolder;
import app.Reporter;

import kotlin.text.StringsKt;

import app.core.stats.report.EventTracker;
import wallpaper.FileChecker;
import app.ui.component.ViewHelper;
import databinding.ActivityLiveWallpaperDetailsBinding;

import static common.ByteStringHelper.decode;

/**
 * Wallpaper details page.
 */
public final class LiveWallpaperDetailsPage extends AppCompatActivity {
    /**
     * Tracking event name used when the file is already downloaded and the setting page is opened
     * directly.
     */
    public static final String openSettingKey = decode(new byte[]{}, new byte[]{});
    public static final String extraPathsKey = decode(new byte[]{}, new byte[]{});
    public static final String extraIndexKey = decode(new byte[]{}, new byte[]{});
    /**
     * Shared starter for this activity, reached through the static field.
     */
    public static final Launcher launcher = new Launcher(null);

    public final String tag = LiveWallpaperDetailsPage.class.getSimpleName();
    /**
     * Start index read from the intent and only forwarded to the fragment; selection later uses
     * the fragment's page index.
     */
    public int position;
    /**
     * JSON strings, one per wallpaper, parsed into WallpaperItem on demand; null when the intent
     * had no such extra.
     */
    public ArrayList<String> paths;
    /**
     * Created in setupViews; getSelectedItem returns null until it exists.
     */
    public LiveWallpaperDetailsFragment fragment;

    public ActivityLiveWallpaperDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        ActivityLiveWallpaperDetailsBinding inflated = ActivityLiveWallpaperDetailsBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        // Must run before setupViews, which passes paths and position to the fragment.
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code used by onDownloadClick, so only that permission request is
        // handled.
        if (requestCode == 101) {
            if (!(grantResults.length == 0)) {
                // A first result of 0 (PackageManager.PERMISSION_GRANTED) resumes the download
                // flow the denied click had started, for whatever page is current now.
                if (grantResults[0] == 0) {
                    WallpaperItem item = getSelectedItem();
                    if (item != null) {
                        applyOrDownload(item);
                    }
                    return;
                }
            }
            // When the system will no longer show a rationale, a toast is shown and an intent
            // built with this package's name is started.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, decode(new byte[]{}, new byte[]{}))) {
                ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
                intent = new Intent(decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(decode(new byte[]{}, new byte[]{}), getPackageName(), (String)null));
                startActivity(intent);
            }
        }
    }

    public final String getFileName(String url) {
        // Finds the first '/' and returns everything after it; no '/' or a '/' as the last
        // character gives an empty string. Example: "a/b.mp4" gives "b.mp4".
        int idx = StringsKt.indexOf(url, '/', 0, false);
        String empty = "";
        if (idx != -1 && idx < url.length() - 1) {
            String name = url.substring(idx + 1);
            return name;
        }
        return empty;
    }

    /**
     * Returns true when the lower-cased name contains any of the eight keywords, matched
     * case-sensitively against the lowered name; an empty name returns false unless a keyword is
     * empty.
     */
    public final boolean containsKeyword(String name) {
        List keywords = CollectionsKt.listOf(new String[]{decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})});
        String lower = name.toLowerCase(Locale.ROOT);

        boolean found = false;
        // The iterator loop stops at the first keyword found in the name; running out of keywords
        // returns false.
        if (!(keywords instanceof Collection) || !keywords.isEmpty()) {
            Iterator iterator = keywords.iterator();
            do {
                if (!iterator.hasNext()) {
                    return found;
                }
            } while (!StringsKt.contains(lower, (String) iterator.next(), false));
            found = true;
        }
        return found;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, paths stays null and position stays 0.
        if (intent != null) {
            paths = intent.getStringArrayListExtra(extraPathsKey);
            position = intent.getIntExtra(extraIndexKey, 0);
        }
    }

    public final WallpaperItem getSelectedItem() {
        // Returns null for a null or empty list or before the fragment exists.
        if (paths != null && (!paths.isEmpty())) {
            if (fragment == null) {
                return null;
            }
            ArrayList<String> list = paths;
            LiveWallpaperDetailsFragment current = fragment;
            // Indexes by the fragment's live page, so the item follows the user's swipes rather
            // than the start position.
            String data = list.get(current.getPageIndex());
            return JsonParser.parse(data, WallpaperItem.class);
        }
        return null;
    }

    public final void setupViews() {
        // The three buttons go through static handlers that take the page explicitly.
        binding.closeButton.setOnClickListener(view -> onCloseClick(LiveWallpaperDetailsPage.this, view));

        binding.downloadButton.setOnClickListener(view -> onDownloadClick(LiveWallpaperDetailsPage.this, view));

        binding.resetButton.setOnClickListener(view -> onResetClick(LiveWallpaperDetailsPage.this, view));

        fragment = new LiveWallpaperDetailsFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the same index and list under the same keys used for the intent
        // extras.
        bundle.putInt(extraIndexKey, position);
        bundle.putStringArrayList(extraPathsKey, paths);
        fragment.setArguments(bundle);

        // Replacing with a class-name tag keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_wallpaper_details_fragment, fragment,
                        Reflection.getOrCreateKotlinClass(LiveWallpaperDetailsFragment.class).getSimpleName())
                .commit();
    }

    /**
     * Builds the local path for an item as a subfolder of the app's external Downloads directory,
     * named from the item id plus a suffix. Both download flows and the exists checks depend on
     * this giving the same path for the same item.
     */
    public final File getTargetFile(WallpaperItem item) {
        String id = item.getId() + decode(new byte[]{}, new byte[]{});
        File dir = new File(ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), decode(new byte[]{}, new byte[]{}));
        // Creates the folder so the downloader can write into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir.getAbsolutePath() + File.separator + id);
    }

    /**
     * Reset flow: rejects an empty URL or a file name with no keyword, each with a toast. An
     * existing file opens the setting page after tracking; a missing one shows a toast and
     * launches FetchAndTrackWallpaper in the lifecycle scope, so the download and its follow-up
     * belong to this activity's lifetime.
     */
    public final void setWallpaper(WallpaperItem item) {
        if (item.getUrl().length() == 0) {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!containsKeyword(getFileName(item.getUrl()))) {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            return;
        }
        int id = item.getId();
        File targetFile = getTargetFile(item);
        if (targetFile.exists()) {
            EventTracker.track(openSettingKey, id);
            postOpenSettingPage();
        } else {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchAndTrackWallpaper(id, item, targetFile,
                    this, null));
        }
    }

    /**
     * Apply flow: same URL and keyword checks as setWallpaper, but an existing file is applied at
     * once and a missing one is downloaded by ApplyDownloadedWallpaper on GlobalScope with the IO
     * dispatcher, so that work is not tied to this activity's lifecycle.
     */
    public final void applyOrDownload(WallpaperItem item) {
        if (item.getUrl().length() == 0) {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (!containsKeyword(getFileName(item.getUrl()))) {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            return;
        }
        File file = getTargetFile(item);
        if (file.exists()){
            applyWallpaperFile(this, file);
        } else {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyDownloadedWallpaper(item, file, this, null));
        }
    }

    /**
     * Asks FileChecker about the file's path with the application context and shows one of two
     * toasts depending on the boolean result.
     */
    public static final void applyWallpaperFile(LiveWallpaperDetailsPage page, File file){
        boolean setAsWallpaper = FileChecker.isSetAsWallpaper(page.getApplicationContext(), file.getPath());
        if (setAsWallpaper){
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
        }else {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the held context rather than an activity and passes an empty string.
     */
    public static final void openSettingPage() { LiveWallpaperSettingDelegateActivity.Companion.startActivity(ContextHolder.getContext(), ""); }

    public static final void openSettingAfterDownload(LiveWallpaperDetailsPage page) { page.postOpenSettingPage(); }

    public static final void applyDownloadedFile(LiveWallpaperDetailsPage page, File file) { applyWallpaperFile(page, file); }

    public static final void onCloseClick(LiveWallpaperDetailsPage page, View view) { page.finish(); }

    public static final void onDownloadClick(LiveWallpaperDetailsPage page, View view) {
        // ViewHelper.allow(3000L) gates repeated clicks; a false result ignores the click with no
        // feedback.
        if (!ViewHelper.allow(3000L)) {
            return;
        } else if (page.fragment != null && page.fragment.hasPendingPage()) {
            ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
        } else if (!Network.INSTANCE.isNetworkAvailable()) {
            Reporter.showDialog(ContextHolder.getContext(), page, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), 0, null, null, null, null, null, 504, null);
        } else {
            WallpaperItem item;
            // A result other than 0 (PERMISSION_GRANTED) requests the permission;
            // onRequestPermissionsResult continues the flow once it is granted.
            if (ContextCompat.checkSelfPermission(page, decode(new byte[]{}, new byte[]{})) != 0) {
                String[] permissions = {decode(new byte[]{}, new byte[]{})};
                ActivityCompat.requestPermissions(page, permissions, 101);
            } else {
                item = page.getSelectedItem();
                if (item != null) {
                    String id = String.valueOf(item.getId());
                    String id_name = item.getName();
                    // Logs the click with the item's name and id before applying or downloading.
                    EventTracker.log(decode(new byte[]{}, new byte[]{}), null, null, null, id_name, null, null, null, null, null, id, null, null, null, null, null, null, 130030, null);
                    page.applyOrDownload(item);
                }
            }
        }
    }

    /**
     * Same gating as onDownloadClick, but without a permission check; after logging it clears the
     * current wallpaper through WallpaperManager and then runs setWallpaper for the selected item.
     */
    public static final void onResetClick(LiveWallpaperDetailsPage page, View view) {
        try {
            if (!ViewHelper.allow(3000L)) {
                return;
            } else if (page.fragment != null && page.fragment.hasPendingPage()) {
                ToastUtils.showToast(decode(new byte[]{}, new byte[]{}));
            } else if (!Network.INSTANCE.isNetworkAvailable()) {
                Reporter.showDialog(ContextHolder.getContext(), page, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), 0, null, null, null, null, null, 504, null);
            } else {
                EventTracker.log(decode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
                // Clearing happens before the item is checked, so the wallpaper is reset even when
                // no item is selected or setWallpaper rejects it.
                WallpaperManager.getInstance(page).clear();
                WallpaperItem item = page.getSelectedItem();
                if (item != null) {
                    page.setWallpaper(item);
                }
            }
        } catch (Throwable thrown) {
            // Lets the IOException that WallpaperManager.clear may throw propagate unchanged
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onDestroy() { super.onDestroy(); }

    public final void postOpenSettingPage() {
        // Waits one second on the main handler before opening the setting page, both for existing
        // files and after a download.
        MainHandler.postDelayed(() -> openSettingPage(), 1000L);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is; the method never
        // returns normally.
        throw (T) thrown;
    }

    public static final class Launcher {
        /**
         * Puts the JSON list and start index into the intent and starts this activity from the
         * given context.
         */
        public final void start(Context context, ArrayList<String> paths, int position) {
            Intent intent = new Intent(context, LiveWallpaperDetailsPage.class);
            intent.putStringArrayListExtra(decode(new byte[]{}, new byte[]{}), paths);
            intent.putExtra(decode(new byte[]{}, new byte[]{}), position);
            context.startActivity(intent);
        }

        public Launcher() {}

        /**
         * Delegates to the no-argument constructor; the marker is unused.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
