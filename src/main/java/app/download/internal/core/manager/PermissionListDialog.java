/*
 * Shows a dialog that lists permission groups as tappable rows, each styled by whether its
 * permissions are currently granted, plus a done button and an exit button. setup must run before
 * the fragment attaches, because onAttach logs the source and bindViews builds one row per group
 * in permissionList. On attach the dialog registers for bus events and writes a one-day freeze
 * time to preferences. onViewCreated binds and hides the views, then reveals them with a staggered
 * fade when the freeze is active. Row taps request a single group, the done button requests every
 * group or closes the dialog, and results or bus events re-render the rows and recompute
 * allGranted.
 */
package app.download.internal.core.manager;

import app.core.stats.report.EventTracker.Facing;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import support.permission.core.AppContext;
import support.permission.core.PermissionStatus;

import app.ui.animation.AnimationRepeatListener;
import app.media.store.cache.EventBus;
import app.media.store.cache.PermissionItem;
import app.media.store.cache.ScreenUtils;
import app.prefs2.PrefsStore;
import app.image.core.ui.BaseDialogFragment;
import app.install.dialog.AdAvailability;
import app.install.dialog.ToastUtils;

public class PermissionListDialog extends BaseDialogFragment implements View.OnClickListener, EventBus.Listener {

    /**
     * View references filled by bindViews; they stay null until onViewCreated runs, so methods
     * that touch them need the view to exist.
     */
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout permissionListLayout;
    public TextView doneButton;
    public TextView exitButton;
    /**
     * Maps each group to its inflated row, so later refreshes can re-bind rows without inflating
     * them again.
     */
    public Map<PermissionGroup, View> itemViews;
    /**
     * Recomputed by updateButtonState and read by onClick to decide between closing the dialog and
     * asking for permissions.
     */
    public boolean allGranted = false;
    /**
     * Called with the real dialog from onDismiss, and with null when checkAllGranted or the done
     * button sees every required group granted.
     */
    public DismissListener dismissListener;
    public Activity activity;
    public List<PermissionGroup> permissionList;
    public View.OnClickListener itemClickListener;
    public String source;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Runs before onViewCreated, so source must already be set through setup.
        Facing.instance().log("access_permission", source);

        // Paired with the unregister in onDetach, so bus events only arrive while the fragment is
        // attached.
        EventBus.register(this);

