/*
 * Maps Post entities to the SQLite table POST through the greenDAO AbstractDao base class.
 * createTable and dropTable manage the schema, and bindValues writes an entity into a prepared
 * statement. readKey and the readEntity methods turn cursor rows back into entities. All of them
 * share one column order: the Properties ordinal, the position in createTable, the cursor offset
 * and the bind index minus one. Adding or moving a field means changing each of these together.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Post;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POST".
*/
public class PostDao extends AbstractDao<Post, Long> {

    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which must match the column's
         * position in createTable and in readEntity; Id is the only one marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Titulo = new Property(1, String.class, "titulo", false, "TITULO");
        public final static Property Texto = new Property(2, String.class, "texto", false, "TEXTO");
        public final static Property Tipo = new Property(3, String.class, "tipo", false, "TIPO");
        public final static Property Resumo = new Property(4, String.class, "resumo", false, "RESUMO");
        public final static Property Criado_em = new Property(5, Long.class, "criado_em", false, "CRIADO_EM");
        public final static Property Imagem_src = new Property(6, String.class, "imagem_src", false, "IMAGEM_SRC");
    };

    /**
     * Stays null when the one-argument constructor is used, so entities attached by such a DAO get
     * a null session and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public PostDao(DaoConfig config) {
        super(config);
    }
    
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'POST'", so
        // calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'POST' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'TITULO' TEXT," + // 1: titulo
                "'TEXTO' TEXT," + // 2: texto
                "'TIPO' TEXT," + // 3: tipo
                "'RESUMO' TEXT," + // 4: resumo
                "'CRIADO_EM' INTEGER," + // 5: criado_em
                "'IMAGEM_SRC' TEXT);"); // 6: imagem_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Post entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // left null below then stays unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, so SQLite picks a new rowid on insert,
        // and updateKeyAfterInsert writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String titulo = entity.getTitulo();
        if (titulo != null) {
            stmt.bindString(2, titulo);
        }
 
        String texto = entity.getTexto();
        if (texto != null) {
            stmt.bindString(3, texto);
        }
 
        String tipo = entity.getTipo();
        if (tipo != null) {
            stmt.bindString(4, tipo);
        }
 
        String resumo = entity.getResumo();
        if (resumo != null) {
            stmt.bindString(5, resumo);
        }
 
        Long criado_em = entity.getCriado_em();
        if (criado_em != null) {
            // Bind indexes are 1-based, so each is the Property ordinal plus one: criado_em,
            // ordinal 5, binds at 6.
            stmt.bindLong(6, criado_em);
        }
 
        String imagem_src = entity.getImagem_src();
        if (imagem_src != null) {
            stmt.bindString(7, imagem_src);
        }
    }

    @Override
    protected void attachEntity(Post entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to the entity so Post.__setDaoSession can fetch its PostDao for
        // delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and ID is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+6 in Properties order, turning SQL NULL into null; with
        // offset 3, id comes from column 3 and imagem_src from column 9.
        Post entity = new Post(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // titulo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // texto
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resumo
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // criado_em
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // imagem_src
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Overwrites every field of the given entity, so a NULL column clears the matching field
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitulo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTexto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResumo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCriado_em(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setImagem_src(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Post entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so its id is set after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Post entity) {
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
