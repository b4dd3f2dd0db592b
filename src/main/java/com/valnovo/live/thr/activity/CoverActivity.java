package com.valnovo.live.thr.activity;

import com.tencent.liteav.demo.videoediter.TCVideoCoverActivity;
import com.star.baselibrary.util.intface.ObserverManager;

/**
 * Picks the cover of a grass video being published (its "path"); the chosen cover goes to the
 * publish page through observer event 1036 with the cover's path.
 */
public class CoverActivity extends TCVideoCoverActivity {
    @Override
    protected void deliverCover(String coverPath) {
        super.deliverCover(coverPath);
        ObserverManager.getInstance().notifyObserver(1036, coverPath, null);
    }
}
