package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.CodigoDao;
import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Product code entry synced under the "codigo" resource. One product can have several codes, each
 * linked by produto_id.
 */
public class Codigo extends SynchronizedModel {

    private Long id;
    private String cod;
    private Long produto_id;
    private String fabricante;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CodigoDao myDao;

    public Codigo() {
    }

    public Codigo(Long id) {
        this.id = id;
    }

    public Codigo(Long id, String cod, Long produto_id, String fabricante) {
        this.id = id;
        this.cod = cod;
        this.produto_id = produto_id;
        this.fabricante = fabricante;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCodigoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public Long getProduto_id() {
        return produto_id;
    }

    public void setProduto_id(Long produto_id) {
        this.produto_id = produto_id;
    }

    public String getFabricante() {
        return fabricante;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Classe: Codigo.
     * Função: searchByCodigo.
     * Descrição: retorna lista de códigos de um produto com base na parte de um código (~LIKE).
     *
     * @param codigo
     * @return
     */
    public static List<Codigo> searchByCodigo(String codigo) {
        // Matches cod anywhere in the text: "12" finds "A123" and "12B". An empty string matches
        // every row whose cod is not null.
        QueryBuilder<Codigo> query = DBWrapper.queryBuilder(Codigo.class)
                .where(CodigoDao.Properties.Cod.like('%' + codigo + '%'));


        return query.list();
    }

    /**
     * Classe: Codigo.
     * Função: searchByCodigoLimitado.
     * Descrição: retorna lista limitada de códigos de um produto com base na parte de um código (~LIKE).
     *
     * @param codigo
     * @param limite
     * @param offset
     * @return
     */
    public static List<Codigo> searchByCodigoLimitado(String codigo, int limite, int offset) {
        // Same match as searchByCodigo, one page at a time: limite 20 with offset 40 returns the
        // 41st to 60th matches.
        QueryBuilder<Codigo> query = DBWrapper.queryBuilder(Codigo.class)
                .where(CodigoDao.Properties.Cod.like('%' + codigo + '%'))
                .limit(limite)
                .offset(offset);

        return query.list();
    }

    /**
     * Classe: Codigo.
     * Função: obterCodigosPorProduto.
     * Descrição: obtém todos os códigos de um produto a partir do id do mesmo.
     *
     * @param produto_id
     *            - ID do produto.
     * @return List<Codigo> - lista de códigos do produto de id "produto_id".
     */
    public static List<Codigo> obterCodigosPorProduto(long produto_id) {
        QueryBuilder<Codigo> query = DBWrapper.queryBuilder(Codigo.class)
                .where(CodigoDao.Properties.Produto_id.eq(produto_id));

        return query.list();
    }

    /**
     * Classe: Codigo.
     * Função: obterProduto.
     * Descrição: obtém o produto relacionado ao código com base no atributo produto_id.
     *
     * @return Produto - produto do Código.
     */
    public Produto obterProduto() {
        // Returns null without querying when the code has no product.
        return produto_id != null ? Produto.obterPorId(produto_id) : null;
    }

    @Override
    public String[] getImageFields() {
        // Empty array: this model declares no image fields.
        return new String[0];
    }

    @Override
    public void afterSync() {}

    @Override
    public void afterSave() {
        // Runs the shared sync callbacks after every save.
        syncCallbacks();
    }

    @Override
    public String baseUrl() {
        return "codigo";
    }

    @Override
    public String objectId() {
        // Requires id to be set; an entity with a null id throws NullPointerException here.
        return id.toString();
    }
}
