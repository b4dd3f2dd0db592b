/*
 * Reads and writes GiftResources rows in ds.db through one shared instance; every call opens the
 * writable database and builds a new DaoMaster and session around it, so nothing is cached between
 * calls. The Context each method takes is used only to create the DevOpenHelper on the first call.
 */
package com.valnovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class GiftResourcesManager {

    private static final String dbName = "ds.db";//数据库名
    /**
     * Created lazily from the first caller's context and then kept; contexts passed to later calls
     * are ignored.
     */
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * Private, so code outside this class obtains the manager only through getInstance.
     */
    private GiftResourcesManager() {

    }

    public static GiftResourcesManager getInstance() {
        return SingletonHolder.instance;
    }

    /* 获取一个可读的数据库 */
    private SQLiteDatabase getReadableDatabase(Context context) {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    /* 获取一个可写的数据库 */
    private SQLiteDatabase getWritableDatabase(Context context) {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 保存对象信息.
     *
     * @param info
     */
    public void addGiftResources(Context mContext, GiftResources info) {
        new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().insert(info);
    }

    /**
     * Returns null when no row has this gift id; greenDAO's unique() throws DaoException when more
     * than one row matches.
     */
    public GiftResources unique(Context mContext, String name) {
        return new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().queryBuilder()
                .orderDesc(GiftResourcesDao.Properties.Id)
                .where(GiftResourcesDao.Properties.Gift_id.eq(name))
                .unique();
    }

    /**
     * 更新对象
     *
     * @param info
     */
    public void updateGiftResources(Context mContext, GiftResources info) {
        new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().update(info);
    }

    /**
     * 删除数据
     *
     * @param info
     */
    public void deleteGiftResources(Context mContext, GiftResources info) {
        new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().delete(info);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllGiftResources(Context mContext) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase(mContext));
        GiftResourcesDao infoDao = daoMaster.newSession().getGiftResourcesDao();
        infoDao.deleteAll();
    }

    /**
     * 查询所有结果集.
     *
     * @param mContext
     * @return
     */
    public List<GiftResources> queryGiftResourcesAll(Context mContext) {
        return new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().queryBuilder()
                .orderDesc(GiftResourcesDao.Properties.Id)
                .list();
    }

    public List<GiftResources> queryGiftResourcesFinish(Context mContext) {
        // Only rows whose STATUS column equals 2, with the highest id first.
        return new DaoMaster(getWritableDatabase(mContext)).newSession().getGiftResourcesDao().queryBuilder()
                .orderDesc(GiftResourcesDao.Properties.Id)
                .where(GiftResourcesDao.Properties.Status.eq(2))
                .list();
    }

    /**
     * The JVM initializes this holder class, and so builds the single instance, on the first
     * getInstance call, with class initialization supplying the locking.
     */
    private static class SingletonHolder {
        private static final GiftResourcesManager instance = new GiftResourcesManager();
    }

}
