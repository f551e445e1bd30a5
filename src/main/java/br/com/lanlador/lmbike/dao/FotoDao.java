/*
 * Persists Foto objects in the three-column FOTO table through greenDAO's AbstractDao. It binds
 * the id, image source and product id into statements on write and reads them back from cursor
 * columns on load. Writes pass through bindValues and then updateKeyAfterInsert; loads pass
 * through readEntity and then attachEntity.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Foto;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FOTO".
*/
public class FotoDao extends AbstractDao<Foto, Long> {

    public static final String TABLENAME = "FOTO";

    /**
     * Properties of entity Foto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Imagem_src = new Property(1, String.class, "imagem_src", false, "IMAGEM_SRC");
        /**
         * The ordinal 2 is also the cursor offset used in readEntity. The bind index in bindValues
         * is one higher, at 3.
         */
        public final static Property Produto_id = new Property(2, Long.class, "produto_id", false, "PRODUTO_ID");
    };

    private DaoSession daoSession;


    public FotoDao(DaoConfig config) {
        super(config);
    }
    
    public FotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is INTEGER PRIMARY KEY, it is SQLite's row id. An insert that binds no id
        // therefore receives a new one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'FOTO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGEM_SRC' TEXT," + // 1: imagem_src
                "'PRODUTO_ID' INTEGER);"); // 2: produto_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Foto entity) {
        // This clear must come before the binds. Without it, a Foto with a null produto_id could
        // be saved with the previous Foto's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imagem_src = entity.getImagem_src();
        if (imagem_src != null) {
            stmt.bindString(2, imagem_src);
        }
 
        Long produto_id = entity.getProduto_id();
        if (produto_id != null) {
            stmt.bindLong(3, produto_id);
        }
    }

    @Override
    protected void attachEntity(Foto entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity, and gives each Foto the DaoSession
        // field. That field is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Foto readEntity(Cursor cursor, int offset) {
        Foto entity = new Foto(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imagem_src
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // produto_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Foto entity, int offset) {
        // Refreshes an existing instance in place, setting every field, including fields whose
        // column is now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImagem_src(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProduto_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Foto entity, long rowId) {
        // For a Foto inserted without an id and stored as row 3, setId(3) makes later updates and
        // deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Foto entity) {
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
