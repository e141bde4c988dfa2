/*
 * Feeds VIEW intents carrying app links to DeepLinkActivity and reads the activity it starts.
 * Known paths, a query parameter carried as an extra and an unknown path that starts nothing are
 * checked; a second test calls the navigation helper directly.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.link.nav.router.DeepLinkNavigation;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    private static Intent openedIntent(String link) {
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Asserted for every link, known or unknown, so no link leaves the link activity open.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(String link) {
        Intent next = openedIntent(link);
        // null means nothing was started, which is what an unknown route is expected to give.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void linksOpenThePagesOfTheRouteTable() {
        assertEquals(CreateActivity.class.getName(), opened("xapplink://deeplink.app.example/create"));
        assertEquals(TabStyleV2MainActivity.class.getName(), opened("xapplink://deeplink.app.example/home"));
        // The styleId query parameter arrives as a String extra, unparsed.
        assertEquals("7", openedIntent("xapplink://deeplink.app.example/create?styleId=7").getStringExtra("styleId"));
        assertNull(opened("xapplink://deeplink.app.example/nowhere"));
    }

    @Test
    public void theAppHandsItsRouterToTheNavigationThatTheHomeCardsUse() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A route name, the calling activity and a caller label are enough for the helper to start
        // the page from any screen.
        DeepLinkNavigation.helper.launch("create", home, "Home");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
    }
}
