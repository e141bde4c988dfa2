/*
 * Shows a permission prompt with a done button and an exit button, whose title and subtitle name
 * the first permission group. Callers must hand in the groups and listeners through the setters
 * before the view is created, because bindViews reads permissionGroups once from onViewCreated. A
 * click on done first opens the settings screen through AppContext with request code 1100, and
 * then both buttons forward to confirmListener. When AdAvailability.isAllowed() is false, every
 * click is dropped. Dismissal is forwarded to dismissListener after the base class handles it.
 */
package app.download.internal.core.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.image.core.ui.BaseDialogFragment;
import app.install.dialog.AdAvailability;
import support.permission.core.AppContext;

public final class PermissionDialog
        extends BaseDialogFragment
        implements View.OnClickListener {
    public TextView titleView;
    public TextView subtitleView;
    public TextView doneView;
    public TextView exitView;
    public DismissListener dismissListener;


    @Override
    public void onClick(View view) {
        // The guard sits before the id check, so a refused click neither opens settings nor
        // reaches confirmListener.
        if (!AdAvailability.isAllowed()) {
            return;
        }
        if (view.getId() == IdResources.tv_done_btn) {
            AppContext.get(getContext()).openSettings(getContext(), 1100);
        }
        // Both buttons arrive here with this as their listener, so confirmListener receives the
        // clicked View and must check its id itself.
        View.OnClickListener onClickListener = this.confirmListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.permission_item_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews();
    }

    public final void bindViews() {
        View roomRootView = this.getRootView();
        // A null root view leaves all four fields null. Every later use checks for null, so the
        // dialog then sets no text and attaches no click listeners.
        titleView = roomRootView == null ? null : (TextView) roomRootView.findViewById(IdResources.tv_title);

        roomRootView = this.getRootView();
        subtitleView = roomRootView == null ? null : (TextView) roomRootView.findViewById(IdResources.tv_title_sub);

        roomRootView = this.getRootView();
        doneView = roomRootView == null ? null : (TextView) roomRootView.findViewById(IdResources.tv_done_btn);

        roomRootView = this.getRootView();
        exitView = roomRootView == null ? null : (TextView) roomRootView.findViewById(IdResources.tv_exit_btn);

        if (this.permissionGroups != null) {
            // Only index 0 is read, and a non-null but empty list throws here.
            PermissionGroup chatRoom = (PermissionGroup) this.permissionGroups.get(0);
            TextView titleView = this.titleView;
            if (titleView != null) {
                // The group's flagsRes string fills the single format argument of
                // permission_title. Arrays.copyOf of a one-element array just yields another
                // one-element array.
                String format = String.format(this.getString(StatusItem.permission_title), Arrays.copyOf(new Object[]{this.getString(chatRoom.flagsRes)}, 1));
                titleView.setText(format);
            }
            TextView barTitleView = this.subtitleView;
            if (barTitleView != null) {
                String format = String.format(this.getString(StatusItem.permission_title_sub), Arrays.copyOf(new Object[]{this.getString(chatRoom.flagsRes)}, 1));
                barTitleView.setText(format);
            }
        }

        TextView doneView = this.doneView;
        if (doneView != null) {
            doneView.setOnClickListener(this);
        }

        doneView = this.exitView;
        if (doneView != null) {
            doneView.setOnClickListener(this);
        }

    }

    public View.OnClickListener confirmListener;
    public List<? extends PermissionGroup> permissionGroups;

    public final void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public final void setPermissionGroups(List<? extends PermissionGroup> permissionGroups) {
        this.permissionGroups = permissionGroups;
    }

    public final void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    public interface DismissListener {
        void onDismiss(DialogInterface dialogInterface);
    }
}
