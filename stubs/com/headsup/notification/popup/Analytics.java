// Stand-in for the heads-up popup window of an outside heads-up notification library (com.headsup.notification.popup; not served by any registry): it shows no window of its own (the system notification is already posted); hide and removal report the dismissal as the library would.
package com.headsup.notification.popup;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class Analytics {

    public interface DismissListener {
        void onDismiss();
    }

    public interface StateDraggingListener {
        void onStateDragging();
    }

    private DismissListener dismissListener;
    private boolean showing;

    public Analytics(Context context, RemoteViews views, Notification notification) {
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setStateDraggingListener(StateDraggingListener listener) {
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        dismiss();
    }

    public void removeImmediately() {
        dismiss();
    }

    public void release() {
        showing = false;
    }

    private void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
