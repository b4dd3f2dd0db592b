package com.valnovo.live.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获的异常：写入应用目录下 crash/ 的日志文件，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private final ThreadLocal<Boolean> handing = new ThreadLocal<>();
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // A later init keeps the handler found first: the one set now is itself, or another copy that hands on to it.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // a crash handed back to this handler by the ones it hands on to ends here
        if (handing.get() != null) {
            return;
        }
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            handing.set(Boolean.TRUE);
            try {
                defaultHandler.uncaughtException(thread, ex);
            } finally {
                handing.remove();
            }
        }
    }

    private void saveCrashInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String info = writer.toString();
        Log.e(TAG, info);
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            FileWriter fw = new FileWriter(new File(dir, "crash-" + time + ".log"));
            fw.write(info);
            fw.close();
        } catch (Exception e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
