// Stand-in for OkGo / OkServer (not served): the members this app calls, over okhttp.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into folder/fileName on the OkDownload threads, resuming a partial file,
 * and tells its listeners on the main thread.
 */
public class DownloadTask implements Runnable {
    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile boolean paused;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        String path = request.getUrl();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        progress.fileName = path.substring(path.lastIndexOf('/') + 1);
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** Keeps the task with OkDownload (in memory) so it can be found by its tag. */
    public DownloadTask save() {
        Map<String, DownloadTask> map = OkDownload.getInstance().getTaskMap();
        synchronized (map) {
            map.put(progress.tag, this);
        }
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener l : listeners.values()) {
                        l.onFinish(new File(progress.filePath), progress);
                    }
                }
            });
            return;
        }
        paused = false;
        progress.status = Progress.WAITING;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Starts again from the first byte. */
    public void restart() {
        pause();
        deleteFile();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        start();
    }

    public void pause() {
        paused = true;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    public void remove() {
        remove(false);
    }

    /** Stops the task and forgets it; deleteFile also deletes what it downloaded. */
    public void remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().getThreadPool().remove(this);
        if (deleteFile) {
            deleteFile();
        }
        OkDownload.getInstance().removeTask(progress.tag);
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners.values()) {
                    l.onRemove(progress);
                }
                listeners.clear();
            }
        });
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
    }

    private void post(Runnable r) {
        HttpUtils.runOnUiThread(r);
    }

    @Override
    public void run() {
        if (paused) {
            return;
        }
        File dir = new File(progress.folder);
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getPath();
        long start = file.exists() && progress.currentSize > 0 ? file.length() : 0;
        progress.status = Progress.LOADING;
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners.values()) {
                    l.onStart(progress);
                }
            }
        });
        Request.Builder builder = new Request.Builder().url(progress.url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            boolean append = start > 0 && response.code() == 206;
            long done = append ? start : 0;
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : done + length;
            long lastPost = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    progress.currentSize = done;
                    progress.fraction = progress.totalSize > 0 ? done / (float) progress.totalSize : 0;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 300) {
                        lastPost = now;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                for (DownloadListener l : listeners.values()) {
                                    l.onProgress(progress);
                                }
                            }
                        });
                    }
                }
            }
            progress.fraction = 1f;
            progress.totalSize = done;
            progress.status = Progress.FINISH;
            final File result = file;
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener l : listeners.values()) {
                        l.onProgress(progress);
                        l.onFinish(result, progress);
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            if (paused) {
                return;
            }
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener l : listeners.values()) {
                        l.onError(progress);
                    }
                }
            });
        }
    }
}
