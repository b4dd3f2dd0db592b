/*
 * Keeps VideoDown rows in the ds.db database: insert, update, delete, look up by video id, and
 * list all with the highest id first. One shared instance holds a DevOpenHelper for the file; each
 * data method opens the writable database, wraps it in a new DaoMaster and session, and makes one
 * VideoDownDao call.
 */
package com.valnovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valnovo.live.application.MyApplication;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbDownUtil {



    private Context context;              //上下文
    private static final String dbName = "ds.db";       //数据库名字
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the first, unlocked check.
     */
    private static volatile DbDownUtil db;

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * threads that both passed the first from building two instances.
     */
    public static DbDownUtil getInstance() {
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
                }
            }
        }
        return db;
    }

    /**
     * 构造函数
     */
    public DbDownUtil() {
        // The helper is created here, so the null checks in the two database getters only matter
        // if openHelper is later set to null.
        context = MyApplication.getInstance();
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

    /**
     * 保存下载对象信息.
     *
     * @param info
     */
    public void save(VideoDown info) {
        // A new DaoMaster and session per call means no entity cache carries over between calls;
        // objects returned by one call are not shared with another.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoDownDao infoDao = daoMaster.newSession().getVideoDownDao();
        infoDao.insert(info);
    }

    /**
     * 更新下载对象
     *
     * @param info
     */
    public void update(VideoDown info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoDownDao infoDao = daoMaster.newSession().getVideoDownDao();
        infoDao.update(info);
    }

    /**
     * 删除数据
     *
     * @param info
     */
    public void deleteDowninfo(VideoDown info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoDownDao infoDao = daoMaster.newSession().getVideoDownDao();
        infoDao.delete(info);
    }

    /**
     * 通过video_id来查找
     *
     * @return
     */
    public VideoDown queryDownBy(String video_id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoDownDao infoDao = daoMaster.newSession().getVideoDownDao();
        QueryBuilder<VideoDown> builder = infoDao.queryBuilder();
        // Null is returned when no row has this video id; when several do, the first row the query
        // returns is chosen, with no ordering applied.
        builder.where(VideoDownDao.Properties.Video_id.eq(video_id));
        List<VideoDown> list = builder.list();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 查询所有结果集.
     *
     * @return
     */
    public List<VideoDown> queryDownAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        VideoDownDao infoDao = daoMaster.newSession().getVideoDownDao();
        // Sorting by Id descending lists rows with the highest id first.
        return infoDao.queryBuilder().orderDesc(VideoDownDao.Properties.Id).list();
    }



}
