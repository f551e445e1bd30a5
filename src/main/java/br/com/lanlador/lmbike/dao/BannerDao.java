/*
 * Maps Banner objects to rows of the BANNER SQLite table through greenDAO's AbstractDao, which
 * calls the overrides here whenever it inserts, loads or refreshes entities. Each field has one
 * fixed position that must agree in four places: the Properties ordinal, the column order in
 * createTable, the 1-based bind index in bindValues and the cursor offset in readEntity. Writes
 * run from the entity through bindValues into a statement, then updateKeyAfterInsert copies
 * SQLite's row id back into the entity. Reads run from a cursor through readEntity, and
 * attachEntity then hands the entity the DaoSession kept from the constructor.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Banner;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BANNER".
*/
public class BannerDao extends AbstractDao<Banner, Long> {

    public static final String TABLENAME = "BANNER";

    /**
     * Properties of entity Banner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor offset used in readEntity and one less than the bind index, so
         * Object_id at ordinal 2 is read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Imagem_src = new Property(1, String.class, "imagem_src", false, "IMAGEM_SRC");
        public final static Property Object_id = new Property(2, Long.class, "object_id", false, "OBJECT_ID");
        public final static Property Object_type = new Property(3, String.class, "object_type", false, "OBJECT_TYPE");
    };

    private DaoSession daoSession;


    public BannerDao(DaoConfig config) {
        super(config);
    }
    
    public BannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BANNER' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGEM_SRC' TEXT," + // 1: imagem_src
                "'OBJECT_ID' INTEGER," + // 2: object_id
                "'OBJECT_TYPE' TEXT);"); // 3: object_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANNER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Banner entity) {
        // The statement is reused from one entity to the next. Clearing resets every parameter to
        // NULL, so a field skipped below does not keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imagem_src = entity.getImagem_src();
        if (imagem_src != null) {
            stmt.bindString(2, imagem_src);
        }
 
        Long object_id = entity.getObject_id();
        if (object_id != null) {
            stmt.bindLong(3, object_id);
        }
 
        String object_type = entity.getObject_type();
        if (object_type != null) {
            stmt.bindString(4, object_type);
        }
    }

    @Override
    protected void attachEntity(Banner entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset alone locates it. A NULL
        // id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Banner readEntity(Cursor cursor, int offset) {
        // offset is where Banner's four columns start in the cursor, which may hold other columns
        // before them. With offset 5, imagem_src comes from column 6 and object_type from column
        // 8.
        Banner entity = new Banner(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imagem_src
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // object_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // object_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Banner entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImagem_src(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObject_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObject_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Banner entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Banner entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
