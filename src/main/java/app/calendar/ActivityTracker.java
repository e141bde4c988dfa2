/*
 * Tracks activity lifecycle through process-wide static state: a count of created activities, the
 * set of live activity class names, and the class names of the last created and last stopped
 * activities. register attaches one shared instance to the application. Creation and destruction
 * adjust the count and the set, and resume clears the stopped name. Each stop asks
 * isAnotherActivityAlive whether anything else remains and clears Glide's memory cache when
 * nothing does.
 */
package app.calendar;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.core.internal.AppUtils;

/**
 * Activity 生命周期回调使用
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds class names, so two live instances of the same activity class share one entry, and the
     * first of them destroyed removes it.
     */
    public static final HashSet<String> activeActivityNames = new HashSet();
    public static ActivityTracker instance = null;
    public static int activityCount = 0;
    //用于标识最后弹出的activity名称
    public static String lastStoppedActivity;
    public static String lastCreatedActivity;

    /**
     * Reuses the existing instance on later calls but registers it with the application again on
     * every call.
     */
    public static void register(@NonNull Application application) {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static boolean isAnotherActivityAlive() {
        // no activity at all
        if (activityCount <= 0) {
            return false;
        }
        // no visible activity or only one while exiting
        if (null != lastStoppedActivity && TextUtils.equals(lastStoppedActivity, lastCreatedActivity)) {
            return false;
        }
        // some activity is still alive
        if (activityCount > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (null != activity) {
            lastCreatedActivity = activity.getClass().getName();
        }
        activeActivityNames.add(activity.getClass().getName());
        activityCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        activeActivityNames.remove(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        String activityName = activity.getClass().getName();

        WeakReference<Activity> reference = new WeakReference<>(activity);
        lastStoppedActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (null != activity) {
            lastStoppedActivity = activity.getClass().getName();
        }
        if (!isAnotherActivityAlive()) {
            Glide.get(AppUtils.getContext()).clearMemory();
        }
    }
}
