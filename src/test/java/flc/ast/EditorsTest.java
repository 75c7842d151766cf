package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import csxm.siwajd.afsgvr.R;

import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoCutActivity;
import flc.ast.activity.VideoSpliceActivity;
import flc.ast.activity.VideoTailorActivity;
import flc.ast.adapter.CutAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import stark.common.basic.view.CutView;

/** Jobs 2, 3, 4, 6: from the tools tiles through SelVideoActivity into crop, trim and splice, on ffmpeg-made videos. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    static final List<String> VIDEOS = new ArrayList<>();
    private String a;
    private String b;

    /** The device's MediaStore: lists VIDEOS, the gallery inserts added. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] sa, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            for (String v : VIDEOS) {
                c.addRow(new Object[]{v});
            }
            return c;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            VIDEOS.add(v.getAsString(MediaStore.Video.Media.DATA));
            return Uri.withAppendedPath(u, "1");
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] sa) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] sa) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // What blankj's provider does when the app's process starts.
        Utils.init(RuntimeEnvironment.getApplication());
        a = video("a.mp4", "320x240", 2);
        b = video("b.mp4", "160x120", 1);
        String broken = new File(tmp.getRoot(), "broken.mp4").getPath();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes(StandardCharsets.UTF_8));
        }
        ShadowMediaMetadataRetriever.addMetadata(broken, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        VIDEOS.clear();
        VIDEOS.addAll(Arrays.asList(a, b, broken));
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        clean();
    }

    /** blankj Utils keeps the JVM's first app, so its folder outlives a test. */
    @After
    public void clean() {
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/myVideo");
    }

    @Test
    public void cropSavesTheChosenFrameInVideoPixels() throws Exception {
        VideoTailorActivity ac = open(R.id.ivVideoTailor, 0, VideoTailorActivity.class);
        shadowOf((VideoView) ac.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player(320, 240));
        RecyclerView frames = ac.findViewById(R.id.rvVideoTailorList);
        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        CutAdapter cuts = (CutAdapter) frames.getAdapter();
        assertTrue(cuts.getItem(2).isSelect());
        assertFalse(cuts.getItem(0).isSelect());
        CutView cut = ac.findViewById(R.id.cutView);
        assertTrue(cut.getWidth() > 0);
        float[] f = cut.getCutArr();
        assertEquals(50f, f[0], 0);
        float rw = cut.getRectWidth();
        float rh = cut.getRectHeight();
        int w = (int) (320 * (f[2] / rw - f[0] / rw)) & ~1;
        int h = (int) (240 * (f[3] / rh - f[1] / rh)) & ~1;
        assertTrue(w < 320 && h < 240);

        ac.findViewById(R.id.tvSelVideoConfirm).performClick();
        String out = saved(ac);
        assertEquals(w + "," + h, probe(out, "-select_streams", "v:0", "-show_entries", "stream=width,height"));
    }

    @Test
    public void trimNeedsARangeThenSavesIt() throws Exception {
        VideoCutActivity ac = open(R.id.ivVideoCut, 0, VideoCutActivity.class);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        idle(100);
        assertToast(R.string.cut_tip);
        assertNull(shadowOf(ac).peekNextStartedActivity());

        ScrollClipVideoTrackView track = ac.findViewById(R.id.bottomTrackView);
        track.moveLeftHandleTo(500);
        track.moveRightHandleTo(1700);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        assertEquals(1.2, duration(saved(ac)), 0.1);
    }

    @Test
    public void editorFailureShowsCutDefAndSavesNothing() throws Exception {
        VideoCutActivity ac = open(R.id.ivVideoCut, 2, VideoCutActivity.class);
        ScrollClipVideoTrackView track = ac.findViewById(R.id.bottomTrackView);
        track.moveLeftHandleTo(500);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        String def = RuntimeEnvironment.getApplication().getString(R.string.cut_def);
        await(() -> def.equals(toast()));
        idle(3000);
        assertEquals(0, myVideo().length);
        assertNull(shadowOf(ac).peekNextStartedActivity());
    }

    @Test
    public void spliceEditsTheStripThenMergesClipsOfTwoSizes() throws Exception {
        VideoSpliceActivity ac = open(R.id.ivVideoSplice, 0, VideoSpliceActivity.class);
        assertEquals(Arrays.asList(a), VideoSpliceActivity.listPath);
        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        idle(100);
        assertToast(R.string.please_sel_two_video);
        child(ac, 0, R.id.ivSpliceItemDelete);
        assertToast(R.string.just_have_one);
        assertEquals(Arrays.asList(a), VideoSpliceActivity.listPath);

        ac.findViewById(R.id.ivVideoSpliceAdd).performClick();
        again(ac, 1002, 1);
        assertEquals(Arrays.asList(a, b), VideoSpliceActivity.listPath);
        ac.findViewById(R.id.ivVideoSpliceAdd).performClick();
        again(ac, 1002, 1);
        child(ac, 2, R.id.ivSpliceItemImg);
        again(ac, 1001, 0);
        assertEquals(Arrays.asList(a, b, a), VideoSpliceActivity.listPath);
        child(ac, 0, R.id.ivSpliceItemExchange);
        assertEquals(Arrays.asList(b, a, a), VideoSpliceActivity.listPath);
        child(ac, 2, R.id.ivSpliceItemDelete);
        assertEquals(Arrays.asList(b, a), VideoSpliceActivity.listPath);
        assertEquals(2, ((RecyclerView) ac.findViewById(R.id.rvVideoSpliceList)).getAdapter().getItemCount());

        ac.findViewById(R.id.ivSelVideoConfirm).performClick();
        assertEquals(duration(a) + duration(b), duration(saved(ac)), 0.1);
    }

    /** Home's tools tile, then row `row` of SelVideoActivity; returns the editor the pick opens. */
    private <T extends Activity> T open(int tile, int row, Class<T> cls) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        ((RecyclerView) sel.findViewById(R.id.rvSelVideo)).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertTrue(sel.isFinishing());
        T ac = Robolectric.buildActivity(cls, next).setup().get();
        idle(100);
        return ac;
    }

    /** SelVideoActivity started "Again" with request `code`: picks `row`, its result goes back to the splice screen. */
    private void again(VideoSpliceActivity ac, int code, int row) {
        ShadowActivity.IntentForResult req = shadowOf(ac).getNextStartedActivityForResult();
        assertEquals(code, req.requestCode);
        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, req.intent).setup().get();
        idle(100);
        while (shadowOf(sel).getNextStartedActivity() != null) {
            // Drops the record of this screen's own start: the started list is shared.
        }
        ((RecyclerView) sel.findViewById(R.id.rvSelVideo)).findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals(VIDEOS.get(row), shadowOf(sel).getResultIntent().getStringExtra("videoPath"));
        assertNull(shadowOf(sel).getNextStartedActivity());
        shadowOf(ac).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        idle(100);
    }

    private static void child(Activity ac, int pos, int id) {
        ((RecyclerView) ac.findViewById(R.id.rvVideoSpliceList)).findViewHolderForAdapterPosition(pos).itemView
                .findViewById(id).performClick();
        idle(100);
    }

    /** Waits for the save: save_suc, HomeActivity next, a gallery copy; returns the one file in myVideo. */
    private static String saved(Activity ac) throws Exception {
        await(() -> shadowOf(ac).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertToast(R.string.save_suc);
        File[] files = myVideo();
        assertEquals(1, files.length);
        File gallery = new File(VIDEOS.get(VIDEOS.size() - 1));
        assertEquals(files[0].getName(), gallery.getName());
        assertEquals(files[0].length(), gallery.length());
        return files[0].getPath();
    }

    private static File[] myVideo() {
        File[] files = new File(PathUtils.getInternalAppFilesPath() + "/myVideo").listFiles();
        return files == null ? new File[0] : files;
    }

    private static void assertToast(int id) {
        assertEquals(RuntimeEnvironment.getApplication().getString(id), toast());
    }

    /** blankj ToastUtils shows its text in the toast's own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static MediaPlayer player(final int w, final int h) {
        return new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return w;
            }

            @Override
            public int getVideoHeight() {
                return h;
            }
        };
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private String video(String name, String size, int sec) throws Exception {
        String p = new File(tmp.getRoot(), name).getPath();
        assertEquals("", run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25", "-f", "lavfi",
                "-i", "sine=d=" + sec, "-t", "" + sec, "-pix_fmt", "yuv420p", p));
        ShadowMediaMetadataRetriever.addMetadata(p, MediaMetadataRetriever.METADATA_KEY_DURATION, sec * 1000 + "");
        return p;
    }

    private static double duration(String path) throws Exception {
        return Double.parseDouble(probe(path, "-show_entries", "format=duration"));
    }

    private static String probe(String path, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(path);
        return run(cmd.toArray(new String[0]));
    }

    private static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = new byte[1 << 16];
        int n = 0;
        for (int r; (r = p.getInputStream().read(out, n, out.length - n)) > 0; ) {
            n += r;
        }
        p.waitFor();
        return new String(out, 0, n, StandardCharsets.UTF_8).trim();
    }
}
