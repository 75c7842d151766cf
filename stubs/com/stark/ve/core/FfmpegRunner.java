// Stand-in helper (stubs/): runs Debian's ffmpeg/ffprobe for the video stand-ins, callbacks posted to the main thread.
package com.stark.ve.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class FfmpegRunner {
    /** Fills the ffmpeg inputs, filters and audio options on the worker thread; returns the expected output seconds. */
    public interface Job {
        double build(List<String> args) throws Exception;
    }

    private static List<String> sVideoArgs;

    private FfmpegRunner() {
    }

    /** Runs a command and returns its trimmed stdout ("" on error). */
    public static String probe(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).start();
            String s = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.joining("\n"));
            p.waitFor();
            return s.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** Container duration in seconds, 0 when unknown. */
    public static double duration(String path) {
        try {
            return Double.parseDouble(probe("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean hasAudio(String path) {
        return !probe("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", path).isEmpty();
    }

    /** libx264 when this ffmpeg has it, else mpeg4. */
    private static synchronized List<String> videoArgs() {
        if (sVideoArgs == null) {
            sVideoArgs = probe("ffmpeg", "-hide_banner", "-encoders").contains(" libx264 ")
                    ? Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p")
                    : Arrays.asList("-c:v", "mpeg4", "-q:v", "3", "-pix_fmt", "yuv420p");
        }
        return sVideoArgs;
    }

    /**
     * Builds and runs ffmpeg on a worker thread, writing out; on failure the partial output is deleted and
     * onFailure gets ffmpeg's last error lines.
     */
    public static void run(final String out, final IEditorListener l, final Job job) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String err = exec(out, l, job, main);
            if (err == null) {
                main.post(() -> l.onSuccess(out));
            } else {
                new File(out).delete();
                main.post(() -> l.onFailure(err));
            }
        }, "ffmpeg").start();
    }

    /** Returns null on success, else the error text. */
    private static String exec(String out, IEditorListener l, Job job, Handler main) {
        File log = null;
        try {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error", "-progress", "pipe:1", "-nostats"));
            double dur = job.build(cmd);
            cmd.addAll(videoArgs());
            cmd.add(out);
            log = File.createTempFile("ffmpeg", ".log");
            Process p = new ProcessBuilder(cmd).redirectError(log).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            int last = -1;
            for (String line; (line = r.readLine()) != null; ) {
                // out_time_ms is in microseconds despite its name.
                if (dur > 0 && line.startsWith("out_time_ms=") && !line.endsWith("N/A")) {
                    final int pc = (int) Math.max(0, Math.min(100, Long.parseLong(line.substring(12)) / (dur * 1e4)));
                    if (pc != last) {
                        last = pc;
                        main.post(() -> l.onProgress(pc));
                    }
                }
            }
            int code = p.waitFor();
            if (code == 0) {
                return null;
            }
            List<String> lines = Files.readAllLines(log.toPath());
            return lines.isEmpty() ? "ffmpeg exit " + code : String.join("\n", lines.subList(Math.max(0, lines.size() - 5), lines.size()));
        } catch (Exception e) {
            return e.toString();
        } finally {
            if (log != null) {
                log.delete();
            }
        }
    }
}