        // With no stored value the freeze time reads as -1, which is never later than now, so the
        // first attach always writes a new freeze time.
        if (!isPermissionFrozen()) {
            // freeze
            freezePermissionRequest();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBus.Event event) {
        if (event == null) return;
        // Bus code 1 triggers a fresh status check of every row; the null argument marks that no
        // request result is attached.
        if (event.getCode() == 1) {
            checkAllGranted(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.unregister(this);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * Call before showing the dialog: activity is passed to the permission requests and to dp
     * conversion, and source is used as the analytics label.
     */
    public void setup(Activity activity, List<PermissionGroup> permissionGroups, String source) {
        this.activity = activity;
        this.permissionList = permissionGroups;
        this.source = source;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();

        hideViews();

        // onAttach has already written a freeze time one day ahead when none was active, so this
        // normally passes and the fade-in starts at once.
        if (isPermissionFrozen()) {
            showItems(null);
        }
    }

    public final boolean isPermissionFrozen() {
        // Stored as epoch milliseconds; the default of -1 makes an empty preference read as not
        // frozen.
        long nextAvailableTime = PrefsStore.getLong("req_permission_freeze", getContext(), "next_available_time", -1L);
        return System.currentTimeMillis() < nextAvailableTime;
    }

    @Override
    public int getLayoutId() {
        return ResUtils.layout.permission_list_dialog;
    }

    /**
     * The only call shown passes false, so returning from system settings logs the event and opens
     * the settings screen again with request code 1100.
     */
    public final void requestPermissions(final boolean freezeNext) {
        if (permissionList == null) return;
        PermissionRequester.requestPermissions(source, activity, permissionList, new PermissionCallback.SettingsCallback() {
            @Override
            public void onBackToApp(Context context) {
                if (!freezeNext) {
                    Facing.instance().logEvent("access_permission_done", "settings");

                    AppContext.from(context).openSettings(context, 1100);
                }
            }
        }, new PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                // Once a grant comes back, the rows are redrawn only while no freeze is active;
                // otherwise the exit listener receives the root view.
                if (!isPermissionFrozen()) {
                    showItems(permissions);
                } else {
                    exitClickListener.onClick(getView());
                }
            }

            @Override
            public void onDenied(String[] permissions) {
                checkAllGranted(permissions);
            }
        });
    }

    /**
     * The permissions argument is not read; the rows query live status, so the same call works
     * after a grant or from onViewCreated.
     */
    public final void showItems(String[] permissions) {
        // 更新为最新的状态
        for (Map.Entry<PermissionGroup, View> item : itemViews.entrySet()) {
            bindItemView(item.getKey(), item.getValue());
        }

        updateButtonState();

        animateIn();
    }

    public final boolean isItemGranted(PermissionGroup permissionGroup) {
        Context context = getContext();
        if (null == permissionGroup || null == context) {
            return false;
        }
        // A group counts as granted only when the status for its whole permissions array is
        // GRANTED.
        return PermissionStatus.GRANTED == AppContext.from(context).getStatus(permissionGroup.permissions);
    }

    public final void bindViews() {
        titleView = getRootView().findViewById(ResUtils.id.tv_title);
        subtitleView = getRootView().findViewById(ResUtils.id.tv_title_sub);
        permissionListLayout = getRootView().findViewById(ResUtils.id.layout_permission_list);
        doneButton = getRootView().findViewById(ResUtils.id.tv_done_btn);
        exitButton = getRootView().findViewById(ResUtils.id.tv_exit_btn);
        // Looked up but not used further in this method.
        LinearLayout rootView = getRootView().findViewById(ResUtils.id.rootView); // 根view

        // Clears old rows and the map together so every group maps to exactly one row that is also
        // in the layout.
        permissionListLayout.removeAllViews();
        itemViews = new HashMap<>();
        if (permissionList != null) {
            for (PermissionGroup pe : permissionList) {
                // Inflated with a null parent, so the root layout params from the item XML are not
                // applied until addView attaches it.
                View item = getLayoutInflater().inflate(ResUtils.layout.permission_list_item, null);
                itemViews.put(pe, item);
                bindItemView(pe, item);
                permissionListLayout.addView(item);
            }
        }

        updateButtonState();

        showPermissionHints();
    }

    public View hintLayout;

    /**
     * Builds one hint line per group that is not yet granted, so a fully granted list leaves the
     * tip container with only its existing children.
     */
    public final void showPermissionHints() {
        hintLayout = getRootView().findViewById(ResUtils.id.fl_permission_hint);
        TextView hintTitleView = getRootView().findViewById(ResUtils.id.tv_hint2);
        LinearLayout tip = getRootView().findViewById(ResUtils.id.tip);
        hintLayout.setVisibility(View.VISIBLE);
        hintTitleView.setText(ResUtils.string.welcome_use);
        if (permissionList != null) {
            for (PermissionGroup pe : permissionList) {
                if (isItemGranted(pe)) {
                    continue;
                }
                TextView tvHint = new TextView(tip.getContext());
                tvHint.setTextColor(Color.parseColor("#b2131313"));
                tvHint.setTextSize(14);
                tvHint.setPadding(0, ScreenUtils.dpToPx(activity, 8), 0, 0);
                // Only the camera and storage title resources choose a hint text; any other group
                // still adds a TextView, but with no text.
                int titleRes = pe.flagsRes;
                if (titleRes == ResUtils.string.permission_camera_title) {
                    tvHint.setText(ResUtils.string.welcome_use_camera_permission);
                } else if (titleRes == ResUtils.string.permission_storage_title) {
                    tvHint.setText(ResUtils.string.welcome_use_storage_permission);
                }
                tip.addView(tvHint);
            }
        }
    }

    public final void checkAllGranted(String[] permissions) {
        boolean allGranted = true;
        for (Map.Entry<PermissionGroup, View> item : itemViews.entrySet()) {
            PermissionGroup permissionGroup = item.getKey();
            // A group blocks only when its granted flag is true and the system reports it as not
            // GRANTED; groups whose flag is false never block.
            if (permissionGroup.granted && PermissionStatus.GRANTED != AppContext.from(getContext()).getStatus(permissionGroup.permissions)) {
                allGranted = false;
            }

            bindItemView(permissionGroup, item.getValue());
        }

        // When nothing blocks, the listener gets a null dialog and the method returns before
        // updateButtonState, so the button state is left as it was.
        if (allGranted) {
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }

            return;
        }

        updateButtonState();
    }

