// Stand-in for the maker's permission helper (stubs/): asks through blankj PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps "stark.permission.ACCESS_IMAGE_VIDEO" to the platform video read permission, and below API 29 also to the
 * write permission.
 */
public class StkPermissionHelper {
    private final String[] permissions;
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... names) {
        List<String> p = new ArrayList<>();
        for (String name : names) {
            if (!"stark.permission.ACCESS_IMAGE_VIDEO".equals(name)) {
                p.add(name);
            } else if (Build.VERSION.SDK_INT >= 33) {
                p.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                p.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < 29) {
                    // The gallery copy writes into public Movies by path.
                    p.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
        return new StkPermissionHelper(p.toArray(new String[0]));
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
