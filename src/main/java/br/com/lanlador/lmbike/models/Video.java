package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.VideoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;

import de.greenrobot.dao.DaoException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Video shown by its url in a WebView. criado_em is in seconds.
 */
public class Video extends SynchronizedModel {

    private Long id;
    private String nome;
    private String url;
    private String tipo;
    private String descricao;
    private Long criado_em;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VideoDao myDao;

    public Video() {
    }

    public Video(Long id) {
        this.id = id;
    }

    public Video(Long id, String nome, String url, String tipo, String descricao, Long criado_em) {
        this.id = id;
        this.nome = nome;
        this.url = url;
        this.tipo = tipo;
        this.descricao = descricao;
        this.criado_em = criado_em;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVideoDao() : null;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getCriado_em() {
        return criado_em;
    }

    public void setCriado_em(Long criado_em) {
        this.criado_em = criado_em;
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
     * Classe: Video.
     * Função: obterVideosPorDataDesc.
     * Descrição: obtém todos os vídeos, do mais recente para o mais antigo.
     *
     * @return List<Video> - lista de vídeos ordenados por data decrescente.
     */
    public static List<Video> obterVideosPorDataDesc() {
        return DBWrapper.queryBuilder(Video.class).orderDesc(VideoDao.Properties.Criado_em).list();
    }

    /**
     * Classe: Video.
     * Função: getThumbUrl.
     * Descrição: obtém a url da imagem de prévia do vídeo (YouTube: watch?v=, youtu.be/ ou embed/), no servidor de desenvolvimento quando em desenvolvimento.
     *
     * @return String - url da prévia, ou null se a url não for de um vídeo do YouTube.
     */
    public String getThumbUrl() {
        Matcher m = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)").matcher(url == null ? "" : url);
        return m.find() ? (AppEnvironment.isDevelopment() ? LmBikeService.WebService.ENDPOINT_DEV : "https://img.youtube.com") + "/vi/" + m.group(1) + "/0.jpg" : null;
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
        return "video";
    }

    @Override
    public String objectId() {
        return id.toString();
    }
}