    public final void updateButtonState() {
        // Starts true and is cleared by any group that has its granted flag set but is not
        // GRANTED; an empty or null list therefore leaves it true.
        allGranted = true;
        if (permissionList != null) {
            for (PermissionGroup pe : permissionList) {
                if (pe.granted && PermissionStatus.GRANTED != AppContext.from(getContext()).getStatus(pe.permissions)) {
                    allGranted = false;
                }
            }
        }

        // Listeners are set again on each refresh; the done button routes to onClick, and exit
        // goes to whatever exitClickListener holds at this moment.
        doneButton.setOnClickListener(this);
        exitButton.setOnClickListener(exitClickListener);

        doneButton.setBackgroundResource(ResUtils.drawable.rectangle_ff27cd_gradient_26dp);

        if (allGranted) {
            doneButton.setText(ResUtils.string.start_at_once);
        } else {
            doneButton.setText(ResUtils.string.start_at_once);
        }
    }

    public final void freezePermissionRequest() {
        // one day from now
        long nextTime = System.currentTimeMillis() + 86400000L;
        PrefsStore.putLong("req_permission_freeze", getContext(), "next_available_time", nextTime);
    }

    public View.OnClickListener exitClickListener;

    public void setExitClickListener(View.OnClickListener exitClickListener) {
        this.exitClickListener = exitClickListener;
    }

