package app.share.sms;

import android.app.Activity;

import org.n.share.sms.ui.FBShareActivity;

public class ShareActivityHolder {

    public static Class<? extends Activity> getShareActivityClass() {
        return FBShareActivity.class;
    }
}
