// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg 4.4): hands the argument list to the machine's
// ffmpeg (Debian package ffmpeg, found on the PATH) in a background thread, feeds its stderr lines to the log
// callback and its -progress output to the statistics callback, and calls back on the main thread with
// ffmpeg's exit code, or Config.RETURN_CODE_CANCEL when cancel stopped it.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong nextExecutionId = new AtomicLong(3000);
    private static final Map<Long, Execution> executions = new ConcurrentHashMap<>();

    private FFmpeg() {
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = nextExecutionId.getAndIncrement();
        Execution execution = new Execution();
        executions.put(executionId, execution);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = execution.run(arguments, mainHandler);
            executions.remove(executionId);
            mainHandler.post(() -> callback.apply(executionId, returnCode));
        }, "mobile-ffmpeg-" + executionId).start();
        return executionId;
    }

    public static void cancel(long executionId) {
        Execution execution = executions.get(executionId);
        if (execution != null) {
            execution.cancel();
        }
    }

    private static class Execution {
        private Process process;
        private boolean cancelled;

        synchronized void cancel() {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
        }

        int run(String[] arguments, Handler mainHandler) {
            // Unlike mobile-ffmpeg, which passes the caller's arguments to its bundled ffmpeg as
            // given, this stub puts -y (overwrite existing outputs without asking), -nostdin and
            // -progress pipe:1 in front of them, so the caller's own arguments come after these.
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-progress", "pipe:1"));
            command.addAll(Arrays.asList(arguments));
            Process started;
            try {
                synchronized (this) {
                    if (cancelled) return Config.RETURN_CODE_CANCEL;
                    process = new ProcessBuilder(command).start();
                    started = process;
                }
                started.getOutputStream().close();
                Thread stderrReader = new Thread(() -> readLog(started));
                stderrReader.start();
                readProgress(started, mainHandler);
                int exitCode = started.waitFor();
                stderrReader.join();
                synchronized (this) {
                    return cancelled ? Config.RETURN_CODE_CANCEL : exitCode;
                }
            } catch (IOException | InterruptedException e) {
                LogCallback logCallback = Config.logCallback;
                if (logCallback != null) logCallback.apply(new LogMessage(e.toString()));
                return 1;
            }
        }

        /** Each line ffmpeg writes to stderr goes to the log callback. */
        private static void readLog(Process process) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    LogCallback logCallback = Config.logCallback;
                    if (logCallback != null) logCallback.apply(new LogMessage(line));
                }
            } catch (IOException ignored) {
                // the process was stopped
            }
        }

        /**
         * Reads the key=value blocks of -progress: out_time_us (out_time_ms in older ffmpeg, also in
         * microseconds) and frame, and hands each block to the statistics callback on the main thread.
         */
        private static void readProgress(Process process, Handler mainHandler) {
            int frame = 0;
            int timeMs = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    int equals = line.indexOf('=');
                    if (equals < 0) continue;
                    String key = line.substring(0, equals).trim();
                    String value = line.substring(equals + 1).trim();
                    try {
                        if (key.equals("frame")) {
                            frame = Integer.parseInt(value);
                        } else if (key.equals("out_time_us") || key.equals("out_time_ms")) {
                            timeMs = (int) (Long.parseLong(value) / 1000);
                        }
                    } catch (NumberFormatException ignored) {
                        // N/A before the first frame
                    }
                    StatisticsCallback statisticsCallback = Config.statisticsCallback;
                    if (key.equals("progress") && statisticsCallback != null) {
                        Statistics statistics = new Statistics(frame, timeMs);
                        mainHandler.post(() -> statisticsCallback.apply(statistics));
                    }
                }
            } catch (IOException ignored) {
                // the process was stopped
            }
        }
    }
}
