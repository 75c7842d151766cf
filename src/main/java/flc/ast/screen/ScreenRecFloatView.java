/*
 * Builds the floating recorder window for a recording service: a draggable time bubble that opens
 * a control panel when tapped, and four buttons wired through ControlClickListener. Hiding the
 * float and going to the main page both close the panel first and then post an EventBus message
 * tagged "ScreenRecFloatView2". The view fields assigned in createContentView belong to the base
 * class, which drives them during recording.
 */
package flc.ast.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.stark.screenshot.BaseScreenRecFloatView;
import com.stark.screenshot.BaseScreenRecordService;
import com.stark.screenshot.GestureTouchListener;

import csxm.siwajd.afsgvr.R;

import flc.ast.EventBus.EventMessage;

import org.greenrobot.eventbus.EventBus;

import stark.common.basic.utils.ViewUtil;

public class ScreenRecFloatView extends BaseScreenRecFloatView {

    public ScreenRecFloatView(@NonNull BaseScreenRecordService service) {
        super(service);
    }

    /**
     * Closes the control panel before the service removes the float, then tells EventBus listeners
     * the float was hidden.
     */
    @Override
    public void hideFloat() {
        showRecCtrl(false);
        service.hideFloat();
        EventBus.getDefault().post(new EventMessage("ScreenRecFloatView2", "hideFloat"));
    }

    /**
     * Closes the panel and posts the same main-page event that ControlClickListener index 2 posts.
     */
    @Override
    public void onClickMainPage() {
        showRecCtrl(false);
        EventBus.getDefault().post(new EventMessage("ScreenRecFloatView2", "clickMainPage"));
    }

    /**
     * Inflates the layout, fills the base-class view fields, and adds the click and drag handling;
     * it is called by the base class, which owns mContext and mLayoutParams.
     */
    @NonNull
    @Override
    public View createContentView() {
        // halfScreenWidth is used only for logging.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int halfScreenWidth = screenWidth / 2;
        Log.e("", halfScreenWidth + "----------------halfScreenWidth");
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_sst_float_rec, null);
        // Returns false so the touch still reaches other handlers; ACTION_UP closes the control
        // panel.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                Log.e("", action + "----------------action");
                if (action == MotionEvent.ACTION_UP) {
                    showRecCtrl(false);
                }
                return false;
            }
        });
        // These lookups must match ids in layout_sst_float_rec, or the base class gets null views.
        containerRecCtrl = rootView.findViewById(R.id.container_rec_ctrl);
        tvStartStop = rootView.findViewById(R.id.tv_start_stop);
        // Each index passed here must match a case in ControlClickListener's switch: 0 start/stop,
        // 1 pause/resume, 2 main page, 3 hide.
        ViewUtil.setViewClickListener(tvStartStop, new ControlClickListener(this, 0));
        tvPauseResume = rootView.findViewById(R.id.tv_pause_resume);
        ViewUtil.setViewClickListener(tvPauseResume, new ControlClickListener(this, 1));
        View tvMainPage = rootView.findViewById(R.id.tv_main_page);
        ViewUtil.setViewClickListener(tvMainPage, new ControlClickListener(this, 2));
        View tvHideFloat = rootView.findViewById(R.id.tv_hide_float);
        ViewUtil.setViewClickListener(tvHideFloat, new ControlClickListener(this, 3));
        containerRecFloatTime = rootView.findViewById(R.id.container_rec_float_time);
        ivRecFloat = rootView.findViewById(R.id.iv_rec_float);
        tvTime = rootView.findViewById(R.id.tv_time);
        GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Saves the finger's screen position and the window's position at touch-down, so
                // each scroll step is measured from the start of the drag rather than from the
                // previous event.
                touchDownRawX = e.getRawX();
                touchDownRawY = e.getRawY();
                windowStartX = mLayoutParams.x;
                windowStartY = mLayoutParams.y;
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on the time bubble, without dragging, opens the control panel.
                showRecCtrl(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Raw coordinates are used because the window moves under the finger. Example:
                // down at rawX 100 with window x 50, finger now at rawX 160, so x = 160 - 100 + 50
                // = 110.
                mLayoutParams.x = (int) (e2.getRawX() - touchDownRawX + windowStartX);
                mLayoutParams.y = (int) (e2.getRawY() - touchDownRawY + windowStartY);
                // Clamps the new position to 0..maxX and 0..maxY so the bubble stays on screen;
                // maxX and maxY come from the base class.
                if (mLayoutParams.x < 0) {
                    mLayoutParams.x = 0;
                } else if (mLayoutParams.x > maxX) {
                    mLayoutParams.x = maxX;
                }
                if (mLayoutParams.y < 0) {
                    mLayoutParams.y = 0;
                } else if (mLayoutParams.y > maxY) {
                    mLayoutParams.y = maxY;
                }
                // Pushes the changed mLayoutParams to the window manager; without this the window
                // would not move.
                updateViewLayoutParams();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        ViewUtil.setViewTouchListener(containerRecFloatTime, new GestureTouchListener(gestureDetector, 2));
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sst_float_rec;
    }
}
