/*
 * Stores and queries VideoUpload rows and three kinds of keyword history (SearchHistory,
 * MusicSearchHistory and MusicSingSearchHistory) in ds.db. A single shared instance holds a
 * DevOpenHelper; every call opens the writable database and builds a fresh DaoMaster and session,
 * through getDaoSession for the history methods. Keyword inserts go through the session's generic
 * insert, which picks the DAO registered for the entity's class, while deletes by name load the
 * whole table and remove matching rows one by one.
 */
package com.valnovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.MusicSingSearchHistory;
import com.valnovo.live.entity.response.MusicSearchHistory;
import com.valnovo.live.entity.response.SearchHistory;
import com.valnovo.live.utils.TLog;
import com.valnovo.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbUploadUtil {


    private Context context;              //上下文
    private static final String dbName = "ds.db";       //数据库名字
    private DaoMaster.DevOpenHelper openHelper;
    private static DbUploadUtil db;

    /**
     * The lock is taken only while the instance is still null; the second check inside it keeps
     * two threads that both saw null from each building one.
     */
    public static DbUploadUtil getInstance() {
        if (db == null) {
            synchronized (DbUploadUtil.class) {
                if (db == null) {
                   db = new DbUploadUtil();
                }
            }
        }
        return db;
    }

    /**
     * 构造函数
     */
    public DbUploadUtil() {
        context = MyApplication.getInstance();
        // Uses the same file name as DbDownUtil and GiftResourcesManager, so all three helpers
        // open one database file.
        openHelper = new DaoMaster.DevOpenHelper(context, dbName);
    }


    /* 获取一个可读的数据库 */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /* 获取一个可写的数据库 */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    //上传视频

    /**
     * 保存上传对象信息.
     *
     * @param info
     */
    public void save(VideoUpload info) {
        // Each call builds its own DaoMaster and session, so nothing loaded here is cached for a
        // later call.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        infoDao.insert(info);
    }

    /**
     * 更新上传对象
     *
     * @param info
     */
    public void update(VideoUpload info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        infoDao.update(info);
    }

    /**
     * 删除数据
     *
     * @param info
     */
    public void deleteUploadinfo(VideoUpload info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        infoDao.delete(info);
    }

    /**
     * 通过Id来查找
     *
     * @return
     */
    public VideoUpload queryUploadBy(long Id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        QueryBuilder<VideoUpload> builder = infoDao.queryBuilder();
        builder.where(VideoUploadDao.Properties.Id.eq(Id));
        List<VideoUpload> list = builder.list();
        // Null is returned when no row has this id; otherwise the first row of the result.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 通过用户Id来查找
     *
     * @return
     */
    public List<VideoUpload> queryUploadByUserId(String UserId) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        QueryBuilder<VideoUpload> builder = infoDao.queryBuilder();
        builder.where(VideoUploadDao.Properties.User_id.eq(UserId));
        // Rows with the highest id come first; when none match, the method returns a new empty
        // ArrayList rather than null.
        builder.orderDesc(VideoUploadDao.Properties.Id);
        List<VideoUpload> list = builder.list();
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询所有结果集.
     *
     * @return
     */
    public List<VideoUpload> queryUploadAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoUploadDao infoDao = daoMaster.newSession().getVideoUploadDao();
        // No ordering is applied, so rows come back in whatever order the database returns them.
        return infoDao.queryBuilder().list();
    }



    //公用
    /**
     * 返回Session对象.
     *
     * @return
     */
    public DaoSession getDaoSession() {
        // Returns a new session on every call; each history method below takes its own, so DAOs
        // and cached entities from one call are not reused by the next.
        DaoMaster manager = new DaoMaster(getWritableDatabase());
        return manager.newSession();
    }



    //搜索历史 keywords
    /**
     * 插入关键字.
     *
     * @param name
     */
    public void insertKeyWords(String name) {
        SearchHistory history = new SearchHistory();
        history.setName(name);
        // The session's insert finds SearchHistoryDao through the class registered in DaoSession;
        // no check for an existing row with the same name is made, so inserting "news" twice
        // stores two rows.
        getDaoSession().insert(history);
    }


    /**
     * 删除所有关键字
     */
    public void deleteAll() {
        SearchHistoryDao historyDao = getDaoSession().getSearchHistoryDao();

        // All rows are loaded only to learn whether the table is empty; with no rows nothing is
        // deleted or logged.
        List<SearchHistory> hisList = historyDao.loadAll();

        if (hisList.size() == 0|| hisList.isEmpty()) {

        } else {
            historyDao.deleteAll();
            TLog.log("zjp", "删除所有成功");
        }
    }


    /**
     * 删除关键字.
     *
     * @param name
     */
    public void deleteKeyWords(String name) {
        SearchHistoryDao historyDao = getDaoSession().getSearchHistoryDao();
        // The whole table is read and compared in Java; every row whose name matches is deleted,
        // so duplicates left by insertKeyWords all go. TextUtils.equals counts two nulls as equal,
        // so a null name removes rows whose name is null.
        List<SearchHistory> hisList = historyDao.queryBuilder().list();

        if (hisList == null || hisList.isEmpty()) {

        } else {
            for (SearchHistory his : hisList) {
                if (TextUtils.equals(name, his.getName())) {
                    historyDao.delete(his);
                    TLog.log("zjp", "删除关键字为：" + name + "成功");
                }
            }
            // Logged once after the loop, whether or not any row matched.
            TLog.log("zjp", "删除成功");
        }
    }

    /**
     * 查询关键字（历史记录）.
     *
     * @return
     */
    public List<SearchHistory> queryHistoryList() {
        SearchHistoryDao historyDao = getDaoSession().getSearchHistoryDao();
        return historyDao.queryBuilder().list();
    }


    //音乐搜索历史
    /**
     * 插入关键字.
     *
     * @param name
     */
    public void insertMusicKeyWords(String name) {
        MusicSearchHistory history = new MusicSearchHistory();
        history.setName(name);
        getDaoSession().insert(history);
    }

    /**
     * Same as insertMusicKeyWords, but the entity is a MusicSingSearchHistory, so the session
     * routes it to MusicSingSearchHistoryDao.
     */
    public void insertMusicSingKeyWords(String name) {
        MusicSingSearchHistory history = new MusicSingSearchHistory();
        history.setName(name);
        getDaoSession().insert(history);
    }

    /**
     * 删除所有关键字
     */
    public void deleteMusicAll() {
        MusicSearchHistoryDao historyDao = getDaoSession().getMusicSearchHistoryDao();

        // As in deleteAll, rows are loaded only to test for emptiness; unlike deleteAll, nothing
        // is logged.
        List<MusicSearchHistory> hisList = historyDao.loadAll();

        if (hisList.size() == 0|| hisList.isEmpty()) {

        } else {
            historyDao.deleteAll();
        }
    }

    /**
     * 删除关键字.
     *
     * @param name
     */
    public void deleteMusicKeyWords(String name) {
        MusicSearchHistoryDao historyDao = getDaoSession().getMusicSearchHistoryDao();
        // Same matching as deleteKeyWords, including a null name matching null names, but without
        // logging.
        List<MusicSearchHistory> hisList = historyDao.queryBuilder().list();

        if (hisList == null || hisList.isEmpty()) {

        } else {
            for (MusicSearchHistory his : hisList) {
                if (TextUtils.equals(name, his.getName())) {
                    historyDao.delete(his);
                }
            }
        }
    }

    public void deleteSingMusicKeyWords(String name) {
        MusicSingSearchHistoryDao historyDao = getDaoSession().getMusicSingSearchHistoryDao();
        // Same name matching as deleteMusicKeyWords, applied to MusicSingSearchHistory rows.
        List<MusicSingSearchHistory> hisList = historyDao.queryBuilder().list();

        if (hisList == null || hisList.isEmpty()) {

        } else {
            for (MusicSingSearchHistory his : hisList) {
                if (TextUtils.equals(name, his.getName())) {
                    historyDao.delete(his);
                }
            }
        }
    }

    /**
     * 查询关键字（历史记录）.
     *
     * @return
     */
    public List<MusicSearchHistory> queryMusicHistoryList() {
        MusicSearchHistoryDao historyDao = getDaoSession().getMusicSearchHistoryDao();
        // No ordering is applied, here or in the two other history queries.
        return historyDao.queryBuilder().list();
    }

    public List<MusicSingSearchHistory> queryMusicSingHistoryList() {
        MusicSingSearchHistoryDao historyDao = getDaoSession().getMusicSingSearchHistoryDao();
        return historyDao.queryBuilder().list();
    }

}
