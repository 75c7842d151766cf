// Stand-in for the maker's screen-record service (stubs/): foreground notification plus the overlay float; no capture.
package com.stark.screenshot;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import stark.common.basic.floating.IFloatView;

public abstract class BaseScreenRecordService extends Service {

    private IFloatView floatView;

    @Nullable
    public abstract IFloatView createFloatView();

    /**
     * Layout of the notification's content view.
     */
    public abstract int getLayoutId();

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getClass().getName();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, "录屏", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon).setContent(new RemoteViews(getPackageName(), getLayoutId()));
        startForeground(2, builder.build());
        showFloat();
    }

    /**
     * A later start shows the float again if it was hidden.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloat();
        return START_NOT_STICKY;
    }

    private void showFloat() {
        if (floatView != null) {
            return;
        }
        floatView = createFloatView();
        if (floatView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(floatView.getView(), floatView.getLayoutParams());
        }
    }

    public void hideFloat() {
        if (floatView == null) {
            return;
        }
        View view = floatView.getView();
        floatView = null;
        if (view.getParent() != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(view);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        hideFloat();
        super.onDestroy();
    }
}
