/*
 * Wraps one shared IjkMediaPlayer that plays audio by path and reports the end of playback through
 * OnVoiceResult.playEnd. initIfNecessary creates the player lazily, every play call reuses it
 * after a reset, and release drops it so the next play builds a fresh one. playEnd fires on normal
 * completion, on a player error, and when setting the data source throws IOException. getTime is
 * separate and opens its own short-lived android MediaPlayer to read a duration.
 */
package com.valnovo.live.utils;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerUtils implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {

    private static class SingletonHolder {
        private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    }

    public static MediaPlayerUtils getInstance() {
        return SingletonHolder.instance;
    }

    private String musicPath = "";
    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }


    //播放位置
    private int playCurrentPosition = 0;

    public void setPlayCurrentPosition(int pos) {
        playCurrentPosition = pos;
    }

    private IjkMediaPlayer mMediaPlayer;

    private OnVoiceResult onVoiceResult;

    public OnCompletionListener listener;

    public IjkMediaPlayer getMediaPlayer() {
        return this.mMediaPlayer;
    }

    public void setOnVoiceResult(OnVoiceResult onText) {
        this.onVoiceResult = onText;
    }

    public int getCurrentPosition() {
        // Narrows the player's long position to int, and returns 0 when no player exists, for
        // example after release.
        return mMediaPlayer != null ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public interface OnVoiceResult {
        void playEnd();
    }


    private MediaPlayerUtils() {

    }


    /**
     * Registers this object as the error and completion listener only when the player is first
     * created; later calls find the existing player and do nothing.
     */
    public void initIfNecessary() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the path first so startPlayMusic can log it. It then resets the existing player
     * before setting the new source, because a media player accepts a source only when it is fresh
     * or reset. prepareAsync returns at once, and startPlayMusic is called right after it.
     */
    public void play(final String path) {
//        将新的赋值回去
        musicPath = path;
        initIfNecessary();
        try {
            mMediaPlayer.reset();
            // 数据源
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            startPlayMusic();
        } catch (IOException e) {
            e.printStackTrace();
            if (onVoiceResult != null) {
                onVoiceResult.playEnd();
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (onVoiceResult != null) {
            onVoiceResult.playEnd();
        }
    }

    /**
     * Returning true reports the error as handled, so the player does not also report completion
     * and playEnd runs once for one failure.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (onVoiceResult != null) {
            onVoiceResult.playEnd();
        }
        return true;
    }

    public void startPlayMusic() {
        if (null != mMediaPlayer && !mMediaPlayer.isPlaying()) {
            try {
                Log.e("音频播放====", musicPath);
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while playing: it pauses and rewinds to 0, so a player that is already paused
     * stays at its paused position.
     */
    public void stopPlayMusic() {
        //自动切回至开始位置
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pausePlayMusic() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }


    public void seekTo(int currentPos) {
        if (null != mMediaPlayer) {
            try {
                mMediaPlayer.seekTo(currentPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (null != mMediaPlayer) {
            mMediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * Stop and release share one try, so an exception from either is only printed. The field is
     * cleared in every case, which lets initIfNecessary create a new player later.
     */
    public void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer = null;
    }


    public interface OnCompletionListener
    {
        void playing();
    }


    /**
     * Prepares synchronously, so it blocks the calling thread until the source is read. It returns
     * the duration that android MediaPlayer reports, which is in milliseconds. An IOException
     * gives 0, and the finally block releases the temporary player on every path, including that
     * early return.
     */
    public long getTime(String url) {
        int duration=0;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
            mp.prepare();
            duration=mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            mp.release();
        }
        return duration;
    }


    public void setListener(OnCompletionListener listener){
        this.listener=listener;
    }

}
