// Stand-in for the maker's permission helper (stubs/): asks through blankj PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/** Maps "stark.permission.ACCESS_IMAGE_VIDEO" to the platform video read permission. */
public class StkPermissionHelper {
    private final String[] permissions;
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... names) {
        String[] p = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            p[i] = !"stark.permission.ACCESS_IMAGE_VIDEO".equals(names[i]) ? names[i]
                    : Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return new StkPermissionHelper(p);
    }

    /** Text explaining the request; only stored. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        final ACallback cb = callback != null ? callback : new ACallback() { };
        if (PermissionUtils.isGranted(permissions)) {
            cb.onGranted();
            return;
        }
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                cb.onGranted();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                cb.onDenied(!deniedForever.isEmpty());
            }
        }).request();
    }

    public static abstract class ACallback {
        public void onGranted() {
        }

        public void onDenied(boolean forever) {
        }
    }
}
