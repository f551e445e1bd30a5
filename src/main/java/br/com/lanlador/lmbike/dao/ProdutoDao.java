/*
 * Maps Produto objects to rows of the PRODUTO table through greenDAO, with the Long id as key in
 * the first column. The eleven columns include three Long id columns (grupo_id, marca_id,
 * subgrupo_id), text fields, data_lancamento stored as a Long, an Integer validade_lancamento and
 * a Boolean mais_pedido stored as 0 or 1. createTable, bindValues, readKey and both readEntity
 * methods all rely on the same column order as Properties, so adding or moving a column means
 * changing every one of them together. Inserts bind the entity's fields and take the new row id
 * back through updateKeyAfterInsert. Loaded entities are tied to the session by attachEntity.
 */
package br.com.lanlador.lmbike.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.lanlador.lmbike.models.Produto;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRODUTO".
*/
public class ProdutoDao extends AbstractDao<Produto, Long> {

    public static final String TABLENAME = "PRODUTO";

    /**
     * Properties of entity Produto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are the zero-based column positions. bindValues uses ordinal plus one
         * because SQLite binding indexes start at 1; for example, codigo is ordinal 5 and bind
         * slot 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Grupo_id = new Property(1, Long.class, "grupo_id", false, "GRUPO_ID");
        public final static Property Marca_id = new Property(2, Long.class, "marca_id", false, "MARCA_ID");
        public final static Property Descricao = new Property(3, String.class, "descricao", false, "DESCRICAO");
        public final static Property Informacoes_adicionais = new Property(4, String.class, "informacoes_adicionais", false, "INFORMACOES_ADICIONAIS");
        public final static Property Codigo = new Property(5, String.class, "codigo", false, "CODIGO");
        public final static Property Subgrupo_id = new Property(6, Long.class, "subgrupo_id", false, "SUBGRUPO_ID");
        public final static Property Data_lancamento = new Property(7, Long.class, "data_lancamento", false, "DATA_LANCAMENTO");
        public final static Property Validade_lancamento = new Property(8, Integer.class, "validade_lancamento", false, "VALIDADE_LANCAMENTO");
        public final static Property Mais_pedido = new Property(9, Boolean.class, "mais_pedido", false, "MAIS_PEDIDO");
        public final static Property Thumbnail_src = new Property(10, String.class, "thumbnail_src", false, "THUMBNAIL_SRC");
    };

    /**
     * Null when the one-argument constructor was used; attachEntity hands whatever is stored here
     * to each entity.
     */
    private DaoSession daoSession;


    public ProdutoDao(DaoConfig config) {
        super(config);
    }
    
    public ProdutoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike NOTIFICACAO, ID is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. A supplied
        // id is stored as given, and a null id lets SQLite pick one, which may reuse the id of a
        // deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUTO' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'GRUPO_ID' INTEGER," + // 1: grupo_id
                "'MARCA_ID' INTEGER," + // 2: marca_id
                "'DESCRICAO' TEXT," + // 3: descricao
                "'INFORMACOES_ADICIONAIS' TEXT," + // 4: informacoes_adicionais
                "'CODIGO' TEXT," + // 5: codigo
                "'SUBGRUPO_ID' INTEGER," + // 6: subgrupo_id
                "'DATA_LANCAMENTO' INTEGER," + // 7: data_lancamento
                "'VALIDADE_LANCAMENTO' INTEGER," + // 8: validade_lancamento
                "'MAIS_PEDIDO' INTEGER," + // 9: mais_pedido
                "'THUMBNAIL_SRC' TEXT);"); // 10: thumbnail_src
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    protected void bindValues(SQLiteStatement stmt, Produto entity) {
        // Every slot is cleared before binding because null fields are skipped below. Without
        // this, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long grupo_id = entity.getGrupo_id();
        if (grupo_id != null) {
            stmt.bindLong(2, grupo_id);
        }
 
        Long marca_id = entity.getMarca_id();
        if (marca_id != null) {
            stmt.bindLong(3, marca_id);
        }
 
        String descricao = entity.getDescricao();
        if (descricao != null) {
            stmt.bindString(4, descricao);
        }
 
        String informacoes_adicionais = entity.getInformacoes_adicionais();
        if (informacoes_adicionais != null) {
            stmt.bindString(5, informacoes_adicionais);
        }
 
        String codigo = entity.getCodigo();
        if (codigo != null) {
            stmt.bindString(6, codigo);
        }
 
        Long subgrupo_id = entity.getSubgrupo_id();
        if (subgrupo_id != null) {
            stmt.bindLong(7, subgrupo_id);
        }
 
        Long data_lancamento = entity.getData_lancamento();
        if (data_lancamento != null) {
            stmt.bindLong(8, data_lancamento);
        }
 
        // The Integer is widened to long for binding, since SQLiteStatement has no int binder;
        // readEntity reads it back with getInt.
        Integer validade_lancamento = entity.getValidade_lancamento();
        if (validade_lancamento != null) {
            stmt.bindLong(9, validade_lancamento);
        }
 
        Boolean mais_pedido = entity.getMais_pedido();
        if (mais_pedido != null) {
            // true becomes 1 and false becomes 0. Reading uses getShort(...) != 0, so a stored 1
            // returns true and NULL returns null rather than false.
            stmt.bindLong(10, mais_pedido ? 1L: 0L);
        }
 
        String thumbnail_src = entity.getThumbnail_src();
        if (thumbnail_src != null) {
            stmt.bindString(11, thumbnail_src);
        }
    }

    @Override
    protected void attachEntity(Produto entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block, so a cursor whose Produto columns start at
        // offset 3 yields the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Produto readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null instead of
        // relying on what getLong, getInt or getShort return for a NULL column.
        Produto entity = new Produto(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // grupo_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // marca_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descricao
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // informacoes_adicionais
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // codigo
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // subgrupo_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // data_lancamento
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // validade_lancamento
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // mais_pedido
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // thumbnail_src
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Produto entity, int offset) {
        // Overwrites every field of an existing object from the cursor, id included. A NULL column
        // replaces the previous value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrupo_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMarca_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDescricao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInformacoes_adicionais(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodigo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubgrupo_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setData_lancamento(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setValidade_lancamento(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMais_pedido(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setThumbnail_src(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Produto entity, long rowId) {
        // rowId equals the ID column here, since ID is declared INTEGER PRIMARY KEY, which SQLite
        // makes an alias of the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Produto entity) {
        // A null entity yields a null key rather than an exception, and so does an entity whose id
        // has not been set yet.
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
