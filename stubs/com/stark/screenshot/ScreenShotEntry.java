// Stand-in for the maker's screen-record entry (stubs/): starts the app's BaseScreenRecordService from its manifest.
package com.stark.screenshot;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.blankj.utilcode.util.Utils;

public class ScreenShotEntry {

    public static class CustomConfig {
    }

    public interface Callback {
    }

    /**
     * Starts (startService) the first manifest service that extends BaseScreenRecordService.
     */
    public static void start(CustomConfig config, Callback callback) {
        Application app = Utils.getApp();
        ServiceInfo[] services;
        try {
            services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (services != null) {
            for (ServiceInfo si : services) {
                Class<?> cls;
                try {
                    cls = Class.forName(si.name, false, app.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (BaseScreenRecordService.class.isAssignableFrom(cls)) {
                    app.startService(new Intent(app, cls));
                    return;
                }
            }
        }
        throw new IllegalStateException("No BaseScreenRecordService declared in the manifest");
    }
}
