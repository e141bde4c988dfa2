package syleVel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.config.web.WebUrls;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webPagesOpenTheirUrl() {
        Intent intent = new Intent()
                .putExtra(WebViewActivity.EXTRA_URL, "https://example.org/agreement.html")
                .putExtra(WebViewActivity.EXTRA_TITLE, "Agreement");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Agreement", page.getTitle().toString());

        OrderWebActivity orders = Robolectric.buildActivity(OrderWebActivity.class).setup().get();
        assertEquals(WebUrls.getOrderUrl(), shadowOf(orders.webView).getLastLoadedUrl());
    }
}
