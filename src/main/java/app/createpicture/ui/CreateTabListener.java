/*
 * Resizes the title text of a tab's custom view as selection changes, so the selected tab reads
 * larger than the others.
 */
package app.createpicture.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class CreateTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView;
        if (!(tab == null || (customView = tab.getCustomView()) == null)) {
            TextView textView = (TextView) customView.findViewById(app.ai.R.id.title_card);
            if (textView != null) {
                // The 2 means scaled pixels, so the deselected size is 18sp against 20sp when
                // selected; a tab without a custom view or title is left alone.
                textView.setTextSize(2, 18);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView;
        if (!(tab == null || (customView = tab.getCustomView()) == null)) {
            TextView textView = (TextView) customView.findViewById(app.ai.R.id.title_card);
            if (textView != null) {
                textView.setTextSize(2, 20);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
