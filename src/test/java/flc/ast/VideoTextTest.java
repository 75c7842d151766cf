/*
 * Drives the video-text screen from HomeActivity's ivVideoText tile through the video picker. It
 * uses TestDevice's MediaStore and a VideoView whose prepared callback is fired by hand. It types
 * and colours text, then exports, and checks with real ffmpeg and ffprobe that the saved file
 * keeps the source's size and duration and gains red pixels. A corrupted input must leave no video
 * and show the failure toast. Source videos are made per test in a TemporaryFolder, and started
 * keeps the last screen's controller for the leave test.
 */
package flc.ast;

import static flc.ast.TestDevice.await;
import static flc.ast.TestDevice.idle;
import static flc.ast.TestDevice.player;
import static flc.ast.TestDevice.start;
import static flc.ast.TestDevice.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import csxm.siwajd.afsgvr.R;

import flc.ast.activity.VideoTextActivity;
import flc.ast.databinding.ActivityVideoTextBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Text typed and coloured on the sticker is burnt into the video and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTextTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** The screen that next() started last. */
    private static ActivityController<? extends Activity> started;

    @Test
    public void textTypedAndColouredIsBurntIntoSavedVideo() throws Exception {
        String src = video("blue.mp4");
        VideoTextActivity a = open(src);
        ActivityVideoTextBinding b = a.mDataBinding;

        // With the text box empty, adding shows the prompt toast and leaves the sticker blank.
        a.findViewById(R.id.ivTextAdd).performClick();
        assertEquals(a.getString(R.string.please_input_text), toast());
        assertEquals("", b.stickerView.getText());
        b.editText.setText("Hello");
        a.findViewById(R.id.ivTextAdd).performClick();
        b.editText.setText("WORLD");
        // A second add replaces the sticker's text rather than appending to it.
        a.findViewById(R.id.ivTextAdd).performClick();
        assertEquals("WORLD", b.stickerView.getText());

        // Row 2 is the colour checked below; the idle lets the adapter's selection update run.
        row(b.recyclerView, 2).performClick();
        idle(1000);
        // Only the selected row has a background.
        assertNull(row(b.recyclerView, 0).getBackground());
        assertNotNull(row(b.recyclerView, 2).getBackground());
        assertEquals(Color.parseColor("#E12D2D"), b.stickerView.getTextColor());

        a.findViewById(R.id.ivSelVideoConfirm).performClick();
        // The export runs off the main thread; await idles the looper until finishing starts
        // HomeActivity.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(a.getString(R.string.save_suc), toast());
        File[] saved = new File(PathUtils.getInternalAppFilesPath() + "/myVideo").listFiles();
        assertEquals(1, saved.length);
        String out = saved[0].getPath();
        // Same width and height, and the same duration to 0.1 s.
        assertEquals(probe(src), probe(out));
        // The source is plain blue, so any strongly red pixels in the output come from the
        // burnt-in text.
        assertEquals(0, red(src));
        assertTrue(red(out) > 200);
    }

    @Test
    public void brokenVideoLeavesNoPartialOutput() throws Exception {
        // A real header with garbage frames: ffmpeg creates the output, then fails.
        File bad = new File(video("bad.mp4"));
        byte[] d = Files.readAllBytes(bad.toPath());
        // ISO-8859-1 maps each byte to one char, so the index of the mdat tag is also its byte
        // offset; adding 4 skips the tag itself.
        int k = new String(d, "ISO-8859-1").indexOf("mdat") + 4;
        while (k < d.length) {
            // Overwrites every byte after the tag with the low byte of k*7, leaving the header
            // before it intact.
            d[k] = (byte) (k++ * 7);
        }
        Files.write(bad.toPath(), d);
        VideoTextActivity a = open(bad.getPath());
        a.findViewById(R.id.ivSelVideoConfirm).performClick();
        // Waits until the export's ffmpeg thread has run and ended.
        boolean[] seen = {false};
        // seen latches once the ffmpeg thread is observed, so the wait can't end before the thread
        // has started; it ends once that thread is gone.
        await(() -> (seen[0] |= ffmpegRunning()) && !ffmpegRunning());
        idle(100);
        String temp = Arrays.toString(new File(PathUtils.getInternalAppFilesPath() + "/temp").list());
        // temp keeps the sticker PNG but no MP4.
        assertTrue(temp, temp.contains(".png") && !temp.contains(".mp4"));
        // list() gives null because myVideo doesn't exist as a directory, so nothing was saved.
        assertNull(new File(PathUtils.getInternalAppFilesPath() + "/myVideo").list());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The progress dialog is closed after the failure.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(a.getString(R.string.cut_def), toast());
    }

    @Test
    public void leavingStopsThePreview() throws Exception {
        open(video("blue.mp4"));
        TestDevice.leaveStopsTicker(started);
    }

    /** From the launcher's tile, picks the device's one video; its player reports 320x240. */
    private static VideoTextActivity open(String video) throws Exception {
        // Replaces the MediaStore's list with this one video and grants the read permission.
        start(video);
        // Gives this path a 2000 ms duration in the shadow retriever.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivVideoText).performClick();
        Activity sel = next(home);
        // Choosing the only row in the picker starts the editor.
        row(sel.findViewById(R.id.rvSelVideo), 0).performClick();
        VideoTextActivity a = (VideoTextActivity) next(sel);
        // The prepared listener is fired by hand with a player reporting 320x240, as a real
        // prepare would.
        shadowOf(a.mDataBinding.videoView).getOnPreparedListener().onPrepared(player(320, 240));
        return a;
    }

    private static Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds and sets up the activity the intent names, keeping its controller in started.
        started = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        return started.get();
    }

    private static View row(RecyclerView rv, int pos) {
        // The holder exists only once the row is laid out; otherwise this throws on null.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static boolean ffmpegRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "ffmpeg".equals(t.getName()));
    }

    /** A plain blue 320x240 2 s video. */
    private String video(String name) throws Exception {
        String p = tmp.getRoot() + "/" + name;
        // lavfi's color source makes a solid blue 320x240 2 s clip; +faststart puts the moov box
        // before mdat, so the corruption test's header survives.
        ff("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=2", "-pix_fmt", "yuv420p", "-movflags", "+faststart", p);
        return p;
    }

    /** "width,height" and the duration in 0.1 s. */
    private String probe(String p) throws Exception {
        // csv=p=0 prints "width,height" on one line and the duration on the next; splitting on
        // whitespace gives both.
        String[] s = new String(ff("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=width,height:format=duration", "-of", "csv=p=0", p)).trim().split("\\s+");
        // For example, "320,240" and "2.000000" give "320,240 20".
        return s[0] + " " + Math.round(Double.parseDouble(s[1]) * 10);
    }

    /** Strongly red pixels in the frame at 1 s. */
    private int red(String p) throws Exception {
        // Decodes one frame at 1 s as raw RGB, three bytes per pixel.
        byte[] f = ff("ffmpeg", "-v", "error", "-ss", "1", "-i", p, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        int n = 0;
        for (int i = 0; i < f.length; i += 3) {
            // A pixel counts when red is above 150 and green and blue are both below 90, after &
            // 255 reads the bytes unsigned.
            n += (f[i] & 255) > 150 && (f[i + 1] & 255) < 90 && (f[i + 2] & 255) < 90 ? 1 : 0;
        }
        return n;
    }

    /** Runs ffmpeg or ffprobe; returns its output. */
    private byte[] ff(String... cmd) throws Exception {
        File out = tmp.newFile();
        // Exit code 0 is required, and stdout is written to a fresh temp file that is then read
        // back whole.
        assertEquals(0, new ProcessBuilder(cmd).redirectOutput(out).start().waitFor());
        return Files.readAllBytes(out.toPath());
    }
}
