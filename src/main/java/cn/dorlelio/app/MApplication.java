/*
 * At process start, initialises SystemParams, so its getInstance stops returning null, and builds
 * one LocationService on the application context for screens to share.
 */
package cn.dorlelio.app;

import android.app.Application;

import cn.dorlelio.app.config.SystemParams;
import cn.dorlelio.app.service.LocationService;

public class MApplication extends Application {
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        SystemParams.init(this);
        locationService = new LocationService(getApplicationContext());
    }
}
