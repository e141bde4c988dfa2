package support.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime-permission helper shared by the whole app: checks permissions, asks the user for a set
 * of them through the system prompt (from a FragmentActivity) and opens the app's settings page.
 * {@link #get(Context)} hands back one shared instance; the permissions and callback set on it
 * belong to the next {@link #request()}.
 */
public final class AppContext {
    private static final String FRAGMENT_TAG = "support.permission.core.RequestFragment";

    private static final AppContext INSTANCE = new AppContext();

    private Context appContext;
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private String[] permissions = new String[0];
    private Analytics callback;

    private AppContext() {
    }

    /** The shared instance, bound to the given context (an Activity can show the system prompt). */
    public static AppContext get(Context context) {
        synchronized (INSTANCE) {
            if (context != null) {
                INSTANCE.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.contextRef = new WeakReference<>(context);
            }
        }
        return INSTANCE;
    }

    /** Same as {@link #get(Context)}. */
    public static AppContext from(Context context) {
        return get(context);
    }

    public AppContext setPermissions(String[] permissions) {
        this.permissions = permissions == null ? new String[0] : permissions.clone();
        return this;
    }

    public AppContext setCallback(Analytics callback) {
        this.callback = callback;
        return this;
    }

    private Context context() {
        Context context = contextRef.get();
        return context != null ? context : appContext;
    }

    public PermissionStatus check(String permission) {
        Context context = context();
        if (context == null || permission == null) {
            return PermissionStatus.DENIED;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                ? PermissionStatus.GRANTED : PermissionStatus.DENIED;
    }

    /** GRANTED only when every given permission is held. */
    public PermissionStatus getStatus(String[] permissions) {
        if (permissions == null) {
            return PermissionStatus.DENIED;
        }
        for (String permission : permissions) {
            if (check(permission) != PermissionStatus.GRANTED) {
                return PermissionStatus.DENIED;
            }
        }
        return PermissionStatus.GRANTED;
    }

    /**
     * Asks for the permissions set by {@link #setPermissions} that are not held yet, then reports to
     * the callback. Without a FragmentActivity to ask from, the current status is reported.
     */
    public void request() {
        final String[] requested = permissions;
        final Analytics listener = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (check(permission) != PermissionStatus.GRANTED) {
                missing.add(permission);
            }
        }
        Context context = contextRef.get();
        if (missing.isEmpty() || !(context instanceof FragmentActivity)
                || ((FragmentActivity) context).isFinishing()) {
            report(requested, listener);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            report(requested, listener);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requested = requested;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    void report(String[] requested, Analytics listener) {
        if (listener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (check(permission) == PermissionStatus.GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            listener.onGranted(granted.toArray(new String[0]));
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied.toArray(new String[0]));
        }
        listener.onComplete(requested);
    }

    /** Opens this app's page in the system settings; from an Activity, for a result with the code. */
    public void openSettings(Context context, int requestCode) {
        if (context == null) {
            context = context();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(fallback);
            } catch (Exception ignored) {
            }
        }
    }

    /** Headless fragment that shows the system prompt and removes itself once answered. */
    public static final class RequestFragment extends Fragment {
        private static final String KEY_REQUESTED = "requested";

        String[] requested;
        String[] missing;
        Analytics listener;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                requested = savedInstanceState == null ? null : savedInstanceState.getStringArray(KEY_REQUESTED);
                if (requested == null) {
                    // Recreated by the system without a pending request.
                    remove();
                } else {
                    // Recreated while the system prompt is shown: its answer comes to this launcher
                    // and goes to the callback of the request.
                    listener = INSTANCE.callback;
                }
                return;
            }
            launcher.launch(missing);
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putStringArray(KEY_REQUESTED, requested);
        }

        private void onResult(@NonNull Map<String, Boolean> result) {
            String[] requested = this.requested;
            Analytics listener = this.listener;
            remove();
            if (requested != null) {
                INSTANCE.report(requested, listener);
            }
        }

        private void remove() {
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
