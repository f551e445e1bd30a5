/*
 * Maps Pacote objects (id, name, description, image source) to the PACOTE table through greenDAO's
 * AbstractDao. Every non-id field is TEXT, and any of them may be null. Writes go through
 * bindValues and then updateKeyAfterInsert. Loads go through readEntity and then attachEntity,
 * which attaches the DaoSession given to the constructor.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Pacote;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PACOTE".
*/
public class PacoteDao extends AbstractDao<Pacote, Long> {

    public static final String TABLENAME = "PACOTE";

    /**
     * Properties of entity Pacote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Descricao = new Property(2, String.class, "descricao", false, "DESCRICAO");
        /**
         * Ordinal 3 is the cursor offset read for imagem_src; bindValues binds it at index 4.
         */
        public final static Property Imagem_src = new Property(3, String.class, "imagem_src", false, "IMAGEM_SRC");
    };

    /**
     * Set only by the two-argument constructor, and passed to each attached Pacote.
     */
    private DaoSession daoSession;


    public PacoteDao(DaoConfig config) {
        super(config);
    }
    
    public PacoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing PACOTE table is left as is; with false, execSQL
        // throws.
        db.execSQL("CREATE TABLE " + constraint + "'PACOTE' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'DESCRICAO' TEXT," + // 2: descricao
                "'IMAGEM_SRC' TEXT);"); // 3: imagem_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PACOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Pacote entity) {
        // Leaves all four parameters as NULL before binding. Because null fields are skipped
        // below, this clear is what stores them as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null nothing is bound, so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String descricao = entity.getDescricao();
        if (descricao != null) {
            stmt.bindString(3, descricao);
        }
 
        String imagem_src = entity.getImagem_src();
        if (imagem_src != null) {
            stmt.bindString(4, imagem_src);
        }
    }

    @Override
    protected void attachEntity(Pacote entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The first column of the block holds the key. NULL becomes null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pacote readEntity(Cursor cursor, int offset) {
        // With offset 0, descricao is column 2 and imagem_src column 3.
        Pacote entity = new Pacote(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descricao
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // imagem_src
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pacote entity, int offset) {
        // Overwrites every field of an existing Pacote from the current row, in the same column
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescricao(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagem_src(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Pacote entity, long rowId) {
        // An insert that lands in row 4 sets id 4 on the entity and returns 4.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Pacote entity) {
        // Tolerates a null entity by returning a null key.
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
