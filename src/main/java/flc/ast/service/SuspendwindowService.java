/*
 * Runs as a lifecycle-aware foreground service. On creation it posts a notification, on its own
 * channel from Android O on, and then observes the shared visibility flag with SuspendObserver.
 * Because the observer is tied to this service's lifecycle, it stops receiving changes once the
 * service is destroyed.
 */
package flc.ast.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleService;

import com.blankj.utilcode.util.AppUtils;

import csxm.siwajd.afsgvr.R;

public class SuspendwindowService extends LifecycleService implements View.OnClickListener {

    public static final int defaultFlag = 0;
    /**
     * Left null until SuspendObserver receives true.
     */
    public WindowManager windowManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());

        //创建通知切渠道
        int notificationId = AppUtils.getAppIconId();
        // The small icon, timestamp and auto-cancel are set only from Android N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setSmallIcon(notificationId)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The class name serves as a stable channel id. Creating a channel whose id already
            // exists does not add a second one, so repeated onCreate calls are harmless.
            String CHANNEL_ID = getClass().getName();
            String CHANNEL_NAME = getString(R.string.screen_record_service);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }
        //创建通知缓冲区
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;//设置为默认的声音
        // Promotes the service to the foreground with notification id 1, so it keeps running while
        // the overlay is in use.
        startForeground(1, notification);

        // Observation begins only after startForeground. If the flag already holds a value, the
        // observer receives it once the service's lifecycle is started.
        ViewModleMain.visibilityLiveData.observe(this, new SuspendObserver(this));
    }
}
