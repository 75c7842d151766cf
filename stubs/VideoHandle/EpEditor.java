// Stand-in for EpMedia's editor (stubs/): burns EpDraw images into a video with Debian's ffmpeg.
package VideoHandle;

import com.stark.ve.core.FfmpegRunner;
import com.stark.ve.core.IEditorListener;

import java.util.Collections;

public class EpEditor {

    /**
     * This OutputOption holds only the output path, whereas EpMedia's own OutputOption also lets
     * callers set the output width, height, frame rate and bit rate.
     */
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** onSuccess and onFailure run on the main thread; onProgress (0..1) may run on any thread. */
    public interface OnEditorListener {
        void onSuccess();

        void onFailure();

        void onProgress(float progress);
    }

    /** Overlays the video's draws in order, audio copied when present. */
    public static void exec(final EpVideo video, OutputOption out, final OnEditorListener l) {
        FfmpegRunner.run(out.outPath, new IEditorListener() {
            @Override
            public void onProgress(int progress) {
                l.onProgress(progress / 100f);
            }

            @Override
            public void onSuccess(String dstPath) {
                l.onSuccess();
            }

            @Override
            public void onFailure(String message) {
                l.onFailure();
            }
        }, a -> {
            Collections.addAll(a, "-i", video.path);
            StringBuilder f = new StringBuilder("[0:v]null[v0]");
            for (int i = 0; i < video.draws.size(); i++) {
                EpDraw d = video.draws.get(i);
                Collections.addAll(a, "-i", d.path);
                f.append(";[").append(i + 1).append(":v]scale=").append((int) d.width).append(':').append((int) d.height);
                if (d.rotate != 0) {
                    f.append(",format=rgba,rotate=").append(d.rotate).append("*PI/180:c=none");
                }
                f.append("[o").append(i).append("];[v").append(i).append("][o").append(i).append("]overlay=")
                        .append(d.x).append(':').append(d.y).append("[v").append(i + 1).append(']');
            }
            Collections.addAll(a, "-filter_complex", f.toString(), "-map", "[v" + video.draws.size() + "]", "-map", "0:a?", "-c:a", "copy");
            return FfmpegRunner.duration(video.path);
        });
    }
}
