/*
 * Keeps one greenDAO VideoWatchDao for the "videoWatch.db" database in a holder-class singleton.
 * init must run before getVideoWatchDao, which until then throws NullPointerException with a
 * message. Each further init opens a new helper and replaces the DAO.
 */
package com.valnovo.live.utils;

import android.content.Context;

import com.valnovo.db.DaoMaster;
import com.valnovo.db.DaoSession;
import com.valnovo.db.VideoWatchDao;

import java.util.Objects;

public final class VideoWatchUpdate {
    private VideoWatchDao mVideoWatchDao;

    private VideoWatchUpdate() {

    }

    public void init(Context context) {
        // The application context keeps the helper from holding on to the caller's context.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "videoWatch.db");
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        mVideoWatchDao = daoSession.getVideoWatchDao();
    }

    public VideoWatchDao getVideoWatchDao() {
        return Objects.requireNonNull(mVideoWatchDao, "请先初始化 VideoWatchDao，调用 init(Context context)");
    }

    /**
     * The JVM loads Holder on the first getInstance call, and class initialization creates the
     * instance once, with no explicit locking.
     */
    private static class Holder {
        private static final VideoWatchUpdate INSTANCE = new VideoWatchUpdate();
    }

    public static VideoWatchUpdate getInstance() {
        return Holder.INSTANCE;
    }
}
