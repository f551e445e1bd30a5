/*
 * Maps Notificacao objects to rows of the NOTIFICACAO table through greenDAO, keyed by the Long id
 * column. Properties fixes the column order (conteudo, criada_em, id, vista) that createTable,
 * bindValues and both readEntity methods share, so the key sits in the third position rather than
 * the first. On insert, bindValues fills the statement, SQLite assigns the row id, and
 * updateKeyAfterInsert writes it back into the entity. Loaded entities then receive this DAO's
 * session through attachEntity.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Notificacao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICACAO".
*/
public class NotificacaoDao extends AbstractDao<Notificacao, Long> {

    public static final String TABLENAME = "NOTIFICACAO";

    /**
     * Properties of entity Notificacao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the CREATE TABLE column order and the cursor offsets used below. id
         * is the only property flagged as primary key.
         */
        public final static Property Conteudo = new Property(0, String.class, "conteudo", false, "CONTEUDO");
        public final static Property Criada_em = new Property(1, Long.class, "criada_em", false, "CRIADA_EM");
        public final static Property Id = new Property(2, Long.class, "id", true, "ID");
        public final static Property Vista = new Property(3, Boolean.class, "vista", false, "VISTA");
    };

    /**
     * Stays null when the DAO is built with the single-argument constructor, in which case
     * attachEntity passes null to each entity.
     */
    private DaoSession daoSession;


    public NotificacaoDao(DaoConfig config) {
        super(config);
    }
    
    public NotificacaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on ID means SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "'NOTIFICACAO' (" +
                "'CONTEUDO' TEXT," + // 0: conteudo
                "'CRIADA_EM' INTEGER," + // 1: criada_em
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: id
                "'VISTA' INTEGER);"); // 3: vista
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTIFICACAO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Notificacao entity) {
        // Clearing first matters when the statement is reused. A null field skips its bind, so its
        // slot must already be empty to store NULL. With a null id, SQLite then picks the key
        // itself.
        stmt.clearBindings();
 
        String conteudo = entity.getConteudo();
        if (conteudo != null) {
            stmt.bindString(1, conteudo);
        }
 
        Long criada_em = entity.getCriada_em();
        if (criada_em != null) {
            stmt.bindLong(2, criada_em);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Boolean vista = entity.getVista();
        if (vista != null) {
            // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(4, vista ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Notificacao entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the third column of this entity's block, so with offset 5 it is read from
        // cursor column 7.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public Notificacao readEntity(Cursor cursor, int offset) {
        Notificacao entity = new Notificacao(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // conteudo
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // criada_em
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // vista
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notificacao entity, int offset) {
        entity.setConteudo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCriada_em(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVista(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notificacao entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it on the entity makes getKey return it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notificacao entity) {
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
