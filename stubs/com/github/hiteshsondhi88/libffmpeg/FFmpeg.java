// Stand-in for the FFmpeg wrapper (com.github.hiteshsondhi88.libffmpeg.FFmpeg): instead of a device
// binary it runs the machine's ffmpeg (found on PATH) with ProcessBuilder on a background thread
// and reports to an ExecuteBinaryResponseHandler on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

/**
 * One shared instance runs one command at a time. The worker thread clears the running flag before
 * it posts the final callbacks, so onSuccess, onFailure or onFinish may start the next command.
 */
public class FFmpeg {
    private static FFmpeg instance;
    private volatile boolean running;

    /**
     * The context is ignored in this stub, unlike the library, which uses it to find the binary it
     * installs.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Reports onSuccess() when an ffmpeg executable is on PATH, else onFailure(). */
    public void loadBinary(LoadBinaryResponseHandler listener) {
        // Unlike the library, nothing is installed here and FFmpegNotSupportedException is never
        // thrown.
        if (findFfmpeg() != null) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /** Runs ffmpeg with these arguments; throws while an earlier command still runs. */
    public synchronized void execute(String[] args, final ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        String binary = findFfmpeg();
        final List<String> command = new ArrayList<>();
        command.add(binary != null ? binary : "ffmpeg");
        command.addAll(Arrays.asList(args));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onStart();
                    }
                });
                StringBuilder output = new StringBuilder();
                boolean success;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String l = line;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(l);
                            }
                        });
                    }
                    success = process.waitFor() == 0;
                } catch (Exception ex) {
                    output.append(ex.toString());
                    success = false;
                }
                running = false;
                final String result = output.toString();
                final boolean ok = success;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(result);
                        } else {
                            handler.onFailure(result);
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg").start();
    }

    private static String findFfmpeg() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.isFile() && file.canExecute()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
