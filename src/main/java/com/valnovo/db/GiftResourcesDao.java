/*
 * Maps GiftResources objects to rows of the GIFT_RESOURCES table and back, for greenDAO's
 * AbstractDao to use in its inserts, updates, queries and deletes. Column order is fixed in
 * Properties and repeated everywhere else: the Properties ordinal, the 1-based bind index and the
 * cursor offset all refer to the same five columns. Keys are Long row ids, and after an insert the
 * new row id is written back into the entity.
 */
package com.valnovo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GIFT_RESOURCES".
*/
public class GiftResourcesDao extends AbstractDao<GiftResources, Long> {

    public static final String TABLENAME = "GIFT_RESOURCES";

    /**
     * Properties of entity GiftResources.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at statement index n+1; for example
         * Gift_id, ordinal 1, is bound at index 2 and read at offset+1, so changing one column
         * means changing all three places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gift_id = new Property(1, String.class, "gift_id", false, "GIFT_ID");
        public final static Property File = new Property(2, String.class, "file", false, "FILE");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
    }


    public GiftResourcesDao(DaoConfig config) {
        super(config);
    }
    
    public GiftResourcesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STATUS is NOT NULL while the text columns allow null, which is why status is always
        // bound and is read without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_RESOURCES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIFT_ID\" TEXT," + // 1: gift_id
                "\"FILE\" TEXT," + // 2: file
                "\"SIZE\" TEXT," + // 3: size
                "\"STATUS\" INTEGER NOT NULL );"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RESOURCES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftResources entity) {
        // Clearing first matters because greenDAO reuses statements: a null field is simply not
        // bound, and only after clearBindings does that leave the parameter NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the inserted _id is NULL and SQLite assigns the next
        // AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    /**
     * Same bindings and indexes as the method above, for the platform SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftResources entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gift_id = entity.getGift_id();
        if (gift_id != null) {
            stmt.bindString(2, gift_id);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(3, file);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(4, size);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is not 0 when these
        // columns follow another table's in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftResources readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4, turning SQL NULL into Java null for the id and
        // the three text fields.
        GiftResources entity = new GiftResources( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gift_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // size
            cursor.getInt(offset + 4) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GiftResources entity, int offset) {
        // Overwrites every field of an entity already in memory, as needed when an object is
        // refreshed from its row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGift_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GiftResources entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes a later update or delete of
        // the same object target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GiftResources entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftResources entity) {
        // Unlike getKey, this calls a method on the entity, so a null entity throws; a null id
        // means no row id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
