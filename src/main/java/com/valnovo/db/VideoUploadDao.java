package com.valnovo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valnovo.videoupload.uploadmodule.VideoUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_UPLOAD".
*/
public class VideoUploadDao extends AbstractDao<VideoUpload, Long> {

    public static final String TABLENAME = "VIDEO_UPLOAD";

    /**
     * Properties of entity VideoUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sign = new Property(1, String.class, "sign", false, "SIGN");
        public final static Property Upload_id = new Property(2, String.class, "upload_id", false, "UPLOAD_ID");
        public final static Property Describe = new Property(3, String.class, "describe", false, "DESCRIBE");
        public final static Property Cover_url = new Property(4, String.class, "cover_url", false, "COVER_URL");
        public final static Property Video_url = new Property(5, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property VideoPath = new Property(7, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        public final static Property MState = new Property(9, int.class, "mState", false, "M_STATE");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property User_id = new Property(11, String.class, "user_id", false, "USER_ID");
        public final static Property Is_down = new Property(12, String.class, "is_down", false, "IS_DOWN");
        public final static Property Topic = new Property(13, String.class, "topic", false, "TOPIC");
        public final static Property Friends = new Property(14, String.class, "friends", false, "FRIENDS");
        public final static Property SaveLocal = new Property(15, boolean.class, "saveLocal", false, "SAVE_LOCAL");
        public final static Property Visible = new Property(16, int.class, "visible", false, "VISIBLE");
        public final static Property Music_id = new Property(17, String.class, "music_id", false, "MUSIC_ID");
        public final static Property Location_name = new Property(18, String.class, "location_name", false, "LOCATION_NAME");
        public final static Property Lng = new Property(19, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(20, String.class, "lat", false, "LAT");
        public final static Property Poi_id = new Property(21, String.class, "poi_id", false, "POI_ID");
        public final static Property Goods_id = new Property(22, String.class, "goods_id", false, "GOODS_ID");
        public final static Property Goods_type = new Property(23, String.class, "goods_type", false, "GOODS_TYPE");
        public final static Property Regeo_level = new Property(24, int.class, "regeo_level", false, "REGEO_LEVEL");
        public final static Property Is_synchro = new Property(25, int.class, "is_synchro", false, "IS_SYNCHRO");
    }


    public VideoUploadDao(DaoConfig config) {
        super(config);
    }
    
    public VideoUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SIGN\" TEXT," + // 1: sign
                "\"UPLOAD_ID\" TEXT," + // 2: upload_id
                "\"DESCRIBE\" TEXT," + // 3: describe
                "\"COVER_URL\" TEXT," + // 4: cover_url
                "\"VIDEO_URL\" TEXT," + // 5: video_url
                "\"TITLE\" TEXT," + // 6: title
                "\"VIDEO_PATH\" TEXT," + // 7: videoPath
                "\"DURATION\" TEXT," + // 8: duration
                "\"M_STATE\" INTEGER NOT NULL," + // 9: mState
                "\"COVER_PATH\" TEXT," + // 10: coverPath
                "\"USER_ID\" TEXT," + // 11: user_id
                "\"IS_DOWN\" TEXT," + // 12: is_down
                "\"TOPIC\" TEXT," + // 13: topic
                "\"FRIENDS\" TEXT," + // 14: friends
                "\"SAVE_LOCAL\" INTEGER NOT NULL," + // 15: saveLocal
                "\"VISIBLE\" INTEGER NOT NULL," + // 16: visible
                "\"MUSIC_ID\" TEXT," + // 17: music_id
                "\"LOCATION_NAME\" TEXT," + // 18: location_name
                "\"LNG\" TEXT," + // 19: lng
                "\"LAT\" TEXT," + // 20: lat
                "\"POI_ID\" TEXT," + // 21: poi_id
                "\"GOODS_ID\" TEXT," + // 22: goods_id
                "\"GOODS_TYPE\" TEXT," + // 23: goods_type
                "\"REGEO_LEVEL\" INTEGER NOT NULL," + // 24: regeo_level
                "\"IS_SYNCHRO\" INTEGER NOT NULL );"); // 25: is_synchro
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUpload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }
 
        String upload_id = entity.getUpload_id();
        if (upload_id != null) {
            stmt.bindString(3, upload_id);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(5, cover_url);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(8, videoPath);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        stmt.bindLong(10, entity.getMState());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }
 
        String is_down = entity.getIs_down();
        if (is_down != null) {
            stmt.bindString(13, is_down);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }
 
        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        stmt.bindLong(16, entity.getSaveLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getVisible());
 
        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }
 
        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(23, goods_id);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(24, goods_type);
        }
        stmt.bindLong(25, entity.getRegeo_level());
        stmt.bindLong(26, entity.getIs_synchro());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUpload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(2, sign);
        }
 
        String upload_id = entity.getUpload_id();
        if (upload_id != null) {
            stmt.bindString(3, upload_id);
        }
 
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(4, describe);
        }
 
        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(5, cover_url);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(6, video_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(8, videoPath);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(9, duration);
        }
        stmt.bindLong(10, entity.getMState());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(12, user_id);
        }
 
        String is_down = entity.getIs_down();
        if (is_down != null) {
            stmt.bindString(13, is_down);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(14, topic);
        }
 
        String friends = entity.getFriends();
        if (friends != null) {
            stmt.bindString(15, friends);
        }
        stmt.bindLong(16, entity.getSaveLocal() ? 1L: 0L);
        stmt.bindLong(17, entity.getVisible());
 
        String music_id = entity.getMusic_id();
        if (music_id != null) {
            stmt.bindString(18, music_id);
        }
 
        String location_name = entity.getLocation_name();
        if (location_name != null) {
            stmt.bindString(19, location_name);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(20, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(21, lat);
        }
 
        String poi_id = entity.getPoi_id();
        if (poi_id != null) {
            stmt.bindString(22, poi_id);
        }
 
        String goods_id = entity.getGoods_id();
        if (goods_id != null) {
            stmt.bindString(23, goods_id);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(24, goods_type);
        }
        stmt.bindLong(25, entity.getRegeo_level());
        stmt.bindLong(26, entity.getIs_synchro());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoUpload readEntity(Cursor cursor, int offset) {
        VideoUpload entity = new VideoUpload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sign
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // upload_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // describe
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // video_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // duration
            cursor.getInt(offset + 9), // mState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_down
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // friends
            cursor.getShort(offset + 15) != 0, // saveLocal
            cursor.getInt(offset + 16), // visible
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // music_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // location_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lng
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lat
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // poi_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // goods_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // goods_type
            cursor.getInt(offset + 24), // regeo_level
            cursor.getInt(offset + 25) // is_synchro
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoUpload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpload_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideo_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMState(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_down(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFriends(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSaveLocal(cursor.getShort(offset + 15) != 0);
        entity.setVisible(cursor.getInt(offset + 16));
        entity.setMusic_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocation_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLng(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPoi_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGoods_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGoods_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRegeo_level(cursor.getInt(offset + 24));
        entity.setIs_synchro(cursor.getInt(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoUpload entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoUpload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoUpload entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
