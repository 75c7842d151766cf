// Stand-in for the maker's video editor (stubs/): crops, trims and merges with Debian's ffmpeg.
package com.stark.ve.core;

import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.FileUtil;

/** Each call writes a new mp4 under the app's /temp folder and reports through the listener on the main thread. */
public class VideoEditor {

    /** Crops to width x height at x,y (odd sizes are rounded down to even for the encoder). */
    public void cropVideo(final String path, final int width, final int height, final int x, final int y, IEditorListener l) {
        FfmpegRunner.run(FileUtil.generateFilePath("/temp", ".mp4"), l, a -> {
            Collections.addAll(a, "-i", path, "-vf", "crop=" + (width & ~1) + ":" + (height & ~1) + ":" + x + ":" + y, "-c:a", "aac");
            return FfmpegRunner.duration(path);
        });
    }

    /** Keeps [startMs, endMs], re-encoded so the cut is exact. */
    public void cutVideo(final String path, final long startMs, final long endMs, IEditorListener l) {
        FfmpegRunner.run(FileUtil.generateFilePath("/temp", ".mp4"), l, a -> {
            Collections.addAll(a, "-ss", startMs / 1000.0 + "", "-i", path, "-t", (endMs - startMs) / 1000.0 + "", "-c:a", "aac");
            return (endMs - startMs) / 1000.0;
        });
    }

    /**
     * Joins the clips in order, each scaled and padded to the first clip's size at 30 fps (mixed rates stall
     * concat); clips without audio get silence when any clip has audio.
     */
    public void mergeVideos(final List<String> paths, IEditorListener l) {
        FfmpegRunner.run(FileUtil.generateFilePath("/temp", ".mp4"), l, a -> {
            String[] wh = FfmpegRunner.probe("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "stream=width,height", "-of", "csv=p=0:s=x", paths.get(0)).split("x");
            String size = (Integer.parseInt(wh[0]) & ~1) + ":" + (Integer.parseInt(wh[1]) & ~1);
            int n = paths.size();
            boolean[] has = new boolean[n];
            boolean audio = false;
            for (int i = 0; i < n; i++) {
                audio |= has[i] = FfmpegRunner.hasAudio(paths.get(i));
            }
            StringBuilder f = new StringBuilder();
            StringBuilder c = new StringBuilder();
            double total = 0;
            for (int i = 0; i < n; i++) {
                double d = FfmpegRunner.duration(paths.get(i));
                total += d;
                Collections.addAll(a, "-i", paths.get(i));
                f.append('[').append(i).append(":v]scale=").append(size).append(":force_original_aspect_ratio=decrease")
                        .append(":force_divisible_by=2,pad=").append(size).append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30[v").append(i).append("];");
                c.append("[v").append(i).append(']');
                if (audio) {
                    f.append(has[i] ? "[" + i + ":a]" : "anullsrc=r=44100:cl=stereo,atrim=duration=" + d + ",")
                            .append("aformat=sample_rates=44100:channel_layouts=stereo[a").append(i).append("];");
                    c.append("[a").append(i).append(']');
                }
            }
            f.append(c).append("concat=n=").append(n).append(":v=1:a=").append(audio ? "1[v][a]" : "0[v]");
            Collections.addAll(a, "-filter_complex", f.toString(), "-map", "[v]");
            if (audio) {
                Collections.addAll(a, "-map", "[a]", "-c:a", "aac");
            }
            return total;
        });
    }
}
