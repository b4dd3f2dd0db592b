/*
 * Stores VideoWatch objects as rows of the VIDEO_WATCH SQLite table through greenDAO, using
 * video_id as the key. The Properties ordinals, the column order in createTable, the statement
 * parameter indexes in bindValues and the cursor offsets in readEntity all use the same 0–4
 * layout, so a change to one must be made in all of them. When writing, an entity's fields are
 * bound into a prepared statement. When reading, a cursor row is turned into a new entity or
 * copied into an existing one. After an insert, the key SQLite assigns is written back into the
 * entity.
 */
package com.valnovo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valnovo.live.entity.VideoWatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoWatchDao extends AbstractDao<VideoWatch, Long> {

    public static final String TABLENAME = "VIDEO_WATCH";

    /**
     * Properties of entity VideoWatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * video_id is the only primary-key property, and it maps to the "_id" column instead of a
         * column named after the field.
         */
        public final static Property Video_id = new Property(0, Long.class, "video_id", true, "_id");
        public final static Property Max_duration = new Property(1, String.class, "max_duration", false, "MAX_DURATION");
        public final static Property Start_time = new Property(2, String.class, "start_time", false, "START_TIME");
        public final static Property Sum_duration = new Property(3, String.class, "sum_duration", false, "SUM_DURATION");
        /**
         * upload_status is a primitive int, so it can never be null, which matches its NOT NULL
         * column.
         */
        public final static Property Upload_status = new Property(4, int.class, "upload_status", false, "UPLOAD_STATUS");
    }


    public VideoWatchDao(DaoConfig config) {
        super(config);
    }

    public VideoWatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the key an alias of SQLite's rowid, so an insert without
        // an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_WATCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: video_id
                "\"MAX_DURATION\" TEXT," + // 1: max_duration
                "\"START_TIME\" TEXT," + // 2: start_time
                "\"SUM_DURATION\" TEXT," + // 3: sum_duration
                "\"UPLOAD_STATUS\" INTEGER NOT NULL );"); // 4: upload_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_WATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoWatch entity) {
        // The statement is reused between entities, so its bindings are cleared first; a null
        // field is then skipped and its parameter stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long video_id = entity.getVideo_id();
        if (video_id != null) {
            // Parameters are 1-based, so parameter n holds property ordinal n-1.
            stmt.bindLong(1, video_id);
        }
 
        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }
 
        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        stmt.bindLong(5, entity.getUpload_status());
    }

    /**
     * Binds values the same way as the DatabaseStatement overload, but takes Android's
     * SQLiteStatement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoWatch entity) {
        stmt.clearBindings();
 
        Long video_id = entity.getVideo_id();
        if (video_id != null) {
            stmt.bindLong(1, video_id);
        }
 
        String max_duration = entity.getMax_duration();
        if (max_duration != null) {
            stmt.bindString(2, max_duration);
        }
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(3, start_time);
        }
 
        String sum_duration = entity.getSum_duration();
        if (sum_duration != null) {
            stmt.bindString(4, sum_duration);
        }
        stmt.bindLong(5, entity.getUpload_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so rows that carry other
        // columns first can still be read; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VideoWatch readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong and getString alone
        // would not return null for a NULL column; upload_status is read directly because it
        // cannot be NULL.
        VideoWatch entity = new VideoWatch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // video_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // max_duration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sum_duration
            cursor.getInt(offset + 4) // upload_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoWatch entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based overload above.
        entity.setVideo_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMax_duration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStart_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSum_duration(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload_status(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoWatch entity, long rowId) {
        // Because _id is the rowid alias, the rowId returned by the insert is the new key, and it
        // is copied into the entity.
        entity.setVideo_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoWatch entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getVideo_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoWatch entity) {
        // Becomes true once video_id is set, for example by updateKeyAfterInsert after an insert.
        return entity.getVideo_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated through this DAO.
        return true;
    }
    
}
