package app.goods.view.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import syleVel.OrderWebActivity;

public final class ActivityLauncher {

    /**
     * Starts OrderWebActivity, in a new task when ctx is not an Activity.
     *
     * @param ctx Context
     */
    public static final void launch(final Context ctx) {
        final Intent data = new Intent(ctx, OrderWebActivity.class);
        if (!(ctx instanceof Activity)) {
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ctx.startActivity(data);
    }
}