    /**
     * Maps a permission string to an analytics event; both storage permissions share one event,
     * and so do both location permissions. Any other string logs nothing. A null string would
     * throw, since a switch on a String dereferences it.
     */
    public final void trackPermissionClick(String permission) {
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                Facing.instance().logEvent("permission_storage_btn", source);
                break;
            }
            case Manifest.permission.READ_EXTERNAL_STORAGE: {
                Facing.instance().logEvent("permission_storage_btn", source);
                break;
            }
            case Manifest.permission.READ_PHONE_STATE: {
                Facing.instance().logEvent("permission_state_btn", source);
                break;
            }
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION: {
                Facing.instance().logEvent("permission_location_btn", source);
                break;
            }
            case Manifest.permission.CAMERA: {
                Facing.instance().logEvent("permission_camera_btn", source);
            }
        }
    }

    public final void bindItemView(PermissionGroup item, View v) {
        final FrameLayout flIconContainer = v.findViewById(ResUtils.id.fl_icon_container);
        ImageView icon = v.findViewById(ResUtils.id.iv_icon);
        ImageView iconStatus = v.findViewById(ResUtils.id.iv_icon_status);
        TextView title = v.findViewById(ResUtils.id.tv_title);
        TextView subTitle = v.findViewById(ResUtils.id.tv_title_sub);
        View permissionItemView = v.findViewById(ResUtils.id.permission_item_view);

        // Status is read live each time, so rebinding after a settings round-trip shows the
        // current state.
        boolean granted = PermissionStatus.GRANTED == AppContext.from(getContext()).getStatus(item.permissions);
        title.setText(item.flagsRes);
        subTitle.setText(item.messageRes);

        if (granted) {
            icon.setImageResource(item.negativeRes);
            iconStatus.setImageResource(ResUtils.drawable.ic_permission_selected);
            flIconContainer.setBackgroundResource(ResUtils.drawable.permission_authority_icon_bg);
            title.setTextColor(item.summaryRes);
            subTitle.setTextColor(item.iconRes);
            ((GradientDrawable) permissionItemView.getBackground().mutate()).setColor(item.orderIndex);
        } else {
            // Unlike the granted branch, the icon here is built as a bitmap by
            // PermissionItem.loadIcon from cancelRes and titleRes.
            Bitmap bitmap = PermissionItem.loadIcon(v.getContext(), item.cancelRes, item.titleRes);
            icon.setImageBitmap(bitmap);
            flIconContainer.setBackgroundResource(ResUtils.drawable.permission_icon_bg);
            iconStatus.setImageResource(ResUtils.drawable.ic_permission_un_selected);
            title.setTextColor(item.titleRes);
            subTitle.setTextColor(item.positiveRes);
            ((GradientDrawable) permissionItemView.getBackground().mutate()).setColor(item.rationaleRes);
        }

        // The tag carries the group so onClick can recover it from the clicked view.
        v.setTag(item);
        v.setOnClickListener(this);
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);

        // Forwards the real dialog, unlike the null passed by the all-granted paths.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored unless AdAvailability reports that its 2000 ms interval has elapsed,
        // which throttles repeated taps.
        if (!AdAvailability.isIntervalElapsed(2000L)) return;

        if (v.getId() == ResUtils.id.permission_item_view) {
            // item view clicked
            final PermissionGroup pe = (PermissionGroup) v.getTag();
            PermissionRequester.requestPermissionsWithRationale(source, activity, pe, new PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {
                }

                @Override
                public void onDenied(String[] permissions) {
                    // On denial only this row and the button state are refreshed; the grant
                    // callback does nothing here.
                    bindItemView(pe, v);
                    updateButtonState();
                }
            });

            // Logs only the first permission in the group, so the array must not be empty.
            trackPermissionClick(pe.permissions[0]);
        } else {
            // Any click that is not on a permission row is treated as the done button, acting on
            // the allGranted value from the last updateButtonState.
            if (allGranted) {
                Facing.instance().logEvent("access_permission_done", source);

                // 所有权限都已经打开，关闭对话框
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            } else {
                Facing.instance().logEvent("access_permission_start", source);

                // 未全部打开，打开系统权限对话框
                requestPermissions(false);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (itemClickListener != null) {
            // Drops the listener reference once the view is destroyed.
            itemClickListener = null;
        }
    }

    public final void hideViews() {
        // INVISIBLE rather than GONE keeps the layout space, so fading the views in later does not
        // shift anything.
        titleView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.INVISIBLE);
        permissionListLayout.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
    }

    public final void animateIn() {
        // The welcome hint shown by showPermissionHints is removed once the animated list appears.
        hintLayout.setVisibility(View.GONE);
        // Each view fades in over 300 ms with start offsets 0, 150, 300 and 450 ms, so the last
        // fade ends at 450 + 300 = 750 ms.
        Animation titleAnim = new AlphaAnimation(0, 1);
        titleAnim.setDuration(300);
        titleAnim.setAnimationListener(new AnimationRepeatListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on at animation start because the view was left INVISIBLE
                // by hideViews.
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // Clearing first means a repeated call restarts the fade instead of layering on a running
        // one.
        titleView.clearAnimation();
        titleView.startAnimation(titleAnim);

        Animation summaryAnim = new AlphaAnimation(0, 1);
        summaryAnim.setStartOffset(150);
        summaryAnim.setDuration(300);
        summaryAnim.setAnimationListener(new AnimationRepeatListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                subtitleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        subtitleView.clearAnimation();
        subtitleView.startAnimation(summaryAnim);

        Animation permissionsAnim = new AlphaAnimation(0, 1);
        permissionsAnim.setStartOffset(300);
        permissionsAnim.setDuration(300);
        permissionsAnim.setAnimationListener(new AnimationRepeatListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                permissionListLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        permissionListLayout.clearAnimation();
        permissionListLayout.startAnimation(permissionsAnim);

        Animation doneAnim = new AlphaAnimation(0, 1);
        doneAnim.setStartOffset(450);
        doneAnim.setDuration(300);
        doneAnim.setAnimationListener(new AnimationRepeatListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                doneButton.setVisibility(View.VISIBLE);
                // The exit button is revealed together with the done button but gets no animation
                // of its own.
                exitButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The tip toast appears only after the last fade ends, about 750 ms after
                // animateIn starts.
                ToastUtils.showMessageRes(getContext(), ResUtils.string.permission_dialog_tip);
            }
        });

        doneButton.clearAnimation();
        doneButton.startAnimation(doneAnim);
    }
}
