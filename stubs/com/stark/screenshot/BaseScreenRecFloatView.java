// Stand-in for the maker's screen-record float (stubs/): controls, state and timer only; the screen capture is the device's, none here.
package com.stark.screenshot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

import stark.common.basic.floating.IFloatView;

public abstract class BaseScreenRecFloatView implements IFloatView {

    protected final BaseScreenRecordService service;
    protected final Context mContext;
    protected final WindowManager.LayoutParams mLayoutParams;
    protected View containerRecCtrl, containerRecFloatTime;
    protected TextView tvStartStop, tvPauseResume, tvTime;
    protected ImageView ivRecFloat;
    protected float touchDownRawX, touchDownRawY;
    protected int windowStartX, windowStartY, maxX, maxY;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Re-posted at each whole elapsed second, counted from runStart, so late ticks do not add up.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateUi();
            handler.postAtTime(this, runStart + (elapsedMs() / 1000 + 1) * 1000 - baseMs);
        }
    };
    private View view;
    private boolean recording, paused;
    /** Elapsed ms before the current run, and the uptime the current run began. */
    private long baseMs, runStart;

    @SuppressWarnings("deprecation")
    public BaseScreenRecFloatView(@NonNull BaseScreenRecordService service) {
        this.service = service;
        mContext = service;
        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * Creates the content view on first use and sets maxX/maxY to the screen size less the float's size.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView() {
        if (view == null) {
            view = createContentView();
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            maxX = Math.max(0, dm.widthPixels - view.getMeasuredWidth());
            maxY = Math.max(0, dm.heightPixels - view.getMeasuredHeight());
            // The timer stops when the float leaves the window.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(tick);
                }
            });
            updateUi();
        }
        return view;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    public void showRecCtrl(boolean show) {
        if (containerRecCtrl != null) {
            containerRecCtrl.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void updateViewLayoutParams() {
        if (view != null && view.getParent() != null) {
            windowManager.updateViewLayout(view, mLayoutParams);
        }
    }

    public void onClickStartStop() {
        recording = !recording;
        paused = false;
        baseMs = 0;
        restartTimer();
    }

    public void onClickPauseResume() {
        if (recording) {
            baseMs = elapsedMs();
            paused = !paused;
            restartTimer();
        }
    }

    private void restartTimer() {
        runStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        if (recording && !paused) {
            tick.run();
        } else {
            updateUi();
        }
    }

    private long elapsedMs() {
        return baseMs + (recording && !paused ? SystemClock.uptimeMillis() - runStart : 0);
    }

    private void updateUi() {
        if (tvStartStop != null) {
            tvStartStop.setText(recording ? "停止" : "开始");
        }
        if (tvPauseResume != null) {
            tvPauseResume.setText(paused ? "继续" : "暂停");
        }
        if (tvTime != null) {
            long sec = elapsedMs() / 1000;
            tvTime.setText(String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60));
        }
    }

    public void hideFloat() {
        service.hideFloat();
    }

    public void onClickMainPage() {
    }

    @NonNull
    public abstract View createContentView();

    public abstract int getLayoutId();
}
