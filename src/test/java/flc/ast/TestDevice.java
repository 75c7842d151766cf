package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import csxm.siwajd.afsgvr.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the tests use of the device: its MediaStore, ffmpeg, the main looper and toasts. */
final class TestDevice {
    /** The videos that the device's MediaStore lists; gallery inserts are added. */
    static final List<String> VIDEOS = new ArrayList<>();

    private TestDevice() {
    }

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

    /**
     * A new app process with these videos on the device: blankj's Utils serves this test's app (as
     * its provider does at start), the MediaStore lists the videos and reading them is granted.
     */
    static void start(String... videos) {
        Utils.init(RuntimeEnvironment.getApplication());
        VIDEOS.clear();
        VIDEOS.addAll(Arrays.asList(videos));
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Runs ffmpeg or ffprobe; returns what it printed. */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = new byte[1 << 16];
        int n = 0;
        for (int r; (r = p.getInputStream().read(out, n, out.length - n)) > 0; ) {
            n += r;
        }
        p.waitFor();
        return new String(out, 0, n, StandardCharsets.UTF_8).trim();
    }

    /** A player that reports the video's size, as a prepared one does. */
    static MediaPlayer player(final int w, final int h) {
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

    /** blankj's ToastUtils shows its text in the toast's own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until done, up to 60 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Leaves an editor as back does: its preview ticker no longer writes the elapsed time. */
    static void leaveStopsTicker(ActivityController<?> editor) {
        TextView left = editor.get().findViewById(R.id.tvPlayLeft);
        editor.pause().stop().destroy();
        left.setText("left");
        idle(1000);
        assertEquals("left", left.getText().toString());
    }
}
