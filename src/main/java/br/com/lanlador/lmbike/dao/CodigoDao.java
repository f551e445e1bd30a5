/*
 * Stores Codigo objects in the CODIGO table through greenDAO's AbstractDao. It turns entity fields
 * into statement bindings on write and turns cursor columns back into fields on read. PRODUTO_ID
 * is a plain INTEGER column with no REFERENCES clause, so SQLite enforces no link from it to any
 * other table. Each entity this DAO attaches receives the DaoSession passed to the two-argument
 * constructor.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Codigo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CODIGO".
*/
public class CodigoDao extends AbstractDao<Codigo, Long> {

    public static final String TABLENAME = "CODIGO";

    /**
     * Properties of entity Codigo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Cod = new Property(1, String.class, "cod", false, "COD");
        public final static Property Produto_id = new Property(2, Long.class, "produto_id", false, "PRODUTO_ID");
        public final static Property Fabricante = new Property(3, String.class, "fabricante", false, "FABRICANTE");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives every Codigo a
     * null session.
     */
    private DaoSession daoSession;


    public CodigoDao(DaoConfig config) {
        super(config);
    }
    
    public CodigoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, execSQL throws an SQLiteException if CODIGO already exists. With
        // true, the statement does nothing in that case.
        db.execSQL("CREATE TABLE " + constraint + "'CODIGO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'COD' TEXT," + // 1: cod
                "'PRODUTO_ID' INTEGER," + // 2: produto_id
                "'FABRICANTE' TEXT);"); // 3: fabricante
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CODIGO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Codigo entity) {
        // Parameters left unbound after this call stay SQL NULL. That is how a null cod or
        // fabricante reaches the row, because the null checks below skip binding instead of
        // binding null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cod = entity.getCod();
        if (cod != null) {
            stmt.bindString(2, cod);
        }
 
        Long produto_id = entity.getProduto_id();
        if (produto_id != null) {
            stmt.bindLong(3, produto_id);
        }
 
        String fabricante = entity.getFabricante();
        if (fabricante != null) {
            stmt.bindString(4, fabricante);
        }
    }

    @Override
    protected void attachEntity(Codigo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Codigo readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so a NULL in the row becomes a Java null
        // instead of a default number or string.
        Codigo entity = new Codigo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cod
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // produto_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fabricante
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Codigo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCod(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProduto_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFabricante(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Codigo entity, long rowId) {
        // rowId is the id SQLite chose on insert. A Codigo inserted with a null id that lands in
        // row 12 leaves here with id 12, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Codigo entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
