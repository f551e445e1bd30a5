package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.FotoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Product photo whose image file is located through imagem_src and id.
 */
public class Foto extends SynchronizedModel {

    private Long id;

    private String imagem_src;

    private Long produto_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FotoDao myDao;

    public Foto() {
    }

    public Foto(Long id) {
        this.id = id;
    }

    public Foto(Long id, String imagem_src, Long produto_id) {
        this.id = id;
        this.imagem_src = imagem_src;
        this.produto_id = produto_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getFotoDao() : null;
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

    public Long getProduto_id() {
        return produto_id;
    }

    public void setProduto_id(Long produto_id) {
        this.produto_id = produto_id;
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
     * Classe: Foto.
     * Função: obterFotosPorProduto.
     * Descrição: obtém todas as fotos de um produto a partir do id do mesmo.
     *
     * @param produto_id
     *            - ID do produto.
     * @return List<Foto> - lista de fotos do produto de id "produto_id".
     */
    public static List<Foto> obterFotosPorProduto(long produto_id) {
        // Returns every photo of the product; this query sets no order.
        QueryBuilder<Foto> query = DBWrapper.queryBuilder(Foto.class)
                .where(FotoDao.Properties.Produto_id.eq(produto_id));

        return query.list();
    }

    /**
     * Classe: Foto.
     * Função: obterPathImagem.
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se a foto não tiver imagem.
     */
    public String obterPathImagem() {
        // A null or empty imagem_src returns "" before id is read, so a photo without an image
        // needs no id. Otherwise id must be set; for id 7 the last argument is "7".
        return imagem_src == null || imagem_src.isEmpty()
                ? ""
                : Imagem.obtemPathImagem(baseUrl(), imagem_src, getClass().getSimpleName(), id.toString());
    }

    @Override
    public String[] getImageFields() {
        // Names the field as a string, so renaming imagem_src means updating this too.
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
        // Also passed as the first argument to Imagem.obtemPathImagem, so changing it changes the
        // image path.
        return "foto";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
