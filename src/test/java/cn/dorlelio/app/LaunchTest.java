/*
 * Checks what MainWebActivity does at start, and how the qxa bridge opens and closes pages, routes
 * links, switches pull-to-refresh on and off and answers device info. Each test reads its result
 * from the web view's last loaded URL, the swipe layout's state or the activity that was started.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.dorlelio.app.activity.WebActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launchLoadsHomePageWithBridge() {
        System.out.println("MainWebActivity loaded " + page(main));
        assertEquals("http://mall.example/mobile", page(main));
        assertNotNull(qxa(main));
        // The app's web views must append ;QUXUN to the user agent.
        assertTrue(web(main).getSettings().getUserAgentString().endsWith(";QUXUN"));
        // Close_CurrentPage leaves the main page open; here only the back button finishes it.
        qxa(main).Close_CurrentPage();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openPageAndCloseIt() {
        qxa(main).New_OpenPageWithURL("http://mall.example/item/7");
        WebActivity page = next(main, WebActivity.class);
        assertEquals("http://mall.example/item/7", page(page));
        qxa(page).Close_CurrentPage();
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void outsideLinksGoToTheBrowserNotTheBridgedView() {
        android.webkit.WebViewClient client = shadowOf(web(main)).getWebViewClient();
        // Both calls return true: a link on the mall's host is loaded in the same view, while
        // another host leaves the page unchanged and goes out as an intent with that URL.
        assertTrue(client.shouldOverrideUrlLoading(web(main), "http://mall.example/item/7"));
        assertEquals("http://mall.example/item/7", page(main));
        assertTrue(client.shouldOverrideUrlLoading(web(main), "http://other.example/"));
        assertEquals("http://mall.example/item/7", page(main));
        assertEquals("http://other.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void pullToRefreshOnlyAtTopWhenOpened() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_container);
        web(main).scrollTo(0, 50);
        web(main).scrollTo(0, 0);
        // Scrolling back to the top before OpenRefresh leaves the swipe disabled, so refresh
        // starts off.
        assertFalse(swipe.isEnabled());
        qxa(main).OpenRefresh();
        idle();
        web(main).scrollTo(0, 50);
        // Once opened, the swipe is enabled only while the view sits at the top, so it follows
        // each scroll.
        assertFalse(swipe.isEnabled());
        web(main).scrollTo(0, 0);
        assertTrue(swipe.isEnabled());
        pull(swipe);
        // The pull reloads the page once; onPageFinished then stops the spinner and hides the
        // progress bar.
        assertEquals(1, shadowOf(web(main)).getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        shadowOf(web(main)).getWebViewClient().onPageFinished(web(main), page(main));
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar_parent).getVisibility());
        qxa(main).CloseRefresh();
        idle();
        web(main).scrollTo(0, 50);
        web(main).scrollTo(0, 0);
        // After CloseRefresh, reaching the top no longer enables the swipe.
        assertFalse(swipe.isEnabled());
    }

    /** What a finished pull does: the spinner turns and the layout's listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing on its own does not call the listener, so the private mListener is called
        // through reflection, as a finished pull would call it.
        swipe.setRefreshing(true);
        AppTest.<SwipeRefreshLayout.OnRefreshListener>field(swipe, "mListener").onRefresh();
    }

    @Test
    public void thirdPartyLoginAndShareStayClosedWithoutKeys() {
        qxa(main).SNSLogin("1");
        qxa(main).ShareTitleContentShareUrl("t", "c", "http://mall.example/item/7");
        // Both calls must leave the home page loaded and start no activity.
        assertEquals("http://mall.example/mobile", page(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deviceInfo() {
        qxa(main).GetDeviceinfo();
        // The model and the Android release are joined by a dash, so a model X on release 9 gives
        // QXDeviceinfo('X-9').
        assertEquals("javascript:QXDeviceinfo('" + android.os.Build.MODEL + "-" + android.os.Build.VERSION.RELEASE + "')", page(main));
    }
}
