/*
 * Stores SQCOrganBean objects in a nine-column SQLite table for greenDAO: a generated long key,
 * seven nullable text fields and a boolean isNew flag. AbstractDao calls bindValues to write an
 * entity as positional parameters in column order. It calls readKey and readEntity to rebuild an
 * entity from a cursor at a given offset, and updateKeyAfterInsert to copy the new row id into
 * idn. Property ordinals, CREATE TABLE column order, bind indexes (ordinal plus one) and cursor
 * offsets all follow the same order, so a column added or moved must change all four together.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.SQCOrganBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SQCORGAN_BEAN".
*/
public class SQCOrganBeanDao extends AbstractDao<SQCOrganBean, Long> {

    public static final String TABLENAME = "SQCORGAN_BEAN";

    /**
     * Properties of entity SQCOrganBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * idn is the primary key stored in "_id"; the separate id property is an ordinary text
         * column, and nothing in this table keeps it unique.
         */
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property ToBearId = new Property(6, String.class, "toBearId", false, "TO_BEAR_ID");
        public final static Property ToBearName = new Property(7, String.class, "toBearName", false, "TO_BEAR_NAME");
        /**
         * A primitive boolean, so unlike the other properties it cannot be null and its column is
         * declared NOT NULL.
         */
        public final static Property IsNew = new Property(8, boolean.class, "isNew", false, "IS_NEW");
    }


    public SQCOrganBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out _id values that are not reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"SQCORGAN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"NAME\" TEXT," + // 3: name
                "\"GROUP_NAME\" TEXT," + // 4: groupName
                "\"ADDRESS\" TEXT," + // 5: address
                "\"TO_BEAR_ID\" TEXT," + // 6: toBearId
                "\"TO_BEAR_NAME\" TEXT," + // 7: toBearName
                "\"IS_NEW\" INTEGER NOT NULL );"); // 8: isNew
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQCORGAN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SQCOrganBean entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite stores as
        // NULL, instead of keeping a value left over from the previous entity.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            // The bind index is the property ordinal plus one; for example, name has ordinal 3 and
            // binds at index 4.
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String toBearId = entity.getToBearId();
        if (toBearId != null) {
            stmt.bindString(7, toBearId);
        }
 
        String toBearName = entity.getToBearName();
        if (toBearName != null) {
            stmt.bindString(8, toBearName);
        }
        // Always bound because isNew is primitive: true is stored as 1 and false as 0, which fits
        // the NOT NULL column.
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
    }

    /**
     * Same column-by-column binding for a plain Android SQLiteStatement; both overloads must
     * change together when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SQCOrganBean entity) {
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String toBearId = entity.getToBearId();
        if (toBearId != null) {
            stmt.bindString(7, toBearId);
        }
 
        String toBearName = entity.getToBearName();
        if (toBearName != null) {
            stmt.bindString(8, toBearName);
        }
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and _id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SQCOrganBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first, since getLong would return 0 for NULL.
        // isNew is read as getShort(offset + 8) != 0, so any nonzero value, not only 1, becomes
        // true.
        SQCOrganBean entity = new SQCOrganBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toBearId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toBearName
            cursor.getShort(offset + 8) != 0 // isNew
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SQCOrganBean entity, int offset) {
        // Overwrites every field of an existing entity through its setters, using the same offsets
        // and the same nonzero test for isNew as the constructor path.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToBearId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToBearName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsNew(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SQCOrganBean entity, long rowId) {
        // rowId is the _id SQLite assigned. Storing it makes hasKey true, so later update or
        // delete calls find this row.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SQCOrganBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SQCOrganBean entity) {
        // Unlike getKey, this reads idn without a null check, so the entity passed in must not be
        // null.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
}
