package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.ProdutoPacoteDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Link between a Pacote and one of its products.
 */
public class ProdutoPacote extends SynchronizedModel {

    private Long id;
    private Long produto_id;
    private Long pacote_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProdutoPacoteDao myDao;

    public ProdutoPacote() {
    }

    public ProdutoPacote(Long id) {
        this.id = id;
    }

    public ProdutoPacote(Long id, Long produto_id, Long pacote_id) {
        this.id = id;
        this.produto_id = produto_id;
        this.pacote_id = pacote_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProdutoPacoteDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProduto_id() {
        return produto_id;
    }

    public void setProduto_id(Long produto_id) {
        this.produto_id = produto_id;
    }

    public Long getPacote_id() {
        return pacote_id;
    }

    public void setPacote_id(Long pacote_id) {
        this.pacote_id = pacote_id;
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
     * Classe: ProdutoPacote.
     * Função: obterPorIdPacote.
     * Descrição: obtém as ligações de produtos do pacote informado.
     *
     * @param pacote_id - ID do pacote.
     * @return List<ProdutoPacote> - ligações do pacote, na ordem dos ids.
     */
    public static List<ProdutoPacote> obterPorIdPacote(long pacote_id) {
        return DBWrapper.queryBuilder(ProdutoPacote.class)
                .where(ProdutoPacoteDao.Properties.Pacote_id.eq(pacote_id))
                .orderAsc(ProdutoPacoteDao.Properties.Id).list();
    }

    @Override
    public String[] getImageFields() {
        return new String[0];
    }

    @Override
    public void afterSync() {}

    @Override
    public void afterSave() {
        syncCallbacks();
    }

    @Override
    public String baseUrl() {
        return "produto_pacote";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
