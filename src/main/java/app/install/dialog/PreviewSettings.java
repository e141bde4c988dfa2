/*
 * Advances the preview mode stored under the key PreviewModel to its next value. It then posts an
 * UpdatePreviewModelMsg on the default EventBus so subscribers can react to the change.
 */
package app.install.dialog;

import android.content.Context;

import app.emoji.picture.UpdatePreviewModelMsg;
import org.greenrobot.eventbus.EventBus;

public final class PreviewSettings {
    public static final PreviewSettings INSTANCE = new PreviewSettings();

    public final void applyPreviewMode(Context context) {
        int currentMode = SpUtils.INSTANCE.getInt3(context, "PreviewModel");
        int nextMode = toStoredMode(currentMode);
        SpUtils.INSTANCE.putInt2(context, "PreviewModel", nextMode);
        // The event is posted after the write, so a subscriber that reads the preference sees the
        // new mode.
        EventBus.getDefault().post(new UpdatePreviewModelMsg(false, 1, null));
    }

    // cycles 0 -> 1 -> 2 -> 0
    public final int toStoredMode(int mode) {
        if (mode != 0) {
            // Any value other than 0 or 1, for example 5, maps to 0.
            return mode != 1 ? 0 : 2;
        } else {
            return 1;
        }
    }
}
