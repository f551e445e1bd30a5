/*
 * Maps Video entities to the table VIDEO, holding a name, URL, type, description and a CRIADO_EM
 * integer per row. Properties ordinals, the column order in createTable, the cursor offsets in
 * readEntity and the 1-based bind indexes in bindValues all follow one sequence. Changing any of
 * them alone would shift every later field. Entities loaded or inserted get the session from the
 * two-argument constructor through attachEntity.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Video;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO".
*/
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give both the column order in createTable and the cursor offset each
         * field is read from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Tipo = new Property(3, String.class, "tipo", false, "TIPO");
        public final static Property Descricao = new Property(4, String.class, "descricao", false, "DESCRICAO");
        public final static Property Criado_em = new Property(5, Long.class, "criado_em", false, "CRIADO_EM");
    };

    /**
     * Null when the one-argument constructor is used, and then attached entities receive a null
     * session.
     */
    private DaoSession daoSession;


    public VideoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists true adds "IF NOT EXISTS ", so the call is harmless when VIDEO
        // already exists.
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'URL' TEXT," + // 2: url
                "'TIPO' TEXT," + // 3: tipo
                "'DESCRICAO' TEXT," + // 4: descricao
                "'CRIADO_EM' INTEGER);"); // 5: criado_em
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        // Clearing first matters because the statement is reused; without it, a null field here
        // would keep the previous video's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the primary key unbound, so SQLite assigns a rowid on insert, which
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String tipo = entity.getTipo();
        if (tipo != null) {
            stmt.bindString(4, tipo);
        }
 
        String descricao = entity.getDescricao();
        if (descricao != null) {
            stmt.bindString(5, descricao);
        }
 
        Long criado_em = entity.getCriado_em();
        if (criado_em != null) {
            // criado_em has ordinal 5, so it binds at index 6; an unbound value is stored as NULL.
            stmt.bindLong(6, criado_em);
        }
    }

    @Override
    protected void attachEntity(Video entity) {
        super.attachEntity(entity);
        // The base attach runs first, then the entity gets this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+5 in Properties order, mapping SQL NULL to null; with
        // offset 2, nome comes from column 3 and criado_em from column 7.
        Video entity = new Video(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descricao
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // criado_em
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Replaces every field, so a NULL column sets the field to null rather than leaving it
        // unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescricao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCriado_em(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        // The rowid becomes the entity's id and is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Video entity) {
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
