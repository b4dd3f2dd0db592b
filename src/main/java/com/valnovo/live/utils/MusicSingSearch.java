/*
 * Keeps music search keywords in a greenDAO-backed SQLite database named sing_search.db, reached
 * through one shared instance. init must run before any other method, because each of them checks
 * the DAO with Objects.requireNonNull and otherwise throws NullPointerException with a message.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valnovo.db.DaoMaster;
import com.valnovo.db.DaoSession;
import com.valnovo.db.MusicSingSearchHistoryDao;
import com.valnovo.live.entity.MusicSingSearchHistory;

import java.util.List;
import java.util.Objects;

public final class MusicSingSearch {

    private MusicSingSearch() {
    }

    private static class Holder {
        private final static MusicSingSearch INSTANCE = new MusicSingSearch();
    }

    public static MusicSingSearch getInstance() {
        return Holder.INSTANCE;
    }

    //搜索记录
    private MusicSingSearchHistoryDao mSearchHistoryDao;

    /**
     * Uses the application context so the helper does not hold on to an activity. Calling init
     * again opens a new helper and replaces the DAO.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "sing_search.db");
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        mSearchHistoryDao = daoSession.getMusicSingSearchHistoryDao();
    }

    public MusicSingSearchHistoryDao getSearchHistoryDao() {
        Objects.requireNonNull(mSearchHistoryDao, "请先初始化 VideoWatchDao，调用 init(Context context)");
        return mSearchHistoryDao;
    }

    //得到所有数据
    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        Objects.requireNonNull(mSearchHistoryDao, "请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        // queryBuilder().list() sets no order, so rows come back in whatever order the database
        // returns them.
        return mSearchHistoryDao.queryBuilder().list();
    }

    //插入关键词
    public void insertMusicSingKeyWords(String keyWords) {
        Objects.requireNonNull(mSearchHistoryDao, "请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        // Inserts without checking for an existing row, so repeating a keyword stores it again.
        MusicSingSearchHistory videoWatchHistory = new MusicSingSearchHistory();
        videoWatchHistory.setName(keyWords);
        mSearchHistoryDao.insert(videoWatchHistory);
    }

    //删除 单个关键词
    public void deleteSingMusicKeyWords(String keyWords) {
        Objects.requireNonNull(mSearchHistoryDao, "请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        // Loads every row and deletes each one whose name matches the keyword by TextUtils.equals.
        // All duplicates go in one call, and a null keyword matches rows with a null name.
        List<MusicSingSearchHistory> list = mSearchHistoryDao.queryBuilder().list();
        if (list != null && !list.isEmpty()) {
            for (MusicSingSearchHistory history : list) {
                if (TextUtils.equals(keyWords, history.getName())) {
                    mSearchHistoryDao.delete(history);
                }
            }
        }
    }

    public void deleteMusicAll() {
        Objects.requireNonNull(mSearchHistoryDao, "请先初始化 MusicSingSearchHistoryDao，调用 init(Context context)");
        // Loads all rows first, so with no rows it returns without issuing deleteAll.
        List<MusicSingSearchHistory> list = mSearchHistoryDao.loadAll();
        if (list.size() == 0) {
            return;
        }
        mSearchHistoryDao.deleteAll();
    }

}
