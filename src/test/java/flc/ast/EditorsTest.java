/*
 * Drives the video editors end to end under Robolectric: each test opens HomeActivity, taps a
 * tools tile, picks a row in SelVideoActivity and works the crop, trim or splice screen that
 * opens. Real clips come from ffmpeg in a temporary folder, their durations are fed to the shadow
 * metadata retriever, and results are checked with ffprobe. A saved file must land alone in the
 * app's myVideo folder with a matching gallery copy, and clean() empties that folder before and
 * after each test.
 */
package flc.ast;

import static flc.ast.TestDevice.VIDEOS;
import static flc.ast.TestDevice.await;
import static flc.ast.TestDevice.idle;
import static flc.ast.TestDevice.leaveStopsTicker;
import static flc.ast.TestDevice.player;
import static flc.ast.TestDevice.run;
import static flc.ast.TestDevice.start;
import static flc.ast.TestDevice.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;

import csxm.siwajd.afsgvr.R;

import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoCutActivity;
import flc.ast.activity.VideoSpliceActivity;
import flc.ast.activity.VideoTailorActivity;
import flc.ast.adapter.CutAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import stark.common.basic.view.CutView;

/** From the tools tiles through SelVideoActivity into crop, trim and splice, on ffmpeg-made videos. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Holds the generated clips; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * a is a 2-second 320x240 clip and b a 1-second 160x120 clip, so splicing both mixes two frame
     * sizes and gives 3 seconds.
     */
    private String a;
    private String b;
    /** The editor that open() started last. */
    private ActivityController<? extends Activity> editor;

    @Before
    public void setUp() throws Exception {
        a = video("a.mp4", "320x240", 2);
        b = video("b.mp4", "160x120", 1);
        // A text file named like a video; the shadow retriever is told it lasts 2000 ms, so it can
        // be listed and picked although its bytes are not video.
        String broken = new File(tmp.getRoot(), "broken.mp4").getPath();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes(StandardCharsets.UTF_8));
        }
        ShadowMediaMetadataRetriever.addMetadata(broken, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Hands the three paths to TestDevice in this order; picker rows are later checked against
        // VIDEOS by index.
        start(a, b, broken);
        // Runs before the test as well, since the folder may still hold output from an earlier
        // test in the same JVM.
        clean();
    }

    /** blankj Utils keeps the JVM's first app, so its folder outlives a test. */
    @After
    public void clean() {
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/myVideo");
    }

    @Test
    public void pickWithoutPermissionOpensThePermissionScreen() {
        // With read access denied, the picker must start blankj's permission screen and list no
        // clips.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // As on a device: an undeclared activity doesn't start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SelVideoActivity sel = selVideo(R.id.ivVideoTailor);
        assertEquals(UtilsTransActivity.class.getName(), shadowOf(sel).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((RecyclerView) sel.findViewById(R.id.rvSelVideo)).getAdapter().getItemCount());
    }

    @Test
    public void cropSavesTheChosenFrameInVideoPixels() throws Exception {
        VideoTailorActivity ac = open(R.id.ivVideoTailor, 0, VideoTailorActivity.class);
        shadowOf((VideoView) ac.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player(320, 240));
        RecyclerView frames = ac.findViewById(R.id.rvVideoTailorList);
        // Selects the third frame thumbnail; the adapter must then mark only that one.
        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        CutAdapter cuts = (CutAdapter) frames.getAdapter();
        assertTrue(cuts.getItem(2).isSelect());
        assertFalse(cuts.getItem(0).isSelect());
        CutView cut = ac.findViewById(R.id.cutView);
        assertTrue(cut.getWidth() > 0);
        float[] f = cut.getCutArr();
        // The crop frame starts 50 px in from the view's left edge.
        assertEquals(50f, f[0], 0);
        float rw = cut.getRectWidth();
        float rh = cut.getRectHeight();
        // Maps the frame's edges from view pixels to video pixels and clears the lowest bit to
        // keep an even size, so 161 becomes 160; both sides must end below 320x240, proving the
        // crop shrinks the video.
        int w = (int) (320 * (f[2] / rw - f[0] / rw)) & ~1;
        int h = (int) (240 * (f[3] / rh - f[1] / rh)) & ~1;
        assertTrue(w < 320 && h < 240);

        ac.findViewById(R.id.tvSelVideoConfirm).performClick();
        String out = saved(ac);
        // With csv=p=0, ffprobe prints the two values as width,height, the same shape built here.
        assertEquals(w + "," + h, probe(out, "-select_streams", "v:0", "-show_entries", "stream=width,height"));
        leaveStopsTicker(editor);
    }

    @Test
    public void trimNeedsARangeThenSavesIt() throws Exception {
        VideoCutActivity ac = open(R.id.ivVideoCut, 0, VideoCutActivity.class);
        // Confirming before any handle moves must only show the trim hint and start nothing.
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        idle(100);
        assertToast(R.string.cut_tip);
        assertNull(shadowOf(ac).peekNextStartedActivity());

        ScrollClipVideoTrackView track = ac.findViewById(R.id.bottomTrackView);
        // Handles at 500 and 1700 on the 2-second clip select 1200 ms, hence the expected 1.2 s
        // with 0.1 s slack.
        track.moveLeftHandleTo(500);
        track.moveRightHandleTo(1700);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        assertEquals(1.2, duration(saved(ac)), 0.1);
        leaveStopsTicker(editor);
    }

    @Test
    public void editorFailureShowsCutDefAndSavesNothing() throws Exception {
        // Row 2 is picked, and moving only the left handle is enough to make a range, so a save is
        // attempted.
        VideoCutActivity ac = open(R.id.ivVideoCut, 2, VideoCutActivity.class);
        ScrollClipVideoTrackView track = ac.findViewById(R.id.bottomTrackView);
        track.moveLeftHandleTo(500);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        String def = RuntimeEnvironment.getApplication().getString(R.string.cut_def);
        await(() -> def.equals(toast()));
        // Gives any late save time to appear before checking that nothing was written or started.
        idle(3000);
        assertEquals(0, myVideo().length);
        assertNull(shadowOf(ac).peekNextStartedActivity());
    }

    @Test
    public void spliceEditsTheStripThenMergesClipsOfTwoSizes() throws Exception {
        VideoSpliceActivity ac = open(R.id.ivVideoSplice, 0, VideoSpliceActivity.class);
        // The picked clip becomes the only entry of the static splice list.
        assertEquals(Arrays.asList(a), VideoSpliceActivity.listPath);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        idle(100);
        // One clip is not enough to merge, and deleting the last clip is refused, leaving the list
        // as it was.
        assertToast(R.string.please_sel_two_video);
        child(ac, 0, R.id.ivSpliceItemDelete);
        assertToast(R.string.just_have_one);
        assertEquals(Arrays.asList(a), VideoSpliceActivity.listPath);

        ac.findViewById(R.id.ivVideoSpliceAdd).performClick();
        // Add starts the picker for a result with request 1002, and that pick is appended: row 1
        // adds b.
        again(ac, 1002, 1);
        assertEquals(Arrays.asList(a, b), VideoSpliceActivity.listPath);
        ac.findViewById(R.id.ivVideoSpliceAdd).performClick();
        again(ac, 1002, 1);
        // Tapping a thumbnail asks with request 1001 and replaces that entry: row 0 turns the
        // third clip, b, into a.
        child(ac, 2, R.id.ivSpliceItemImg);
        again(ac, 1001, 0);
        assertEquals(Arrays.asList(a, b, a), VideoSpliceActivity.listPath);
        // Exchange on the first entry swaps it with the next one, giving b, a, a.
        child(ac, 0, R.id.ivSpliceItemExchange);
        assertEquals(Arrays.asList(b, a, a), VideoSpliceActivity.listPath);
        child(ac, 2, R.id.ivSpliceItemDelete);
        assertEquals(Arrays.asList(b, a), VideoSpliceActivity.listPath);
        assertEquals(2, ((RecyclerView) ac.findViewById(R.id.rvVideoSpliceList)).getAdapter().getItemCount());

        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        // The merged file must last as long as both inputs together, about 3 s, even though their
        // frame sizes differ.
        assertEquals(duration(a) + duration(b), duration(saved(ac)), 0.1);
        leaveStopsTicker(editor);
    }

    /** Home's tools tile, then row `row` of SelVideoActivity; returns the editor the pick opens. */
    private <T extends Activity> T open(int tile, int row, Class<T> cls) {
        SelVideoActivity sel = selVideo(tile);
        ((RecyclerView) sel.findViewById(R.id.rvSelVideo)).findViewHolderForAdapterPosition(row).itemView.performClick();
        // The pick must start the expected editor class and finish the picker.
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertTrue(sel.isFinishing());
        // The editor is created from the exact intent the picker sent and stored for
        // leaveStopsTicker.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        editor = c;
        idle(100);
        return c.get();
    }

    /** Home's tools tile, then the SelVideoActivity it starts. */
    private static SelVideoActivity selVideo(int tile) {
        // A fresh HomeActivity each time; its tile click starts the picker, which is then created
        // from that recorded intent.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        return sel;
    }

    /** SelVideoActivity started "Again" with request `code`: picks `row`, its result goes back to the splice screen. */
    private void again(VideoSpliceActivity ac, int code, int row) {
        // The latest request the splice screen started for a result; its code separates append
        // (1002) from replace (1001).
        ShadowActivity.IntentForResult req = shadowOf(ac).getNextStartedActivityForResult();
        assertEquals(code, req.requestCode);
        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, req.intent).setup().get();
        idle(100);
        while (shadowOf(sel).getNextStartedActivity() != null) {
            // Drops the record of this screen's own start: the started list is shared.
        }
        ((RecyclerView) sel.findViewById(R.id.rvSelVideo)).findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(sel.isFinishing());
        // In this mode the pick returns OK with the path under videoPath and opens no editor.
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals(VIDEOS.get(row), shadowOf(sel).getResultIntent().getStringExtra("videoPath"));
        assertNull(shadowOf(sel).getNextStartedActivity());
        // Delivers the picker's result to the splice screen as onActivityResult would on a device.
        shadowOf(ac).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        idle(100);
    }

    /**
     * Taps the view id inside the splice-list row at pos, then lets posted work run.
     */
    private static void child(Activity ac, int pos, int id) {
        ((RecyclerView) ac.findViewById(R.id.rvVideoSpliceList)).findViewHolderForAdapterPosition(pos).itemView
                .findViewById(id).performClick();
        idle(100);
    }

    /** Waits for the save: save_suc, HomeActivity next, a gallery copy; returns the one file in myVideo. */
    private static String saved(Activity ac) throws Exception {
        // The save finishes later, so this polls until the editor starts its next screen.
        await(() -> shadowOf(ac).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertToast(R.string.save_suc);
        File[] files = myVideo();
        assertEquals(1, files.length);
        // The last VIDEOS entry is taken as the gallery copy; it must match the saved file by name
        // and size.
        File gallery = new File(VIDEOS.get(VIDEOS.size() - 1));
        assertEquals(files[0].getName(), gallery.getName());
        assertEquals(files[0].length(), gallery.length());
        return files[0].getPath();
    }

    private static File[] myVideo() {
        // listFiles gives null when the folder doesn't exist, as after clean(); that counts as no
        // files.
        File[] files = new File(PathUtils.getInternalAppFilesPath() + "/myVideo").listFiles();
        return files == null ? new File[0] : files;
    }

    private static void assertToast(int id) {
        assertEquals(RuntimeEnvironment.getApplication().getString(id), toast());
    }

    private String video(String name, String size, int sec) throws Exception {
        String p = new File(tmp.getRoot(), name).getPath();
        // Builds a test pattern at 25 fps with a sine tone, cut to sec seconds; with -v error
        // ffmpeg prints nothing on success, so any output fails the assert.
        assertEquals("", run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25", "-f", "lavfi",
                "-i", "sine=d=" + sec, "-t", "" + sec, "-pix_fmt", "yuv420p", p));
        // The shadow retriever doesn't read the file, so the duration is registered by path in
        // milliseconds, such as 2000 for a.
        ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_DURATION, sec * 1000 + "");
        return p;
    }

    private static double duration(String path) throws Exception {
        return Double.parseDouble(probe(path, "-show_entries", "format=duration"));
    }

    private static String probe(String path, String... args) throws Exception {
        // csv=p=0 prints bare values without section names, so duration() gets one plain number to
        // parse.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(path);
        return run(cmd.toArray(new String[0]));
    }
}
