package com.tencent.liteav.demo.videoediter;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one video being edited from screen to screen: the editer, the source's info, the cut
 * range and the chosen background music. The editer's preview progress is passed on to every
 * registered screen.
 */
public class TCVideoEditerWrapper implements TXVideoEditer.TXVideoPreviewListener {

    /** The editer's preview events, for the screens that show the preview. */
    public interface TXVideoPreviewListenerWrapper {
        void onPreviewProgressWrapper(int time);

        void onPreviewFinishedWrapper();
    }

    private static final TCVideoEditerWrapper INSTANCE = new TCVideoEditerWrapper();

    private final List<TXVideoPreviewListenerWrapper> listeners = new ArrayList<>();
    private TXVideoEditer editer;
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private long cutterStartTime;
    private long cutterEndTime;
    private String bgmPath;

    public static TCVideoEditerWrapper getInstance() {
        return INSTANCE;
    }

    /** Sets the editer of the video being edited; its preview events go to the listeners. */
    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
        if (editer != null) {
            editer.setTXVideoPreviewListener(this);
        }
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo info) {
        this.videoInfo = info;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return videoInfo;
    }

    /** The cut range in ms; start and end equal means no cut. */
    public void setCutterStartTime(long startTime, long endTime) {
        this.cutterStartTime = startTime;
        this.cutterEndTime = endTime;
    }

    public long getCutterStartTime() {
        return cutterStartTime;
    }

    public long getCutterEndTime() {
        return cutterEndTime;
    }

    /** The chosen background music file, or null for none. */
    public void saveBGM(String path) {
        this.bgmPath = path;
    }

    public String getBGM() {
        return bgmPath;
    }

    public synchronized void addTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTXVideoPreviewListenerWrapper(TXVideoPreviewListenerWrapper listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPreviewProgress(int timeMs) {
        for (TXVideoPreviewListenerWrapper listener : snapshot()) {
            listener.onPreviewProgressWrapper(timeMs);
        }
    }

    @Override
    public void onPreviewFinished() {
        for (TXVideoPreviewListenerWrapper listener : snapshot()) {
            listener.onPreviewFinishedWrapper();
        }
    }

    private synchronized List<TXVideoPreviewListenerWrapper> snapshot() {
        return new ArrayList<>(listeners);
    }

    /** Forgets the video: the editer's preview stops reporting, and the range and music reset. */
    public void clear() {
        if (editer != null) {
            editer.setTXVideoPreviewListener(null);
        }
        editer = null;
        videoInfo = null;
        cutterStartTime = 0;
        cutterEndTime = 0;
        bgmPath = null;
        synchronized (this) {
            listeners.clear();
        }
    }
}
