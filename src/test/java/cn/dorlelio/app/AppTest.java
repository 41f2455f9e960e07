/*
 * Base for the app's Robolectric tests: one mall server per test class serves as the HTTP proxy,
 * and each test starts a freshly set-up MainWebActivity. Helpers reach an activity's web view and
 * qxa bridge, run the main looper, and start whatever activity another one launched, so tests walk
 * the screens in order.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dorlelio.app.activity.MainWebActivity;
import cn.dorlelio.app.activity.web.WebAppInterface;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import mall.MallServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would, with the server replacement as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;
    protected MainWebActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MallServer(0);
        // The server's port, read back from getPort, becomes the JVM's HTTP proxy on loopback, so
        // the app's plain HTTP requests reach it.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() {
        main = Robolectric.buildActivity(MainWebActivity.class).setup().get();
    }

    protected static WebView web(Activity activity) {
        // The web view must be the first child of content_layout; anything placed before it breaks
        // every helper.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.content_layout)).getChildAt(0);
    }

    protected static WebAppInterface qxa(Activity activity) {
        return (WebAppInterface) shadowOf(web(activity)).getJavascriptInterface("qxa");
    }

    protected static String page(Activity activity) {
        // Idles first, so loads posted to the main looper have run before the last URL is read.
        idle();
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, as the phone's would while a reply is on its way. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Checks, then sleeps ten milliseconds and runs pending main-looper tasks, failing once
        // ten seconds have passed.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // Walks up from the runtime class, so private fields declared in a superclass are found;
        // the nearest declaration wins, and NoSuchFieldException is rethrown once Object has been
        // searched.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** Starts the activity that the given one has just started, with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        // Peeks first, so a wrong activity type fails the assert; the started activity is then
        // built with that same intent.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
