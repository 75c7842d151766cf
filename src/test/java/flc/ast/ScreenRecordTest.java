/*
 * Drives HomeActivity under Robolectric to check the tools tile ivFigure. Without overlay
 * permission the tile shows a tip dialog whose button asks for the permission. With it, the tile
 * starts ScreenRecordService2 and then SuspendwindowService. The other tests create the recording
 * service from the intent it started, find its float in the shadow window manager, and check
 * tapping, dragging, the recording labels and timer, and the panel buttons. Each touch goes
 * through touch(), which dispatches one MotionEvent and idles the main looper so posted work has
 * run before the asserts.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import csxm.siwajd.afsgvr.R;

import flc.ast.screen.ScreenRecordService2;
import flc.ast.service.SuspendwindowService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The tools tile ivFigure starts the screen-record float and the suspend-window service. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The window manager whose shadow holds both HomeActivity's window and the float; overlay()
     * searches its views.
     */
    private final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    private ActivityController<HomeActivity> home;

    @Before
    public void launch() {
        // What blankj's provider does when the app's process starts.
        Utils.init(app);
        // setup() runs create, start and resume and makes the window visible, so ivFigure can take
        // a click.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @After
    public void close() {
        home.destroy();
    }

    @Test
    public void figureNeedsOverlayThenStartsBothServices() {
        // As on a device: an undeclared activity doesn't start.
        shadowOf(app).checkActivities(true);
        // First with the overlay permission denied: tapFigure makes Settings.canDrawOverlays
        // report false before clicking.
        tapFigure(false);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // No permission: the tip, nothing started; its button asks for the permission.
        assertEquals(app.getString(R.string.get_permission_tip2), shadowOf(tip).getMessage().toString());
        // getNextStartedService gives null here because the tile started no service.
        assertNull(shadowOf(app).getNextStartedService());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The permission request opens blankj's transparent UtilsTransActivity, so only that class
        // name is checked.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().contains("UtilsTransActivity"));

        tapFigure(true);
        // Started services are queued in order: taking the recording service first leaves the
        // suspend-window intent as the next one.
        assertEquals(ScreenRecordService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent suspend = shadowOf(app).getNextStartedService();
        // Robolectric doesn't run a started service by itself; building it from the intent and
        // calling create and startCommand runs onCreate and onStartCommand.
        SuspendwindowService service = Robolectric.buildService(SuspendwindowService.class, suspend)
                .create().startCommand(0, 0).get();
        assertEquals(SuspendwindowService.class.getName(), suspend.getComponent().getClassName());
        // Idling runs what the service posted, including the observer the comment below checks.
        idle();
        Notification n = shadowOf(service).getLastForegroundNotification();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification's channel is looked up by its id to compare the channel's
        // user-visible name.
        assertEquals(app.getString(R.string.screen_record_service), nm.getNotificationChannel(n.getChannelId()).getName());
        // The observer of visibilityLiveData (true) ran and measured the screen.
        assertNotNull(service.windowManager);
    }

    @Test
    public void floatShowsAndTapOpensPanel() {
        View root = startFloat();
        View panel = root.findViewById(R.id.container_rec_ctrl);
        assertEquals(View.GONE, panel.getVisibility());
        // tap is a down and up at the same point, so the float treats it as a click, not a drag.
        tap(root);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void dragMovesByTravelAndStaysOnScreen() {
        View root = startFloat();
        View time = root.findViewById(R.id.container_rec_float_time);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        // The float moves by the finger's travel: down at 100,100 and move to 130,150 is 30,50 of
        // travel, which from the start at 0,0 gives 30,50.
        drag(time, 100, 100, 130, 150);
        assertEquals("30,50", pos(lp));
        // Travel 40,-20 from 30,50 gives 70,30, so the start point of the touch doesn't matter,
        // only the difference.
        drag(time, 200, 200, 240, 180);
        assertEquals("70,30", pos(lp));
        // Travel of -1200,-1200 would go negative; the position is clamped to 0,0.
        drag(time, 200, 200, -1000, -1000);
        assertEquals("0,0", pos(lp));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        // maxX/maxY: the screen less the float's size.
        drag(time, 10, 10, 5000, 5000);
        // The bottom-right clamp, worked from the real display size and the float's measured size.
        assertEquals((dm.widthPixels - root.getMeasuredWidth()) + "," + (dm.heightPixels - root.getMeasuredHeight()), pos(lp));
    }

    @Test
    public void startStopAndPauseResumeKeepStateLabelsAndTime() {
        View root = startFloat();
        View startStop = root.findViewById(R.id.tv_start_stop);
        View pause = root.findViewById(R.id.tv_pause_resume);
        pause.performClick();
        // Pausing before recording changes nothing: both labels and the 00:00 time stay as they
        // were.
        assertEquals("开始|暂停|00:00", labels(root, 0));
        startStop.performClick();
        // Started, then 2 s pass: the start/stop label switches and the timer reads 00:02.
        assertEquals("停止|暂停|00:02", labels(root, 2));
        pause.performClick();
        // While paused, 3 s pass but the time stays 00:02, and the pause label switches to the
        // resume text.
        assertEquals("停止|继续|00:02", labels(root, 3));
        pause.performClick();
        // Resumed for 1 s gives 00:03, so the paused seconds are not counted.
        assertEquals("停止|暂停|00:03", labels(root, 1));
        startStop.performClick();
        // Stopping resets both labels and the time to 00:00.
        assertEquals("开始|暂停|00:00", labels(root, 0));
    }

    @Test
    public void mainPageBringsHomeForwardAndHideRemovesFloat() {
        View root = startFloat();
        tap(root);
        root.findViewById(R.id.tv_main_page).performClick();
        idle();
        // The main-page button also closes the control panel.
        assertEquals(View.GONE, root.findViewById(R.id.container_rec_ctrl).getVisibility());
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), front.getComponent().getClassName());
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing HomeActivity forward instead of
        // stacking a new one.
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // The panel closed on main page, so it is opened again to reach the hide button.
        tap(root);
        root.findViewById(R.id.tv_hide_float).performClick();
        idle();
        // Hiding removes the float from the window manager and detaches it from any parent.
        assertNull(overlay());
        assertNull(root.getParent());
    }

    private void tapFigure(boolean granted) {
        // Sets what Settings.canDrawOverlays reports to the app for the click that follows.
        ShadowSettings.setCanDrawOverlays(granted);
        home.get().findViewById(R.id.ivFigure).performClick();
        idle();
    }

    /** Taps ivFigure with the permission, creates the recording service it started, returns its float. */
    private View startFloat() {
        tapFigure(true);
        // The recording service is the first one the tap started.
        Intent rec = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ScreenRecordService2.class, rec).create().startCommand(0, 0);
        // Idles so the float the service adds is in the window manager before it is looked for.
        idle();
        View root = overlay();
        assertNotNull(root);
        return root;
    }

    /** The overlay window in the window manager (HomeActivity's window is there too), or null. */
    private View overlay() {
        for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            // Only the float uses TYPE_APPLICATION_OVERLAY; the activity's window has an
            // application type.
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return v;
            }
        }
        return null;
    }

    /** Lets the given seconds pass, then reads the start/stop and pause/resume labels and the time. */
    private static String labels(View root, int seconds) {
        // idleFor advances the shadow clock, so the float's timer ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ((TextView) root.findViewById(R.id.tv_start_stop)).getText() + "|"
                + ((TextView) root.findViewById(R.id.tv_pause_resume)).getText() + "|"
                + ((TextView) root.findViewById(R.id.tv_time)).getText();
    }

    private static String pos(WindowManager.LayoutParams p) {
        return p.x + "," + p.y;
    }

    private static void tap(View root) {
        View time = root.findViewById(R.id.container_rec_float_time);
        touch(time, MotionEvent.ACTION_DOWN, 5, 5);
        touch(time, MotionEvent.ACTION_UP, 5, 5);
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** obtain() keeps the given coordinates as the raw (screen) ones. */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        // Idling after each event runs what the touch handling posted before the next event or
        // assert.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
