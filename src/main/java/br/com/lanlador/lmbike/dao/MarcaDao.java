/*
 * Persists Marca objects (id, name, image source) in the MARCA table through greenDAO's
 * AbstractDao. The position of each field is shared by the Properties ordinals, the CREATE TABLE
 * column order, the bind indexes and the cursor offsets. Changing one of these without the others
 * would put values into the wrong columns.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Marca;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MARCA".
*/
public class MarcaDao extends AbstractDao<Marca, Long> {

    public static final String TABLENAME = "MARCA";

    /**
     * Properties of entity Marca.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        /**
         * Image source at ordinal 2: read at offset + 2, bound at index 3.
         */
        public final static Property Imagem_src = new Property(2, String.class, "imagem_src", false, "IMAGEM_SRC");
    };

    private DaoSession daoSession;


    public MarcaDao(DaoConfig config) {
        super(config);
    }
    
    public MarcaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // If ifNotExists is false and MARCA already exists, execSQL throws an SQLiteException.
        db.execSQL("CREATE TABLE " + constraint + "'MARCA' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'IMAGEM_SRC' TEXT);"); // 2: imagem_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false and MARCA is absent, execSQL throws an SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MARCA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Marca entity) {
        // Needed because the same statement serves successive entities. A null nome must come out
        // as NULL, not as the last Marca's name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String imagem_src = entity.getImagem_src();
        if (imagem_src != null) {
            stmt.bindString(3, imagem_src);
        }
    }

    @Override
    protected void attachEntity(Marca entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, returning null for NULL, so a key can be found without
        // building a Marca.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Marca readEntity(Cursor cursor, int offset) {
        // The three values are passed to the constructor in column order, with NULL columns turned
        // into nulls.
        Marca entity = new Marca(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imagem_src
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Marca entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImagem_src(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Marca entity, long rowId) {
        // Stores SQLite's row id in the entity and returns it as the key; an insert into row 9
        // yields id 9.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Marca entity) {
        // Returns null for a null entity instead of dereferencing it.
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
