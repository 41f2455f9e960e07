/*
 * Tests the qxa calls that hand work to other apps: dialing after a confirm popup, SMS, mail, the
 * browser and Baidu Map directions. Each reads the intent main started once the looper has run, or
 * the toast shown when nothing could be started.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhoneActionsTest extends AppTest {

    private Intent started() {
        // Idles so the bridge's posted work has run, then takes the next started intent off the
        // queue, or null if there is none.
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void callPhoneAsksFirst() throws Exception {
        qxa(main).CallPhone("10086");
        idle();
        PopupWindow popup = field(qxa(main), "mConfirmPopupWindow");
        assertTrue(popup.isShowing());
        // The popup must sit centered with no vertical offset, read from its root view's window
        // layout params.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(0, params.y);
        View view = popup.getContentView();
        assertEquals("确认拨打电话?", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("呼叫:10086", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        // The left button starts ACTION_DIAL with a tel: URI, which only opens the dialer; the
        // right button dismisses the popup.
        view.findViewById(R.id.bt_left).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        view.findViewById(R.id.bt_right).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void smsMailAndBrowser() {
        qxa(main).SendMessage("10086");
        assertEquals("smsto:10086", started().getDataString());
        qxa(main).SendMail("shop@mall.example");
        assertEquals("mailto:shop@mall.example", started().getDataString());
        qxa(main).OpenSystemBrowser("http://mall.example/help");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://mall.example/help", view.getDataString());
        // With activity checks on, starting an intent that no activity resolves fails, so the
        // empty URL must end in the toast and with no started intent.
        shadowOf(main.getApplication()).checkActivities(true);
        qxa(main).OpenSystemBrowser("");
        assertNull(started());
        assertEquals("无法打开链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baiduMapWhenInstalled() {
        // Before the Baidu Map package is installed, the call only shows a toast.
        qxa(main).OpenBaiDuMap("家", "39.9", "116.4", "店", "39.8", "116.3");
        assertNull(started());
        assertEquals("没有安装百度地图", ShadowToast.getTextOfLatestToast());
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(main.getPackageManager()).installPackage(map);
        qxa(main).OpenBaiDuMap("家", "39.9", "116.4", "", "39.8", "116.3");
        // Latitude comes before longitude, the origin name is URL-encoded, and the empty
        // destination name leaves name off the destination.
        assertEquals("baidumap://map/direction?origin=latlng:39.9,116.4|name:%E5%AE%B6&destination=latlng:39.8,116.3",
                started().getDataString());
    }
}
