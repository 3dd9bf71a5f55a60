/*
 * Maps the User entity onto the SQLite table "USER" for greenDAO, which calls these hooks while it
 * inserts, loads and updates rows. createTable and dropTable build the schema. Both bindValues
 * methods write an entity into an insert or update statement. readKey and the two readEntity
 * methods turn a cursor row back into a key or a User. updateKeyAfterInsert, getKey and hasKey
 * keep the generated row id in the entity's idn field. Column order is shared by Properties, the
 * CREATE statement, the bind indexes and the cursor offsets, so a column added or moved must
 * change all four together.
 */
package com.hk.pelvania.sqLite;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hk.pelvania.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name used in the SQL below; createTable and dropTable quote it by hand, so renaming it
     * means editing those strings too.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Idn = new Property(0, Long.class, "idn", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Emid = new Property(4, String.class, "emid", false, "EMID");
        public final static Property HeadImgUrl = new Property(5, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property SqcTypeName = new Property(6, String.class, "sqcTypeName", false, "SQC_TYPE_NAME");
        public final static Property GroupId = new Property(7, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(8, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GradeLevel = new Property(9, String.class, "gradeLevel", false, "GRADE_LEVEL");
        public final static Property RoleName = new Property(10, String.class, "roleName", false, "ROLE_NAME");
    }


    /**
     * greenDAO builds this through the session; config carries the table metadata and the prepared
     * statements.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on every open leaves an existing table and its rows
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idn
                "\"ID\" TEXT," + // 1: id
                "\"USERNAME\" TEXT," + // 2: username
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"EMID\" TEXT," + // 4: emid
                "\"HEAD_IMG_URL\" TEXT," + // 5: headImgUrl
                "\"SQC_TYPE_NAME\" TEXT," + // 6: sqcTypeName
                "\"GROUP_ID\" TEXT," + // 7: groupId
                "\"GROUP_NAME\" TEXT," + // 8: groupName
                "\"GRADE_LEVEL\" TEXT," + // 9: gradeLevel
                "\"ROLE_NAME\" TEXT);"); // 10: roleName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Bindings are cleared first because greenDAO reuses one statement for many entities. A
        // null field is then simply left unbound, so it is written as SQL NULL and not as the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null idn stays unbound. Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite
        // then assigns the next row id, and updateKeyAfterInsert copies it back into the entity.
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String emid = entity.getEmid();
        if (emid != null) {
            stmt.bindString(5, emid);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(6, headImgUrl);
        }
 
        String sqcTypeName = entity.getSqcTypeName();
        if (sqcTypeName != null) {
            stmt.bindString(7, sqcTypeName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(8, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }
 
        String gradeLevel = entity.getGradeLevel();
        if (gradeLevel != null) {
            stmt.bindString(10, gradeLevel);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            // The last bind index is 11, one past ROLE_NAME's ordinal 10, because statement
            // parameters count from 1.
            stmt.bindString(11, roleName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement overload, for Android's own statement type. The
        // two must stay identical, or an entity would be stored differently depending on which
        // path greenDAO takes.
        stmt.clearBindings();
 
        Long idn = entity.getIdn();
        if (idn != null) {
            stmt.bindLong(1, idn);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String emid = entity.getEmid();
        if (emid != null) {
            stmt.bindString(5, emid);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(6, headImgUrl);
        }
 
        String sqcTypeName = entity.getSqcTypeName();
        if (sqcTypeName != null) {
            stmt.bindString(7, sqcTypeName);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(8, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }
 
        String gradeLevel = entity.getGradeLevel();
        if (gradeLevel != null) {
            stmt.bindString(10, gradeLevel);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(11, roleName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the "_id" column at the start of the entity's columns. A NULL there gives a
        // null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the User constructor's order, which matches the column order. Each NULL
        // column becomes a Java null, and no empty string or 0 is substituted.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idn
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // emid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImgUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sqcTypeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gradeLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // roleName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing entity from the same columns as the constructor-based readEntity, so
        // both reads must change together.
        entity.setIdn(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSqcTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGradeLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoleName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores SQLite's generated row id in idn. A later update or delete can then find the row,
        // and hasKey returns true.
        entity.setIdn(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdn();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. An entity read
        // from the table or just inserted has its idn set.
        return entity.getIdn() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update calls on this entity type.
        return true;
    }
    
}
