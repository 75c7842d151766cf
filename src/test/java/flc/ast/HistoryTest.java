/*
 * Checks the saved-video history screen, the records list on the home screen and the settings-row
 * adapter under Robolectric. Files are written into the app's myVideo and fileRecord folders with
 * modified times an hour apart, screens are opened the way a user reaches them, and rows are read
 * back from the RecyclerViews after the main looper idles. Row popups and their dialogs drive
 * rename, delete, share and gallery save, and the records test adds files the lists have not read
 * yet to tell which screen reloaded.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import csxm.siwajd.afsgvr.R;

import flc.ast.activity.HistoryActivity;
import flc.ast.adapter.SetAdapter;
import flc.ast.bean.SetItemBean;
import flc.ast.utils.LiveDataBus;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** The history and records lists with the row popup, and the settings rows. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * T is a fixed instant in milliseconds and H one hour; put() steps each next file back by H.
     */
    private static final long T = 1700000000000L, H = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every opened controller, newest first, for teardown in close().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshProcess() {
        // A new process: blankj's Utils (the app folder, toasts, permissions) serves this test's app.
        Utils.init(app);
    }

    @After
    public void close() {
        // EventBus is process-wide: drop the screens so later tests don't reach them.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void historyListsNewestFirstRenamesDeletesAndEmpties() throws Exception {
        // b.mp4 gets T, a.mov T-H and c.mp4 T-2H, so newest first keeps the order they were
        // written.
        File dir = put("myVideo", T, "b.mp4", "a.mov", "c.mp4");
        HistoryActivity h = history(home());
        RecyclerView rv = h.findViewById(R.id.rv);
        assertEquals(Arrays.asList("b.mp4 " + day(T), "a.mov " + day(T - H), "c.mp4 " + day(T - 2 * H)), rows(rv, true));

        popup(rv, 1, R.id.ivRename);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.etDialogFormatRename);
        // Confirming with the name field empty must toast, keep the dialog open and leave the
        // files alone.
        dialogClick(R.id.ivDialogRenameConfirm);
        assertEquals(app.getString(R.string.please_input_video_name), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new TreeSet<>(Arrays.asList("a.mov", "b.mp4", "c.mp4")), new TreeSet<>(Arrays.asList(dir.list())));
        name.setText("clip");
        dialogClick(R.id.ivDialogRenameConfirm);
        // Only the base name is typed; the extension and the modified time stay, so the row keeps
        // its place and its date.
        assertEquals(new TreeSet<>(Arrays.asList("b.mp4", "c.mp4", "clip.mov")), new TreeSet<>(Arrays.asList(dir.list())));
        assertEquals("clip.mov " + day(T - H), rows(rv, true).get(1));

        // Row 0 is now b.mp4, the newest file.
        popup(rv, 0, R.id.ivDelete);
        dialogClick(R.id.ivDialogDeleteConfirm);
        assertEquals(new TreeSet<>(Arrays.asList("c.mp4", "clip.mov")), new TreeSet<>(Arrays.asList(dir.list())));
        assertEquals(Arrays.asList("clip.mov " + day(T - H), "c.mp4 " + day(T - 2 * H)), rows(rv, true));

        // Empty removes every file after a single confirmation.
        h.findViewById(R.id.ivEmpty).performClick();
        dialogClick(R.id.ivDialogDeleteConfirm);
        assertEquals(0, dir.list().length);
        assertTrue(rows(rv, true).isEmpty());
        // The empty view is shown, but its go-home button stays hidden on this screen.
        View goHome = rv.findViewById(R.id.ivGoHome);
        assertTrue(((View) goHome.getParent()).isShown());
        assertEquals(View.GONE, goHome.getVisibility());
    }

    @Test
    public void historySharesAndSavesToGalleryOnlyWithPermission() throws Exception {
        put("myVideo", T, "v.mp4");
        // Where the gallery copy is expected to land.
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "v.mp4");
        HistoryActivity h = history(home());
        RecyclerView rv = h.findViewById(R.id.rv);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());

        // Share puts an ACTION_SEND carrying a content URI for the file inside a chooser.
        popup(rv, 0, R.id.ivShare);
        Intent chooser = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/myVideo/v.mp4"));

        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // As on a device: an undeclared activity doesn't start (the chooser above resolves on a device alone).
        shadowOf(app).checkActivities(true);
        popup(rv, 0, R.id.ivDownload);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("UtilsTransActivity"));
        // Gives any background copy time to run before checking that none happened.
        Thread.sleep(300);
        idle();
        assertTrue(resolver.getInsertStatements().isEmpty());
        assertFalse(pub.exists());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        popup(rv, 0, R.id.ivDownload);
        // The copy may already be done here; the shadow keeps the dialog once shown.
        AlertDialog saving = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.save_ing), shadowOf(saving).getMessage().toString());
        String suc = app.getString(R.string.save_suc);
        // Polls every 50 ms for up to 1200 rounds, about a minute, until the success toast shows.
        for (int i = 0; i < 1200 && !suc.equals(toast()); i++) {
            Thread.sleep(50);
        }
        assertEquals(suc, toast());
        assertFalse(saving.isShowing());
        assertTrue(pub.exists());
        assertEquals(1, resolver.getInsertStatements().size());
        // The copy is registered once in the media store's external video table.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());

        // The row's file is gone when it is saved: the copy fails, the saving dialog closes with a failure toast.
        assertTrue(new File(PathUtils.getInternalAppFilesPath(), "myVideo/v.mp4").delete());
        popup(rv, 0, R.id.ivDownload);
        String def = app.getString(R.string.cut_def);
        // The same minute-long poll, now waiting for the failure toast.
        for (int i = 0; i < 1200 && !def.equals(toast()); i++) {
            Thread.sleep(50);
        }
        assertEquals(def, toast());
        assertFalse(saving.isShowing());
    }

    @Test
    public void recordsListTheirFolderAndPopupsReachOnlyTheirScreen() throws Exception {
        // Records get r1.mp4 at T, r2.mov at T-H and r3.mp4 at T-2H; history gets h1 at T and h2
        // at T-H.
        File rec = put("fileRecord", T, "r1.mp4", "r2.mov", "r3.mp4");
        File his = put("myVideo", T, "h1.mp4", "h2.mp4");
        HomeActivity home = home();
        HistoryActivity h = history(home);
        // The records tab fills the home screen's rvHistory list while HistoryActivity stays
        // alive.
        home.findViewById(R.id.tvRecords).performClick();
        RecyclerView rv = home.findViewById(R.id.rvHistory), hv = h.findViewById(R.id.rv);
        assertEquals(Arrays.asList("r1.mp4 " + day(T), "r2.mov " + day(T - H), "r3.mp4 " + day(T - 2 * H)), rows(rv, true));

        // Files the lists have not read yet show whether a screen reloaded.
        put("myVideo", T + H, "h0.mp4");
        put("fileRecord", T + H, "r0.mp4");
        // Deleting r3 reloads the records list, which now shows r0, but history must not reload,
        // so h0 stays unseen there.
        popup(rv, 2, R.id.ivDelete);
        dialogClick(R.id.ivDialogDeleteConfirm);
        assertEquals(Arrays.asList("r0.mp4", "r1.mp4", "r2.mov"), rows(rv, false));
        assertEquals(Arrays.asList("h1.mp4", "h2.mp4"), rows(hv, false));

        put("fileRecord", T + 2 * H, "r4.mp4");
        // The reverse: deleting h2 reloads history, which picks up h0, while records must not show
        // r4.
        popup(hv, 1, R.id.ivDelete);
        dialogClick(R.id.ivDialogDeleteConfirm);
        assertEquals(Arrays.asList("h0.mp4", "h1.mp4"), rows(hv, false));
        assertEquals(Arrays.asList("r0.mp4", "r1.mp4", "r2.mov"), rows(rv, false));

        // Posting 2 on the bus key "integer" reloads the records list, which now leads with r4.
        LiveDataBus.SingletonHolder.INSTANCE.getLiveData("integer").setValue(2);
        assertEquals(Arrays.asList("r4.mp4", "r0.mp4", "r1.mp4", "r2.mov"), rows(rv, false));

        for (File f : rec.listFiles()) {
            assertTrue(f.delete());
        }
        // With the folder emptied, posting 3 leaves no rows and the tools tiles hidden.
        LiveDataBus.SingletonHolder.INSTANCE.getLiveData("integer").setValue(3);
        assertTrue(rows(rv, true).isEmpty());
        assertFalse(home.findViewById(R.id.ivVideoTailor).isShown());
        // The empty view's go-home button brings the tools tiles back.
        rv.findViewById(R.id.ivGoHome).performClick();
        idle();
        assertTrue(home.findViewById(R.id.ivVideoTailor).isShown());
        // None of the records actions touched history's two remaining files.
        assertEquals(2, his.list().length);
    }

    @Test
    public void setRowsShowNameAndIconAlsoWhenReused() {
        // A bare activity hosts the list, so only the adapter and the row binding are exercised.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        SetAdapter adapter = new SetAdapter();
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // A row built with true must show icon_xz and one built with false icon_xz1.
        adapter.setList(Arrays.asList(new SetItemBean("A", true), new SetItemBean("B", false)));
        assertEquals(Arrays.asList("A " + R.drawable.icon_xz, "B " + R.drawable.icon_xz1), setRows(rv));
        List<Object> before = Arrays.asList(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        adapter.setList(Arrays.asList(new SetItemBean("C", false), new SetItemBean("D", true)));
        assertEquals(Arrays.asList("C " + R.drawable.icon_xz1, "D " + R.drawable.icon_xz), setRows(rv));
        // The second list reuses a view holder from the first, so a rebound row must still show
        // its new name and icon.
        assertTrue(before.contains(rv.findViewHolderForAdapterPosition(0)));
    }

    /** Writes the named files into the app folder sub, each an hour older than the one before. */
    private static File put(String sub, long time, String... names) throws Exception {
        // The folder is created if missing; each file holds its own name as content.
        File dir = new File(PathUtils.getInternalAppFilesPath(), sub);
        dir.mkdirs();
        for (String n : names) {
            File f = new File(dir, n);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(n.getBytes());
            }
            // The lists order rows by this time and show it as the row's date.
            assertTrue(f.setLastModified(time));
            time -= H;
        }
        return dir;
    }

    private HomeActivity home() {
        // The package's launch intent, as the system starts the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (HomeActivity) open(Robolectric.buildActivity(HomeActivity.class, launch));
    }

    /** Opens HistoryActivity from the tools tile, as a user does. */
    private HistoryActivity history(HomeActivity home) {
        home.findViewById(R.id.ivHistory).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return (HistoryActivity) open(Robolectric.buildActivity(HistoryActivity.class, next));
    }

    private Activity open(ActivityController<?> c) {
        // Added at the front so close() tears down the newest screen first.
        opened.add(0, c);
        c.setup();
        idle();
        return c.get();
    }

    /** Opens the row's popup and taps one of its buttons. */
    private static void popup(RecyclerView rv, int pos, int button) {
        idle();
        // ivEdit in the row opens the popup; its buttons are then found through the list's root
        // view.
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ivEdit).performClick();
        idle();
        rv.getRootView().findViewById(button).performClick();
        idle();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Each shown row's name, with its date when asked. */
    private static List<String> rows(RecyclerView rv, boolean date) {
        // Idles first so pending list updates are laid out before children are read.
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvName);
            // Children without a tvName, such as the empty view, are skipped.
            if (name != null) {
                out.add(name.getText() + (date ? " " + ((TextView) rv.getChildAt(i).findViewById(R.id.tvDate)).getText() : ""));
            }
        }
        return out;
    }

    private static List<String> setRows(RecyclerView rv) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            ImageView icon = row.findViewById(R.id.ivSelect);
            out.add(((TextView) row.findViewById(R.id.tvName)).getText() + " "
                    + shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return out;
    }

    private static String day(long millis) {
        // The same pattern the rows show, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String toast() {
        // Runs posted work first so a toast it raises is seen.
        idle();
        return TestDevice.toast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
