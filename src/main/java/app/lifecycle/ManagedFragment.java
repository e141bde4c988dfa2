/*
 * Fragment counterpart of the activity's host tracking: hosts registered once are attached,
 * released and dropped when the view is destroyed, and getContext2 forwards getContext, which is
 * null while detached.
 */
package app.lifecycle;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

import ui.loading.widget.overlay.AppContext;
import ui.loading.widget.overlay.OverlayHost;

public class ManagedFragment extends Fragment implements AppContext {
    public final LinkedList<OverlayHost> hosts = new LinkedList<>();

    @Override
    public void onDestroyView() {
        for (OverlayHost host : hosts) {
            host.attach(this);
            host.release();
        }
        hosts.clear();
        super.onDestroyView();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    public final void register(OverlayHost host) {
        if (!hosts.contains(host)) {
            host.detach(this);
            hosts.add(host);
        }
    }

}
