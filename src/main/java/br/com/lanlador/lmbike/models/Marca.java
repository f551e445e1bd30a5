package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.MarcaDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Product brand; each Produto names its brand through marca_id.
 */
public class Marca extends SynchronizedModel {

    private Long id;
    private String nome;
    private String imagem_src;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MarcaDao myDao;

    public Marca() {
    }

    public Marca(Long id) {
        this.id = id;
    }

    public Marca(Long id, String nome, String imagem_src) {
        this.id = id;
        this.nome = nome;
        this.imagem_src = imagem_src;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMarcaDao() : null;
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
     * Classe: Marca.
     * Função: obterMarcaPorId.
     * Descrição: obtém uma marca com base em seu id.
     *
     * @param id
     * @return Marca - a marca, ou null se não houver.
     */
    public static Marca obterMarcaPorId(long id) {
        return DBWrapper.queryBuilder(Marca.class).where(MarcaDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Classe: Marca.
     * Função: ordenadasPorNome.
     * Descrição: obtém todas as marcas ordenadas por nome.
     *
     * @return List<Marca> - lista de marcas ordenadas por nome.
     */
    public static List<Marca> ordenadasPorNome() {
        return DBWrapper.queryBuilder(Marca.class).orderAsc(MarcaDao.Properties.Nome).list();
    }

    /**
     * Classe: Marca.
     * Função: searchByNome.
     * Descrição: procura marcas que tenham parte do nome informado, ordenadas por nome.
     *
     * @param nome - parte do nome da marca.
     * @return List<Marca> - lista de marcas encontradas.
     */
    public static List<Marca> searchByNome(String nome) {
        return DBWrapper.queryBuilder(Marca.class).where(MarcaDao.Properties.Nome.like('%' + nome + '%'))
                .orderAsc(MarcaDao.Properties.Nome).list();
    }

    /**
     * Classe: Marca.
     * Função: obterPathImagem.
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se a marca não tiver imagem.
     */
    public String obterPathImagem() {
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
        return "marca";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
