/*
 * Tests the qxa Location call: with permission and a last known fix the page is told longitude,
 * then latitude, through QXLoction, and without either nothing is loaded. The client must stop
 * after answering, the answer goes to the topmost page, and onLocation keeps only fix-type
 * results.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.dorlelio.app.activity.WebActivity;
import cn.dorlelio.app.activity.web.WebAppInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;

public class LocationTest extends AppTest {
    private static final String HOME = "http://mall.example/mobile";

    /**
     * Grants fine location and sets the provider's last known fix to 116.404, 39.915, which the
     * asserts expect back as strings in that order.
     */
    private void fix(String provider) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(provider);
        fix.setLongitude(116.404);
        fix.setLatitude(39.915);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, fix);
    }

    @Test
    public void locationAnswersOnceAndStops() throws Exception {
        fix(LocationManager.GPS_PROVIDER);
        qxa(main).Location();
        assertEquals("javascript:QXLoction('116.404','39.915')", page(main));
        // The client is read by reflection from the application's locationService, to check that
        // it stopped after the single answer.
        LocationClient client = field(((MApplication) main.getApplication()).locationService, "client");
        assertFalse(client.isStarted());
    }

    @Test
    public void noFixOrNoPermissionAnswersNothing() {
        // First without permission, then with permission but no fix: both leave the home page as
        // it was.
        qxa(main).Location();
        assertEquals(HOME, page(main));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        qxa(main).Location();
        assertEquals(HOME, page(main));
    }

    @Test
    public void answerIsDroppedBehindAnotherPage() {
        fix(LocationManager.NETWORK_PROVIDER);
        qxa(main).New_OpenPageWithURL("http://mall.example/item/7");
        WebActivity top = next(main, WebActivity.class);
        // Asked from main while another WebActivity is on top, the answer is loaded into the top
        // page, not into main.
        qxa(main).Location();
        assertEquals(HOME, page(main));
        assertEquals("javascript:QXLoction('116.404','39.915')", page(top));
    }

    @Test
    public void onlyFixTypesGiveAPosition() {
        // GPS, network and offline results keep their position; server, network and criteria
        // errors, type 0 and a null location all give null.
        for (int type : new int[] {BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation}) {
            assertEquals(39.915, WebAppInterface.onLocation(new BDLocation(type, 116.404, 39.915)).getLatitude(), 0);
        }
        for (int type : new int[] {BDLocation.TypeServerError, BDLocation.TypeNetWorkException, BDLocation.TypeCriteriaException, 0}) {
            assertNull(WebAppInterface.onLocation(new BDLocation(type, 116.404, 39.915)));
        }
        assertNull(WebAppInterface.onLocation(null));
    }
}
