/*
 * Keeps ModeloVersao records in the five-column MODELO_VERSAO table through greenDAO's
 * AbstractDao. It maps model, timestamp, batch and URL alongside the id. Writes bind fields into
 * an insert or update statement in column order. Reads rebuild or refresh entities from a cursor
 * and attach the DaoSession held by this DAO.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.ModeloVersao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MODELO_VERSAO".
*/
public class ModeloVersaoDao extends AbstractDao<ModeloVersao, Long> {

    public static final String TABLENAME = "MODELO_VERSAO";

    /**
     * Properties of entity ModeloVersao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Modelo = new Property(1, String.class, "modelo", false, "MODELO");
        public final static Property Timestamp = new Property(2, Long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Batch is the only Integer field across these tables. It is still stored in an INTEGER
         * column, and is read back with getInt rather than getLong.
         */
        public final static Property Batch = new Property(3, Integer.class, "batch", false, "BATCH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    };

    private DaoSession daoSession;


    public ModeloVersaoDao(DaoConfig config) {
        super(config);
    }
    
    public ModeloVersaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY is SQLite's row id. TIMESTAMP and BATCH are both INTEGER columns,
        // which hold 64-bit values.
        db.execSQL("CREATE TABLE " + constraint + "'MODELO_VERSAO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'MODELO' TEXT," + // 1: modelo
                "'TIMESTAMP' INTEGER," + // 2: timestamp
                "'BATCH' INTEGER," + // 3: batch
                "'URL' TEXT);"); // 4: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MODELO_VERSAO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, ModeloVersao entity) {
        // Clears every parameter to NULL first. A null timestamp, batch or URL is then skipped
        // below and is stored as NULL, not left with the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String modelo = entity.getModelo();
        if (modelo != null) {
            stmt.bindString(2, modelo);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(3, timestamp);
        }
 
        Integer batch = entity.getBatch();
        if (batch != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement has no int
            // binding; batch 5 is bound as 5L at index 4.
            stmt.bindLong(4, batch);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    @Override
    protected void attachEntity(ModeloVersao entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields null, telling AbstractDao the row has no usable key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModeloVersao readEntity(Cursor cursor, int offset) {
        // offset marks where the five columns begin. With offset 2, timestamp comes from column 4
        // and url from column 6.
        ModeloVersao entity = new ModeloVersao(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelo
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // batch
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModeloVersao entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // getInt narrows the stored integer to an int, so a value outside the int range written by
        // other code would not come back unchanged.
        entity.setBatch(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ModeloVersao entity, long rowId) {
        // Copies SQLite's assigned row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModeloVersao entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on ModeloVersao rows.
        return true;
    }
    
}
