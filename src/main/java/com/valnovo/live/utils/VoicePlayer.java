/*
 * Plays short raw-resource sounds through one shared MediaPlayer. startPlayWinPrize keeps the
 * context weakly and plays the win sound. startPlay resets the player and loads the resource again
 * on every call, so a new sound cuts off the current one. release frees the player and clears the
 * singleton.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.valnovo.live.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 播放音频
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private WeakReference<Context> mContext;
    /**
     * The field is static, so the constructor replaces the player that all instances share.
     */
    private static MediaPlayer mediaPlayer;

    public static VoicePlayer getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                }
            }
        }
        return instance;
    }

    public VoicePlayer() {
        this.mediaPlayer = new MediaPlayer();
    }

    /**
     * mContext must have been set, as startPlayWinPrize does, before this is called.
     */
    public void startPlay(int rawId) {
        if (mediaPlayer != null) {
            // reset returns the player to its idle state, which allows setDataSource to be called
            // again.
            mediaPlayer.reset();
            mediaPlayer.setLooping(false);// 不循环播放
            try {
                AssetFileDescriptor afd = mContext.get().getResources().openRawResourceFd(rawId);
                if (afd == null) {
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                // prepare blocks until the resource is ready, so playback starts only after it
                // returns.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 中奖
     */
    public void startPlayWinPrize(Context context) {
        mContext = new WeakReference<>(context);
        startPlay(R.raw.win_prize);
    }

    public void release() {
        // Stops a playing sound and releases the player. The next getInstance makes a new player,
        // so a later room plays its sounds again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
        }
    }
}
