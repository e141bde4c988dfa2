// Stand-in for the share SDK's SMS/Facebook share screen (org.n.share.sms.ui.FBShareActivity; not served by any registry): shares nothing and closes at once.
package org.n.share.sms.ui;

import android.app.Activity;
import android.os.Bundle;

public class FBShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
