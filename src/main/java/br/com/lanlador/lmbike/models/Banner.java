package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.BannerDao;
import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;

/**
 * Home banner. object_type ("produto", "noticia", "pacote", "grupo" or "marca") and object_id name
 * what a tap opens.
 */
public class Banner extends SynchronizedModel {

    private Long id;
    private String imagem_src;
    private Long object_id;
    private String object_type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BannerDao myDao;

    public Banner() {
    }

    public Banner(Long id) {
        this.id = id;
    }

    public Banner(Long id, String imagem_src, Long object_id, String object_type) {
        this.id = id;
        this.imagem_src = imagem_src;
        this.object_id = object_id;
        this.object_type = object_type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBannerDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImagem_src() {
        return imagem_src;
    }

    public void setImagem_src(String imagem_src) {
        this.imagem_src = imagem_src;
    }

    public Long getObject_id() {
        return object_id;
    }

    public void setObject_id(Long object_id) {
        this.object_id = object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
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
     * Classe: Banner.
     * Função: obterPathImagem.
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se o banner não tiver imagem.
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
        return "banner";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
