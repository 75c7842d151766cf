/*
 * Reacts to the shared visibility flag for the service's floating window. On true it stores the
 * window manager in the service, then builds overlay layout parameters: a transparent,
 * non-focusable window that passes touches outside it to other windows, sized to its content and
 * positioned from the full display size.
 */
package flc.ast.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

public class SuspendObserver implements Observer<Boolean> {
    public final SuspendwindowService service;

    public SuspendObserver(SuspendwindowService service) {
        this.service = service;
    }

    @Override
    public void onChanged(Boolean visible) {
        // Only true does anything; false is ignored.
        if (visible) {
            // Stored on the service so other code using the same service can reach the window
            // manager.
            service.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            service.windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on; older versions
            // use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            //设置图片格式，效果为背景透明
            wmParams.format = PixelFormat.RGBA_8888;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            //设置窗口初始停靠位置
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            // getRealMetrics replaces the earlier getMetrics result with the full display size,
            // including system bars.
            service.windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            // WRAP_CONTENT is the constant -2, so on a 1080 by 2340 display x becomes 1082 and y
            // becomes 1170 - (-1) = 1171.
            wmParams.x = displayMetrics.widthPixels - wmParams.width;
            wmParams.y = (displayMetrics.heightPixels / 2) - (wmParams.height / 2);
        }
    }
}
