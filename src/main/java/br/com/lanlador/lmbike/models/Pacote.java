package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.PacoteDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Package grouping several products; the link to each product is kept in ProdutoPacote rows.
 */
public class Pacote extends SynchronizedModel {

    private Long id;

    private String nome;

    private String descricao;

    private String imagem_src;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PacoteDao myDao;

    public Pacote() {
    }

    public Pacote(Long id) {
        this.id = id;
    }

    public Pacote(Long id, String nome, String descricao, String imagem_src) {
        this.id = id;
        this.nome = nome;
        this.descricao = descricao;
        this.imagem_src = imagem_src;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getPacoteDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImagem_src() {
        return imagem_src;
    }

    public void setImagem_src(String imagem_src) {
        this.imagem_src = imagem_src;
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
     * Classe: Pacote
     * Função: searchByNome
     * Descrição: procura pacotes que tenham parte do nome informado.
     *
     * @param nome
     *            - parte do nome do pacote.
     * @return List<Pacote> - lista com pacotes que tem parte do nome informado..
     */
    public static List<Pacote> searchByNome(String nome) {
        // Substring match on nome, sorted ascending; an empty string returns every package with a
        // non-null nome.
        QueryBuilder<Pacote> query = DBWrapper.queryBuilder(Pacote.class)
                .where(PacoteDao.Properties.Nome.like('%' + nome + '%'))
                .orderAsc(PacoteDao.Properties.Nome);

        return query.list();
    }

    /**
     * Classe: Pacote
     * Função: ordenadosPorNome
     * Descrição: procura todos os pacotes ordenando os mesmos por nome.
     *
     * @return List<Pacote> - lista de pacotes cadastrados ordenados por nome.
     */
    public static List<Pacote> ordenadosPorNome() {
        // All packages sorted by nome, including those with a null nome.
        QueryBuilder<Pacote> query = DBWrapper.queryBuilder(Pacote.class)
                .orderAsc(PacoteDao.Properties.Nome);

        return query.list();
    }

    /**
     * Classe: Pacote
     * Função: obterProdutos
     * Descrição: procura os produtos de um pacote a partir do seu id.
     *
     * @return List<Produto> - Lista de produtos associados ao pacote em questão através de seu ID.
     */
    public List<Produto> obterProdutos() {
        // Runs one Produto.obterPorId query per link, so a package with 10 products costs 11
        // queries. List order follows ProdutoPacote.obterPorIdPacote, and a product linked twice
        // appears twice.
        List<Produto> prods = new ArrayList<>();

        for (ProdutoPacote pp : ProdutoPacote.obterPorIdPacote(id)) {
            prods.add(Produto.obterPorId(pp.getProduto_id()));
        }

        return prods;
    }

    /**
     * Classe: Pacote
     * Função: obterPorId
     * Descrição: obtem um pacote através de seu id.
     *
     * @param id - ID do pacote cadastrado no SQLite.
     * @return Pacote - pacote de id do param "id".
     */
    public static Pacote obterPorId(long id) {
        // unique() gives null when no package has this id and throws DaoException if more than one
        // matches.
        return DBWrapper.queryBuilder(Pacote.class).where(PacoteDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Classe: Pacote
     * Função: obterPathImagem
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se o pacote não tiver imagem.
     */
    public String obterPathImagem() {
        // Empty string when there is no image; otherwise id must be set, as it becomes the last
        // path argument.
        return imagem_src == null || imagem_src.isEmpty()
                ? ""
                : Imagem.obtemPathImagem(baseUrl(), imagem_src, getClass().getSimpleName(), id.toString());
    }

    @Override
    public String[] getImageFields() {
        return new String[]{"imagem_src"};
    }

    @Override
    public void afterSync() {}

    @Override
    public void afterSave() {
        syncCallbacks();
    }

    @Override
    public String baseUrl() {
        // Also the first argument to Imagem.obtemPathImagem, so changing it changes where images
        // are looked up.
        return "pacote";
    }

    @Override
    public String objectId() {
        // Requires id to be set; a null id throws NullPointerException here.
        return id.toString();
    }
}
