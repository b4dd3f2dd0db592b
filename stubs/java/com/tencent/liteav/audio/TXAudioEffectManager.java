// Stand-in for the LiteAV SDK's TXAudioEffectManager: background music with no audio output; a local track's length is read from its file and its progress reported on the main looper.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

public class TXAudioEffectManager {
    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0, TXLiveVoiceReverbType_1, TXLiveVoiceReverbType_2, TXLiveVoiceReverbType_3,
        TXLiveVoiceReverbType_4, TXLiveVoiceReverbType_5, TXLiveVoiceReverbType_7
    }

    public interface TXMusicPlayObserver {
        void onStart(int errorCode, int id);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int errorCode, int id);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /** The error code of a track that can't be opened or read. */
    private static final int ERROR_OPEN = -4001;
    private static final long PROGRESS_TICK_MS = 500;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final SparseArray<TXMusicPlayObserver> mObservers = new SparseArray<>();
    private final SparseArray<Runnable> mPlaying = new SparseArray<>();
    private final SparseArray<Integer> mPlayoutVolume = new SparseArray<>();
    private final SparseArray<Float> mPitch = new SparseArray<>();
    private int mVoiceCaptureVolume = 100;
    private TXVoiceReverbType mReverbType = TXVoiceReverbType.TXLiveVoiceReverbType_0;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        mObservers.put(id, observer);
    }

    /**
     * Plays a track: onStart, then progress every 500 ms by the clock until the track's length,
     * then onComplete(0). A track whose length can't be read reports onStart and onComplete with
     * an error.
     */
    public boolean startPlayMusic(final AudioMusicParam param) {
        stopPlayMusic(param.id);
        final long duration = durationOf(param.path);
        final long start = SystemClock.uptimeMillis();
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (mPlaying.get(param.id) != this) {
                    return;
                }
                TXMusicPlayObserver observer = mObservers.get(param.id);
                long played = Math.min(SystemClock.uptimeMillis() - start, duration);
                if (duration <= 0 || played >= duration) {
                    mPlaying.remove(param.id);
                }
                if (observer == null) {
                    return;
                }
                if (duration <= 0) {
                    observer.onComplete(ERROR_OPEN, param.id);
                    return;
                }
                observer.onPlayProgress(param.id, played, duration);
                if (played >= duration) {
                    observer.onComplete(0, param.id);
                } else {
                    mMain.postDelayed(this, PROGRESS_TICK_MS);
                }
            }
        };
        mPlaying.put(param.id, tick);
        mMain.post(new Runnable() {
            @Override
            public void run() {
                TXMusicPlayObserver observer = mObservers.get(param.id);
                if (observer != null) {
                    observer.onStart(duration > 0 ? 0 : ERROR_OPEN, param.id);
                }
            }
        });
        mMain.post(tick);
        return duration > 0;
    }

    private static long durationOf(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void stopPlayMusic(int id) {
        Runnable tick = mPlaying.get(id);
        if (tick != null) {
            mPlaying.remove(id);
            mMain.removeCallbacks(tick);
        }
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        mPlayoutVolume.put(id, volume);
    }

    public void setMusicPitch(int id, float pitch) {
        mPitch.put(id, pitch);
    }

    public void setVoiceCaptureVolume(int volume) {
        mVoiceCaptureVolume = volume;
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
        mReverbType = type;
    }
}
