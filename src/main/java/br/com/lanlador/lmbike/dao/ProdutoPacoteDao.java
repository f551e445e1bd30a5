/*
 * Maps ProdutoPacote entities to the table PRODUTO_PACOTE, whose rows pair a PRODUTO_ID with a
 * PACOTE_ID under their own ID. Properties ordinals, the column order in createTable, the read
 * offsets and the 1-based bind indexes all line up. bindValues and the readEntity methods convert
 * between entity and row. The session passed to the two-argument constructor is handed to each
 * attached entity.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.ProdutoPacote;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRODUTO_PACOTE".
*/
public class ProdutoPacoteDao extends AbstractDao<ProdutoPacote, Long> {

    public static final String TABLENAME = "PRODUTO_PACOTE";

    /**
     * Properties of entity ProdutoPacote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position within the entity's columns, which readEntity adds
         * to its offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Produto_id = new Property(1, Long.class, "produto_id", false, "PRODUTO_ID");
        public final static Property Pacote_id = new Property(2, Long.class, "pacote_id", false, "PACOTE_ID");
    };

    private DaoSession daoSession;


    public ProdutoPacoteDao(DaoConfig config) {
        super(config);
    }
    
    public ProdutoPacoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two link columns are plain INTEGERs with no REFERENCES or UNIQUE clause, so the
        // table itself neither checks that the ids exist nor stops the same pair from being stored
        // twice.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUTO_PACOTE' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'PRODUTO_ID' INTEGER," + // 1: produto_id
                "'PACOTE_ID' INTEGER);"); // 2: pacote_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUTO_PACOTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, ProdutoPacote entity) {
        // Bindings are cleared because the statement is reused, so a null produto_id or pacote_id
        // is stored as NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id the primary key is unbound and SQLite assigns the next rowid, which
        // updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long produto_id = entity.getProduto_id();
        if (produto_id != null) {
            stmt.bindLong(2, produto_id);
        }
 
        Long pacote_id = entity.getPacote_id();
        if (pacote_id != null) {
            stmt.bindLong(3, pacote_id);
        }
    }

    @Override
    protected void attachEntity(ProdutoPacote entity) {
        super.attachEntity(entity);
        // Passes the session from the two-argument constructor; with the one-argument constructor
        // it is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProdutoPacote readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2; with offset 0, a row (7, 12, NULL) gives id
        // 7, produto_id 12 and a null pacote_id.
        ProdutoPacote entity = new ProdutoPacote(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // produto_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // pacote_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProdutoPacote entity, int offset) {
        // Every field is overwritten, including with null, so the entity matches the row exactly
        // afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduto_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPacote_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProdutoPacote entity, long rowId) {
        // Stores the SQLite rowid as the entity's id so later update and delete calls can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProdutoPacote entity) {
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
