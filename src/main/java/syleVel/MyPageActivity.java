/*
 * Hosts one fragment screen. On creation it puts a MyPageFragment into the container view and
 * records a page-view event. It passes activity results and permission results to each attached
 * fragment, so the fragment can handle requests routed through the host. setFullScreen sets the
 * status bar's colors.
 */
package syleVel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;

import app.loadmore.footer.BaseActivity;
import app.discover.picture.MyPageFragment;
import app.core.stats.report.EventTracker;
import app.bar.core.StatusBarHelper;

public final class MyPageActivity extends BaseActivity {

    public MyPageActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds an explicit intent for this activity, stores the caller's origin under the
     * "form_source" key, and starts it from the given context.
     */
    public final void startActivity(Context context, String from) {
        Intent intent = new Intent(context, MyPageActivity.class);
        intent.putExtra("form_source", from);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every fragment attached at this moment, in the fragment manager's
        // order; a fragment added later never sees it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on in the same way as activity results above, unchanged.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558445;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("form_source");
        }

        loadDiscoverFragment();

        EventTracker.trackPage("MyPage", "DiscoverPage", null, null, null, null, null, null, null, 508, null);
    }

    public final void loadDiscoverFragment() {
        // Skipping the transaction once the activity is finishing or destroyed avoids committing
        // fragment changes to a host that is being torn down.
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new MyPageFragment();
            transaction.replace(2131362058, fragment);
            // This commit goes through even after instance state has been saved, but the
            // replacement may be lost if the activity is later restored from that state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setFullScreen() {
        // The helper applies its colors in one apply call. The window's own status bar color is
        // then set directly to the same color resource, when a window exists.
        StatusBarHelper bar = StatusBarHelper.of(this);
        bar.setColor(2131100295);
        bar.setDarkText(false);
        bar.setBackgroundColor(R.color.white);
        bar.apply();
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this, 2131100295));
        }
    }
}
