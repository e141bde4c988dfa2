package app.permission.rationale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.cache.api.core.ads.AdDelegate;
import app.cache.api.core.ads.RequestBuilder;
import app.cache.api.core.callback.EventLogger;
import app.cache.api.LoadCallback;
import app.cache.api.core.callback.ResultCallback;
import app.cache.api.core.callback.ResultListener;
import app.cache.api.core.dialog.AdCallback;
import app.cache.api.core.dialog.BadgeModel;
import app.cache.api.core.dialog.DialogBuilder;
import app.cache.api.core.dialog.DialogParams;
import app.cache.api.core.dialog.DialogStyle;
import app.cache.api.core.listener.RequestListener;
import app.cache.api.core.model.Facing;
import app.net.client.AppState;
import app.camera.wallpaper.LookupHelper;
import app.download.internal.core.manager.PermissionUtils;
import app.core.internal.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRationale {
    public static final PermissionRationale INSTANCE;

    static {
        LookupHelper.lookup("");
        INSTANCE = new PermissionRationale();
    }

    // Static bridges used by the permission interceptor and the crop launcher.
    public static final AppState.Companion getDialogStyle(PermissionRationale rationale) {
        return rationale.createDialogStyle();
    }
    public static final boolean checkPermissions(PermissionRationale rationale, String[] permissions, Fragment fragment) {
        return rationale.hasPermissions(permissions, fragment);
    }
    public static final void requestPermissions(PermissionRationale rationale, String str, Fragment fragment, String[] permissions, ResultCallback callback) {
        rationale.dispatchRequest(str, fragment, permissions, callback);
    }
    public final void showDialog(Activity parent, String tag, LoadCallback<Facing> listener) {
        final String str = tag;
        DialogBuilder dialogConfig = buildDialogConfig(parent);
        RequestBuilder request = AdDelegate.of(parent).withId(1);
        request.setPaint(GlideImageLoader.getInstance());
        request.setLimit(3);
        request.setCallback(dialogConfig);
        request.setMode(1);
        request.setFinishOnBack(true);
        request.setCacheEnabled(true);
        request.setRequest(new RequestLauncher());
        request.setLogger(new EventLogger() {
            @Override
            public void logRequest(Fragment fragment, String[] permissions, ResultCallback callback) {
                requestPermissions(INSTANCE, str, fragment, permissions, callback);
            }
            @Override
            public boolean shouldLog(Fragment fragment, String[] permissions) {
                return checkPermissions(INSTANCE, permissions, fragment);
            }
        });
        request.setResult(PermissionRationale::onResult);
        request.show(listener);
    }
    public static final void onResult(Fragment fragment, String[] permissions, int resultCode, ResultListener result) {
    }
    public final AppState.Companion createDialogStyle() {
        AppState.Companion builder = new AppState.Companion();
        builder.setCancelable(false);
        builder.setTouchOutside(true);
        builder.setFullScreen(true);
        builder.setAspectRatio(9.0f, 16.0f);
        builder.setStatusColor(ContextCompat.getColor(AppUtils.getContext(), R.color.primary));
        builder.setNavColor(ContextCompat.getColor(AppUtils.getContext(), R.color.primary));
        builder.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(), R.color.white));
        return builder;
    }
    public final DialogBuilder buildDialogConfig(Context context) {
        DialogBuilder config = new DialogBuilder();
        DialogStyle style = new DialogStyle();
        style.setThemeRes(R.style.TemplateTheme_Dialog);
        style.setLayoutRes(R.layout.collage_camera_view);
        config.setStyle(style);
        AdCallback callback = new AdCallback();
        callback.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        callback.setCancelable(true);
        callback.setIconRes(R.drawable.collage_id_proof_with_selfie);
        callback.setImageRes(R.drawable.collage_title_before_after);
        callback.setTitleColor(ContextCompat.getColor(context, R.color.grey_700));
        callback.setButtonColor(ContextCompat.getColor(context, R.color.item_color_light_green));
        callback.setDismissOnTouch(true);
        DialogParams params = new DialogParams();
        params.setBorderColor(Color.parseColor(LookupHelper.lookup("")));
        params.setTextColor(ContextCompat.getColor(context, R.color.item_color_light_green));
        params.setDividerColor(ContextCompat.getColor(context, R.color.export_specs));
        params.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        params.setDividable(false);
        params.setSubtitleColor(ContextCompat.getColor(context, R.color.item_color_light_green));
        params.setTint(ContextCompat.getColor(context, R.color.item_color_light_green));
        BadgeModel badge = new BadgeModel();
        badge.setPrimaryColor(ContextCompat.getColor(context, R.color.white));
        badge.setVisible(true);
        badge.setSecondaryColor(ContextCompat.getColor(context, R.color.export_specs));
        badge.setAccentColor(ContextCompat.getColor(context, R.color.text_color_black));
        badge.setTextColor(ContextCompat.getColor(context, R.color.white));
        config.setCallback(callback);
        config.setParams(params);
        config.setBadge(badge);
        return config;
    }
    public final void dispatchRequest(String str, Fragment fragment, String[] permissions, ResultCallback callback) {
        String[] c = permissions;
        boolean result = false;
        if (!(c == null) && !(c.length == 0)) {
            if (Intrinsics.areEqual(c[0], LookupHelper.lookup(""))||Intrinsics.areEqual(c[0], LookupHelper.lookup(""))) {
                PermissionUtils utils = new PermissionUtils();
                FragmentActivity requireActivity = fragment!=null?fragment.getActivity():null;
                result = utils.requestStorage(requireActivity, str, true);
            } else if (Intrinsics.areEqual(c[0], LookupHelper.lookup(""))) {
                PermissionUtils utils2 = new PermissionUtils();
                FragmentActivity requireActivity2 = fragment!=null?fragment.getActivity():null;
                result = utils2.requestCameraAndStorage(requireActivity2, str, false);
            } else if (Build.VERSION.SDK_INT >= 33 && Intrinsics.areEqual(c[0], LookupHelper.lookup(""))) {
                PermissionUtils utils3 = new PermissionUtils();
                FragmentActivity requireActivity3 = fragment!=null?fragment.getActivity():null;
                result = utils3.requestStorage(requireActivity3, str, true);
            }
        }
        if (callback != null) {
            callback.onCallback(c, !result);
            return;
        }
    }
    public final boolean hasPermissions(String[] permissions, Fragment fragment) {
        String[] c = permissions;
        if ((c == null) || (c.length == 0)) return false;
        if (Intrinsics.areEqual(c[0], new PermissionUtils().getStoragePermission())){
            PermissionUtils utils = new PermissionUtils();
            FragmentActivity activity = fragment!=null?fragment.getActivity():null;
            return utils.lacksStoragePermission(activity);
        }
        else if (Intrinsics.areEqual(c[0], LookupHelper.lookup(""))) return new PermissionUtils().lacksCameraPermission(fragment!=null?fragment.getActivity():null);
        return false;
    }
    public static final class RequestLauncher implements RequestListener{
        @Override
        public void onRequest(Fragment fragment, Uri start, Uri end, ArrayList<String> items, int code) {
            AppState.Companion builder = getDialogStyle(INSTANCE);
            AppState request = AppState.handler(start, end);
            request.setStyle(builder);
            request.launch(fragment.requireActivity(), fragment, code);
        }
    }
}
