/*
 * Maps BurPointBean objects to rows of a two-column SQLite table for greenDAO, whose AbstractDao
 * base drives insert, update, load and query through the hooks here. bindValues writes an entity
 * as positional parameters in column order. readKey and readEntity rebuild it from a cursor
 * starting at a given offset. After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity so later updates and deletes can find it by key.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.BurPointBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BUR_POINT_BEAN".
*/
public class BurPointBeanDao extends AbstractDao<BurPointBean, Long> {

    public static final String TABLENAME = "BUR_POINT_BEAN";

    /**
     * Properties of entity BurPointBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind index 1, and the true flag makes this the
         * primary key, stored in the "_id" column.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property PointContent = new Property(1, String.class, "pointContent", false, "POINT_CONTENT");
    }


    public BurPointBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUR_POINT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"POINT_CONTENT\" TEXT);"); // 1: pointContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUR_POINT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BurPointBean entity) {
        // The statement is reused across entities, so a null field must not keep the previous
        // entity's value; after clearing, an unbound parameter is written as SQL NULL.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            // Bind indexes are one-based: index 1 is the _id column and index 2 is POINT_CONTENT.
            stmt.bindLong(1, idn);
        }
 
        String pointContent = entity.getPointContent();
        if (pointContent != null) {
            stmt.bindString(2, pointContent);
        }
    }

    /**
     * Same binding as above, for a raw Android SQLiteStatement rather than greenDAO's
     * DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BurPointBean entity) {
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String pointContent = entity.getPointContent();
        if (pointContent != null) {
            stmt.bindString(2, pointContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as a null Long rather than the 0 that getLong alone would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BurPointBean readEntity(Cursor cursor, int offset) {
        BurPointBean entity = new BurPointBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pointContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BurPointBean entity, int offset) {
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BurPointBean entity, long rowId) {
        // rowId is the _id SQLite assigned when none was bound. For example, the first insert into
        // an empty table yields 1, which is stored on the entity and returned.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BurPointBean entity) {
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BurPointBean entity) {
        // An entity whose idn is null counts as not yet inserted.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
