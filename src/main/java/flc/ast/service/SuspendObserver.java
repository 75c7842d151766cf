package flc.ast.service;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

public class SuspendObserver implements Observer {
    public final SuspendwindowService service;

    public SuspendObserver(SuspendwindowService service1) {
        this.service = service1;
    }

    @Override
    public void onChanged(Object o) {
        // Only true does anything; false and every other value are ignored.
        if (((Boolean) o)) {
            service.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            service.windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= 26) {
                wmParams.type = 2038;
            } else {
                wmParams.type = 2002;
            }
            //设置图片格式，效果为背景透明
            wmParams.format = 1;
            //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            wmParams.flags = 40;
            //设置窗口初始停靠位置
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Overwrites the earlier metrics with the full display size, system bars included.
            service.windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            // WRAP_CONTENT is a negative constant, not a measured size, so these values do not
            // come from the view's real size.
            wmParams.x = displayMetrics.widthPixels - wmParams.width;
            wmParams.y = (displayMetrics.heightPixels / 2) - (wmParams.height / 2);
        }
    }
}
