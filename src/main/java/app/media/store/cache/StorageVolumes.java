/*
 * Lists mounted storage volumes through StorageManager methods found by reflection, building a
 * TimeSpan for each from its path, a priority (0 for primary or non-removable, 1 otherwise), and
 * its total and available bytes. Each full query replaces volumeInfos. getPaths turns the volumes
 * into a path list kept in cachedPaths and records a secondary path in selectedPath, falling back
 * to environment variables and the primary external directory when the query returns nothing.
 * reset clears that cache so the next getPaths recomputes. All state is static and shared.
 */
package app.media.store.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import app.home.stats.TimeSpan;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储设备查询
 */
public class StorageVolumes {

    /**
     * Holds the result of the last queryVolumes call that finished its loop.
     */
    public static final List<TimeSpan> volumeInfos = new ArrayList<>();
    /**
     * getPaths sets this to the last secondary path it adds, and reset sets it to null.
     */
    public static String selectedPath = "";
    /**
     * A null value means the paths are not computed yet; once set, getPaths hands out this same
     * list object.
     */
    public static ArrayList<String> cachedPaths = null;
    public static Method volumePathsMethod = null;
    public static Method volumeStateMethod = null;
    /**
     * This flag is set after the first attempt whether or not the lookup worked, so a failed
     * lookup is never retried and the Method fields stay null.
     */
    public static boolean reflectionReady = false;

    public static List<TimeSpan> queryVolumes(Context context) {
        if (context == null) return null;
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) return null;

        // The class lock lets only one thread run the one-time reflection lookup.
        synchronized (StorageVolumes.class) {
            if (!reflectionReady) {
                try {
                    Method m;
                    // If any lookup throws, the ones after it are skipped and their fields stay
                    // null.
                    m = sm.getClass().getMethod("getVolumeList");
                    m.setAccessible(true);
                    volumePathsMethod = sm.getClass().getMethod("getVolumePaths");
                    volumePathsMethod.setAccessible(true);
                    volumeStateMethod = sm.getClass().getMethod("getVolumeState", new Class[]{String.class});
                    volumeStateMethod.setAccessible(true);
                } catch (Exception e) {
                }
                reflectionReady = true;
            }
        }
        // Because reflectionReady is already set, a failed lookup makes this and every later call
        // return null.
        if (volumePathsMethod == null) return null;

        String[] vols = null;
        try {
            vols = (String[]) volumePathsMethod.invoke(sm);
        } catch (Exception ignored) {
        }
        if (vols == null) return null;
        for (int k = 0; k < vols.length; k++) {
        }
        
        if (volumeStateMethod == null) return null;

        // 判断主外置
        String primaryPath = null;
        // primaryPath is set only while primary external storage is mounted; otherwise it stays
        // null and no volume can match it.
        try {
            if (TextUtils.equals(Environment.MEDIA_MOUNTED,
                    Environment.getExternalStorageState())) {
                File f = Environment.getExternalStorageDirectory();
                if (f != null) {
                    primaryPath = f.getAbsolutePath();
                }
            }
        } catch (Exception ignore) {
        }

