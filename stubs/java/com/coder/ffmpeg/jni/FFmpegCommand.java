// Stand-in for FFmpegCommand, a native ffmpeg: there is no ffmpeg here, so a command copies its input file (the -i argument) to its output file (the last argument) unconverted, reporting start, progress 100 and completion on the main looper.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFmpegCommand {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int sSession;

    public static void runAsync(final String[] cmd, final CommonCallBack callback) {
        final int session = ++sSession;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (session != sSession || callback == null) {
                    return;
                }
                callback.onStart();
                try {
                    copy(argAfter(cmd, "-i"), cmd[cmd.length - 1]);
                } catch (IOException e) {
                    if (session == sSession) {
                        callback.onError(e);
                    }
                    return;
                }
                if (session == sSession) {
                    callback.onProgress(100);
                }
                if (session == sSession) {
                    callback.onComplete();
                }
            }
        });
    }

    /** Drops the command in progress: it reports nothing more. */
    public static void cancel() {
        sSession++;
    }

    private static String argAfter(String[] cmd, String option) {
        for (int i = 0; i < cmd.length - 1; i++) {
            if (option.equals(cmd[i])) {
                return cmd[i + 1];
            }
        }
        return null;
    }

    private static void copy(String source, String target) throws IOException {
        if (source == null || target == null) {
            throw new IOException("no input or output file");
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
