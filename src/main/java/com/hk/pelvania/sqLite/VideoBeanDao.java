/*
 * Maps VideoBean objects to rows of the VIDEO_BEAN SQLite table for greenDAO, using one INTEGER
 * key column and seven TEXT columns. The Properties ordinals, the column order in createTable, the
 * bind indexes in bindValues and the cursor offsets in readEntity all follow one sequence, so
 * adding or moving a column means changing all four together. Writes go through bindValues and
 * updateKeyAfterInsert, and reads go through readKey and readEntity. The four _query methods share
 * one shape: a filter on RECORD_STORE_CHECK_ID is built once per DAO under its lock, then each
 * call takes a per-thread copy with the id bound as parameter 0.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.VideoBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "VIDEO_BEAN".
*/
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * The table name is also written out, quoted, in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor offset and one less than the bind index; the true flag
         * marks this as the primary key, stored in the "_id" column rather than in a column named
         * after the field.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property VideoPath = new Property(1, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property BitmapPath = new Property(2, String.class, "bitmapPath", false, "BITMAP_PATH");
        public final static Property RecordId = new Property(3, String.class, "recordId", false, "RECORD_ID");
        public final static Property StoreId = new Property(4, String.class, "storeId", false, "STORE_ID");
        public final static Property RecordStoreId = new Property(5, String.class, "recordStoreId", false, "RECORD_STORE_ID");
        public final static Property RecordStoreCheckId = new Property(6, String.class, "recordStoreCheckId", false, "RECORD_STORE_CHECK_ID");
        /**
         * Ordinal 7 is the last column, so one entity's slice of a row runs from offset+0 through
         * offset+7.
         */
        public final static Property VideoType = new Property(7, String.class, "videoType", false, "VIDEO_TYPE");
    }

    /**
     * Each of these caches belongs to one list method below; it stays null until that method's
     * first call and is then reused for the life of the DAO.
     */
    private Query<VideoBean> inspectionBean_VideoListQuery;
    private Query<VideoBean> inspectionSecondBean_VideoListQuery;
    private Query<VideoBean> managerReplyBean_VideoListQuery;
    private Query<VideoBean> managerReplySecondBean_VideoListQuery;

    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form passes the owning DaoSession to the base class; the single-argument form leaves it
     * out.
     */
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "VIDEO_BEAN" (...), so a
        // second call does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"VIDEO_PATH\" TEXT," + // 1: videoPath
                "\"BITMAP_PATH\" TEXT," + // 2: bitmapPath
                "\"RECORD_ID\" TEXT," + // 3: recordId
                "\"STORE_ID\" TEXT," + // 4: storeId
                "\"RECORD_STORE_ID\" TEXT," + // 5: recordStoreId
                "\"RECORD_STORE_CHECK_ID\" TEXT," + // 6: recordStoreCheckId
                "\"VIDEO_TYPE\" TEXT);"); // 7: videoType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: dropTable(db, true) runs DROP TABLE IF EXISTS "VIDEO_BEAN", which succeeds even
        // when the table is absent; with false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // Clearing first matters because the statement is reused: a field that is null now is
        // simply not bound, so it goes in as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        // A null idn leaves parameter 1 NULL, which lets SQLite's AUTOINCREMENT assign the key on
        // insert.
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            // Bind indexes are 1-based, so each column's index is its Properties ordinal plus one;
            // for example, videoPath is ordinal 1 and index 2.
            stmt.bindString(2, videoPath);
        }
 
        String bitmapPath = entity.getBitmapPath();
        if (bitmapPath != null) {
            stmt.bindString(3, bitmapPath);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(7, recordStoreCheckId);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(8, videoType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        // This does the same binding as the DatabaseStatement version above, but for the platform
        // SQLiteStatement; the two must stay in step or rows would be written differently
        // depending on the statement type in use.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(2, videoPath);
        }
 
        String bitmapPath = entity.getBitmapPath();
        if (bitmapPath != null) {
            stmt.bindString(3, bitmapPath);
        }
 
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(4, recordId);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(5, storeId);
        }
 
        String recordStoreId = entity.getRecordStoreId();
        if (recordStoreId != null) {
            stmt.bindString(6, recordStoreId);
        }
 
        String recordStoreCheckId = entity.getRecordStoreCheckId();
        if (recordStoreCheckId != null) {
            stmt.bindString(7, recordStoreCheckId);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(8, videoType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice of the row; offset is non-zero
        // when these columns follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the eight columns in Properties order, turning SQL NULL into
        // Java null, so an unset key or text field reads back as null rather than 0 or an empty
        // string.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoPath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bitmapPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordStoreId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordStoreCheckId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // videoType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Overwrites every field of an existing entity, including fields that are NULL in the row,
        // so nothing from its earlier state survives.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBitmapPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordStoreId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecordStoreCheckId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // After an insert, the row id from SQLite becomes the entity's idn, so a later update or
        // delete of the same object targets that row; for example, an insert given row id 42 sets
        // idn to 42.
        entity.setIdn(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoBean entity) {
        // A key counts as present only when idn is non-null, whether the caller set it or
        // updateKeyAfterInsert did.
        return entity.getIdn() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity.
        return true;
    }
    
    /** Internal query for the video list of InspectionBean. */
    public List<VideoBean> _queryInspectionBean_VideoList(String recordStoreCheckId) {
        // Locking on the DAO means that if two threads race on the first call, only one query
        // object is built.
        synchronized (this) {
            if (inspectionBean_VideoListQuery == null) {
                QueryBuilder<VideoBean> queryBuilder = queryBuilder();
                // eq(null) puts a placeholder where the value goes, and setParameter(0, ...) fills
                // it on each call, so one built query serves every id.
                queryBuilder.where(Properties.RecordStoreCheckId.eq(null));
                inspectionBean_VideoListQuery = queryBuilder.build();
            }
        }
        // Queries are tied to a thread; forCurrentThread returns this thread's copy, so setting
        // its parameter does not change the value another thread is using.
        Query<VideoBean> query = inspectionBean_VideoListQuery.forCurrentThread();
        query.setParameter(0, recordStoreCheckId);
        // Example: passing "abc" selects all VIDEO_BEAN rows whose RECORD_STORE_CHECK_ID equals
        // 'abc' and returns them as VideoBean objects, or an empty list when none match.
        return query.list();
    }

    /** Internal query for the video list of InspectionSecondBean. */
    public List<VideoBean> _queryInspectionSecondBean_VideoList(String recordStoreCheckId) {
        // Uses the same lazy build and per-thread binding as the InspectionBean query, with its
        // own cache field; the filter is again RECORD_STORE_CHECK_ID.
        synchronized (this) {
            if (inspectionSecondBean_VideoListQuery == null) {
                QueryBuilder<VideoBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordStoreCheckId.eq(null));
                inspectionSecondBean_VideoListQuery = queryBuilder.build();
            }
        }
        Query<VideoBean> query = inspectionSecondBean_VideoListQuery.forCurrentThread();
        query.setParameter(0, recordStoreCheckId);
        return query.list();
    }

    /** Internal query for the video list of ManagerReplyBean. */
    public List<VideoBean> _queryManagerReplyBean_VideoList(String recordStoreCheckId) {
        // Again filters on RECORD_STORE_CHECK_ID, built once into the ManagerReplyBean cache
        // field.
        synchronized (this) {
            if (managerReplyBean_VideoListQuery == null) {
                QueryBuilder<VideoBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordStoreCheckId.eq(null));
                managerReplyBean_VideoListQuery = queryBuilder.build();
            }
        }
        Query<VideoBean> query = managerReplyBean_VideoListQuery.forCurrentThread();
        query.setParameter(0, recordStoreCheckId);
        return query.list();
    }

    /** Internal query for the video list of ManagerReplySecondBean. */
    public List<VideoBean> _queryManagerReplySecondBean_VideoList(String recordStoreCheckId) {
        // Again filters on RECORD_STORE_CHECK_ID, built once into the ManagerReplySecondBean cache
        // field.
        synchronized (this) {
            if (managerReplySecondBean_VideoListQuery == null) {
                QueryBuilder<VideoBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RecordStoreCheckId.eq(null));
                managerReplySecondBean_VideoListQuery = queryBuilder.build();
            }
        }
        Query<VideoBean> query = managerReplySecondBean_VideoListQuery.forCurrentThread();
        query.setParameter(0, recordStoreCheckId);
        return query.list();
    }

}
