package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.PostDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Post of the institutional page (tipo "institucional") or of the news list (tipo "noticia").
 * criado_em is in seconds.
 */
public class Post extends SynchronizedModel {

    private Long id;
    private String titulo;
    private String texto;
    private String tipo;
    private String resumo;
    private Long criado_em;
    private String imagem_src;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PostDao myDao;

    public Post() {
    }

    public Post(Long id) {
        this.id = id;
    }

    public Post(Long id, String titulo, String texto, String tipo, String resumo, Long criado_em, String imagem_src) {
        this.id = id;
        this.titulo = titulo;
        this.texto = texto;
        this.tipo = tipo;
        this.resumo = resumo;
        this.criado_em = criado_em;
        this.imagem_src = imagem_src;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPostDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getResumo() {
        return resumo;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }

    public Long getCriado_em() {
        return criado_em;
    }

    public void setCriado_em(Long criado_em) {
        this.criado_em = criado_em;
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
     * Classe: Post.
     * Função: obterPorId.
     * Descrição: obtém um post com base em seu id.
     *
     * @param id
     * @return Post - o post, ou null se não houver.
     */
    public static Post obterPorId(long id) {
        return DBWrapper.queryBuilder(Post.class).where(PostDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Classe: Post.
     * Função: obterPostInstitucional.
     * Descrição: obtém o post institucional (o mais recente, se houver mais de um).
     *
     * @return Post - o post institucional, ou null se não houver.
     */
    public static Post obterPostInstitucional() {
        return DBWrapper.queryBuilder(Post.class).where(PostDao.Properties.Tipo.eq("institucional"))
                .orderDesc(PostDao.Properties.Criado_em).limit(1).unique();
    }

    /**
     * Classe: Post.
     * Função: obterPostsNoticiasOrdenadosData.
     * Descrição: obtém as notícias, da mais recente para a mais antiga.
     *
     * @return List<Post> - lista de notícias ordenadas por data decrescente.
     */
    public static List<Post> obterPostsNoticiasOrdenadosData() {
        return DBWrapper.queryBuilder(Post.class).where(PostDao.Properties.Tipo.eq("noticia"))
                .orderDesc(PostDao.Properties.Criado_em).list();
    }

    /**
     * Classe: Post.
     * Função: obterPathImagem.
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se o post não tiver imagem.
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
        return "post";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
