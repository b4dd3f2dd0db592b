/*
 * Builds one DAO for each of seven entity types over a single database, and registers each under
 * its entity class so the base session's generic calls find the right DAO. The constructor takes a
 * map of per-DAO configs, copies each one, gives the copy an identity scope of the requested type,
 * then hands it to the matching DAO. The getters return the same DAO objects for the whole life of
 * the session, and clear() empties the identity scopes of all seven copies at once.
 */
package com.valnovo.db;

import com.valnovo.live.entity.MusicSingSearchHistory;
import com.valnovo.live.entity.VideoWatch;
import com.valnovo.live.entity.response.MusicSearchHistory;
import com.valnovo.live.entity.response.SearchHistory;
import com.valnovo.videoupload.uploadmodule.VideoUpload;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig giftResourcesDaoConfig;
    private final DaoConfig videoDownDaoConfig;
    private final DaoConfig musicSingSearchHistoryDaoConfig;
    private final DaoConfig videoWatchDaoConfig;
    private final DaoConfig musicSearchHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig videoUploadDaoConfig;

    private final GiftResourcesDao giftResourcesDao;
    private final VideoDownDao videoDownDao;
    private final MusicSingSearchHistoryDao musicSingSearchHistoryDao;
    private final VideoWatchDao videoWatchDao;
    private final MusicSearchHistoryDao musicSearchHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final VideoUploadDao videoUploadDao;

    /**
     * Every DAO class used below must have an entry in daoConfigMap; a missing one makes get
     * return null and the clone call throw NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means the identity scope set up on the next line belongs to this session
        // alone, so two sessions made from the same map keep separate caches of loaded entities.
        giftResourcesDaoConfig = daoConfigMap.get(GiftResourcesDao.class).clone();
        giftResourcesDaoConfig.initIdentityScope(type);

        videoDownDaoConfig = daoConfigMap.get(VideoDownDao.class).clone();
        videoDownDaoConfig.initIdentityScope(type);

        musicSingSearchHistoryDaoConfig = daoConfigMap.get(MusicSingSearchHistoryDao.class).clone();
        musicSingSearchHistoryDaoConfig.initIdentityScope(type);

        videoWatchDaoConfig = daoConfigMap.get(VideoWatchDao.class).clone();
        videoWatchDaoConfig.initIdentityScope(type);

        musicSearchHistoryDaoConfig = daoConfigMap.get(MusicSearchHistoryDao.class).clone();
        musicSearchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        videoUploadDaoConfig = daoConfigMap.get(VideoUploadDao.class).clone();
        videoUploadDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its scope from the config it is given; passing this lets each DAO reach back to the
        // session.
        giftResourcesDao = new GiftResourcesDao(giftResourcesDaoConfig, this);
        videoDownDao = new VideoDownDao(videoDownDaoConfig, this);
        musicSingSearchHistoryDao = new MusicSingSearchHistoryDao(musicSingSearchHistoryDaoConfig, this);
        videoWatchDao = new VideoWatchDao(videoWatchDaoConfig, this);
        musicSearchHistoryDao = new MusicSearchHistoryDao(musicSearchHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        videoUploadDao = new VideoUploadDao(videoUploadDaoConfig, this);

        // Registration maps an entity class to its DAO; the base session's insert(entity) looks
        // the DAO up by the entity's class, which is how DbUploadUtil's keyword inserts reach
        // SearchHistoryDao without naming it.
        registerDao(GiftResources.class, giftResourcesDao);
        registerDao(VideoDown.class, videoDownDao);
        registerDao(MusicSingSearchHistory.class, musicSingSearchHistoryDao);
        registerDao(VideoWatch.class, videoWatchDao);
        registerDao(MusicSearchHistory.class, musicSearchHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(VideoUpload.class, videoUploadDao);
    }
    
    /**
     * Drops cached entities for all seven tables; database rows are untouched, and later loads
     * build fresh objects from the database.
     */
    public void clear() {
        giftResourcesDaoConfig.clearIdentityScope();
        videoDownDaoConfig.clearIdentityScope();
        musicSingSearchHistoryDaoConfig.clearIdentityScope();
        videoWatchDaoConfig.clearIdentityScope();
        musicSearchHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        videoUploadDaoConfig.clearIdentityScope();
    }

    public GiftResourcesDao getGiftResourcesDao() {
        return giftResourcesDao;
    }

    public VideoDownDao getVideoDownDao() {
        return videoDownDao;
    }

    public MusicSingSearchHistoryDao getMusicSingSearchHistoryDao() {
        return musicSingSearchHistoryDao;
    }

    public VideoWatchDao getVideoWatchDao() {
        return videoWatchDao;
    }

    public MusicSearchHistoryDao getMusicSearchHistoryDao() {
        return musicSearchHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public VideoUploadDao getVideoUploadDao() {
        return videoUploadDao;
    }

}