        List<TimeSpan> infos = new ArrayList<>();
        for (int i = 0; i < vols.length; i++) {
            String st_path = vols[i];
            if (!TextUtils.isEmpty(st_path)) {
                try {
                    Object st_state = volumeStateMethod.invoke(sm, st_path);
                    String stateStr = (String) st_state;
                    // Only volumes reporting MEDIA_MOUNTED are kept, and an exception for one
                    // volume skips just that volume.
                    if (Environment.MEDIA_MOUNTED.equals(stateStr)) {
                        int priority;
                        //如果支持外置卡检测，就优先使用
                        if (AppContext.surfaceRect()) {
                            File file1 = new File(st_path);
                            priority = !Environment.isExternalStorageRemovable(file1) ? 0 : 1;
                        } else {
                            if (TextUtils.equals(st_path, primaryPath)) {
                                priority = 0;
                            } else {
                                priority = 1;
                            }
                        }
                        StatFs sf = new StatFs(st_path);
                        // The operands are widened to long before multiplying so large volumes do
                        // not overflow int; e.g. 1,000,000 blocks of 4096 bytes make 4,096,000,000
                        // bytes, above the int range.
                        long d_t = (long) sf.getBlockCount() * sf.getBlockSize();
                        long d_u = (long) sf.getAvailableBlocks() * sf.getBlockSize();
                        TimeSpan si = new TimeSpan(context, st_path, priority, d_t, d_u);
                        infos.add(si);
                    }
                } catch (Exception ex) {
                }
            }
        }
        // The shared list changes only here, so an early null return keeps its previous contents.
        volumeInfos.clear();
        volumeInfos.addAll(infos);
        return infos;
    }

    public static boolean isDirectoryPath(String path) {
        File f = new File(path);
        return f.exists() && f.isDirectory();
    }

    public static long getTotalBytes(String path) {
        try {
            // StatFs throws for an invalid path, and that case is reported as 0 bytes.
            StatFs sf = new StatFs(path);
            return (long) sf.getBlockCount() * sf.getBlockSize();
        } catch (Exception e) {
            return 0;
        }
    }

    public static void refresh(Context context) {
        // The cache is cleared before the optional eager load, so that load runs a fresh query.
        reset();
        // 按需提前加载路径
        if(AppContext.preloadStoragePaths){
            getPaths(context);
        }
    }

    public static void reset() {
        selectedPath = null;
        cachedPaths = null;
    }

    public static ArrayList<String> getPaths(Context context) {
        // Once any result is cached, even an empty one, the cached list itself is returned rather
        // than a copy.
        if (cachedPaths != null) return cachedPaths;
        if (cachedPaths != null && !cachedPaths.isEmpty()) return new ArrayList<>(cachedPaths);

        ArrayList<String> paths = new ArrayList<>();
        // 0 为主存储器，1 为外置存储器
        List<TimeSpan> vs = queryVolumes(context);
        if (vs != null && !vs.isEmpty()) {
            for (TimeSpan it : vs) {
                // Labels of priority 0 and priority 1 both join paths in volume order, and
                // selectedPath ends as the last priority-1 label.
                if (it.priority == 0) {
                    String tmpPath = it.label;
                    if (!TextUtils.isEmpty(tmpPath)) {
                        paths.add(tmpPath);
                    }
                } else if (it.priority == 1) {
                    String extPath = it.label;
                    if (!TextUtils.isEmpty(extPath)) {
                        selectedPath = it.label;
                        paths.add(extPath);
                    }
                }
            }
        }else{
            // Fallback when no volumes came back: EXTERNAL_STORAGE becomes the first path if it
            // names an existing directory.
            String tmpPath = System.getenv("EXTERNAL_STORAGE");
            // A missing variable gives null here, so it is skipped before the directory
            // check.
            boolean v1 = !TextUtils.isEmpty(tmpPath) && isDirectoryPath(tmpPath);
            if (v1) paths.add(tmpPath);

            String extPath = System.getenv("SECONDARY_STORAGE");
            if (!TextUtils.isEmpty(extPath)) {
                // SECONDARY_STORAGE can list several colon-separated paths; only the first is
                // tried, and it is kept only if it is a directory with a non-zero size that
                // differs from EXTERNAL_STORAGE.
                String[] pArr = extPath.split(":");
                if (pArr.length > 0) {
                    String tmpPath2 = pArr[0];
                    boolean v2 = isDirectoryPath(tmpPath2);
                    long v3 = getTotalBytes(tmpPath2);
                    if (v2 && v3 > 0 && !TextUtils.equals(tmpPath, tmpPath2)) {
                        paths.add(tmpPath2);
                        selectedPath = tmpPath2;
                    }
                }
            }
            // If neither variable gave a path, the primary external directory is used while it is
            // mounted; otherwise the list stays empty.
            if (paths.size() <= 0 &&
                    TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                //设备没有外置卡，就优先使用主存储器
                String f = Environment.getExternalStorageDirectory().getAbsolutePath();
                paths.add(f);
                selectedPath = f;
            }
        }
        //存到全局中
        if (cachedPaths == null) {
            // The cache keeps its own copy, while this first caller gets paths; later calls
            // receive the cache object.
            cachedPaths = new ArrayList<>(paths);
        } else {
            cachedPaths.clear();
            cachedPaths.addAll(paths);
        }
        return paths;
    }

}
