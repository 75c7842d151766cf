// Stand-in for the bottom track view library's clip track (stubs/): a bar with two draggable handles.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.a;

/**
 * Holds the clip range [start, end] over [0, duration] in ms. Dragging a handle (x maps to time
 * over the width) or calling moveLeftHandleTo/moveRightHandleTo reports the range to the listener.
 */
public class ScrollClipVideoTrackView extends FrameLayout {
    private final ClipVideoTrackView track;
    private a listener;
    private long duration, start, end;

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track = new ClipVideoTrackView(context);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** This stand-in has only the clip track, so the modes change nothing. */
    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    /** Sets the video and the clip range; path, b and i are not used by this stand-in. */
    public void a(String path, long duration, boolean b, long start, long end, int i) {
        this.duration = Math.max(0, duration);
        this.start = Math.max(0, Math.min(start, this.duration));
        this.end = Math.max(this.start, Math.min(end, this.duration));
        track.invalidate();
    }

    public void setClipVideoListener(a listener) {
        this.listener = listener;
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return track;
    }

    /** Moves the start handle to ms, kept in [0, end - 1], and reports clipLeftSliderChange. */
    public void moveLeftHandleTo(long ms) {
        start = Math.max(0, Math.min(ms, end - 1));
        track.invalidate();
        if (listener != null) {
            listener.clipLeftSliderChange(start, start, end, 0, duration);
        }
    }

    /** Moves the end handle to ms, kept in [start + 1, duration], and reports clipRightSliderChange. */
    public void moveRightHandleTo(long ms) {
        end = Math.min(duration, Math.max(ms, start + 1));
        track.invalidate();
        if (listener != null) {
            listener.clipRightSliderChange(end, start, end, 0, duration);
        }
    }

    /** The drawn track: grey bar, the selected range in the border colour, and the two handles. */
    public class ClipVideoTrackView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float handleW = 12 * getResources().getDisplayMetrics().density;
        private int borderColor = Color.WHITE;
        private boolean draggingLeft;

        ClipVideoTrackView(Context context) {
            super(context);
        }

        public void setBorderColor(int color) {
            borderColor = color;
            invalidate();
        }

        private float xOf(long ms) {
            return duration <= 0 ? 0 : getWidth() * (float) ms / duration;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float x = Math.max(0, Math.min(e.getX(), getWidth()));
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                draggingLeft = Math.abs(x - xOf(start)) <= Math.abs(x - xOf(end));
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            long ms = getWidth() <= 0 ? 0 : (long) (x / getWidth() * duration);
            if (draggingLeft) {
                moveLeftHandleTo(ms);
            } else {
                moveRightHandleTo(ms);
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int h = getHeight();
            float l = xOf(start), r = xOf(end);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(0, h / 4f, getWidth(), h * 3 / 4f, paint);
            paint.setColor(borderColor);
            paint.setAlpha(80);
            canvas.drawRect(l, h / 4f, r, h * 3 / 4f, paint);
            paint.setAlpha(255);
            canvas.drawRect(l, 0, l + handleW, h, paint);
            canvas.drawRect(r - handleW, 0, r, h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(handleW / 4);
            canvas.drawRect(l, h / 4f, r, h * 3 / 4f, paint);
        }
    }
}
