package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.ModeloVersaoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;

import de.greenrobot.dao.DaoException;

/**
 * Sync version of one model class: modelo is its simple name, url its sync segment and timestamp
 * the last one synced. Local only, like Notificacao.
 */
public class ModeloVersao extends Model {

    private Long id;
    private String modelo;
    private Long timestamp;
    private Integer batch;
    private String url;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ModeloVersaoDao myDao;

    public ModeloVersao() {
    }

    public ModeloVersao(Long id) {
        this.id = id;
    }

    public ModeloVersao(Long id, String modelo, Long timestamp, Integer batch, String url) {
        this.id = id;
        this.modelo = modelo;
        this.timestamp = timestamp;
        this.batch = batch;
        this.url = url;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getModeloVersaoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getBatch() {
        return batch;
    }

    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
     * Classe: ModeloVersao.
     * Função: daClasse.
     * Descrição: obtém a versão do modelo de nome simples informado.
     *
     * @param modelo - nome simples da classe, ex.: "Produto".
     * @return ModeloVersao - a versão, ou null se o modelo ainda não tiver uma.
     */
    public static ModeloVersao daClasse(String modelo) {
        return DBWrapper.queryBuilder(ModeloVersao.class).where(ModeloVersaoDao.Properties.Modelo.eq(modelo)).unique();
    }

    @Override
    public void afterSave() {}

    @Override
    public String baseUrl() {
        return "";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
