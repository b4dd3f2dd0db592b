// Stand-in for FFmpegCommand's CommonCallBack: the progress and outcome of a command.
package com.coder.ffmpeg.call;

public abstract class CommonCallBack {
    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onComplete() {
    }

    public void onError(Throwable t) {
    }
}
