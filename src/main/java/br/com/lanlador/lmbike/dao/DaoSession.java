/*
 * Builds one database session that owns twelve entity DAOs over a single SQLiteDatabase. The
 * constructor clones each DAO's DaoConfig from the supplied map and gives every clone an identity
 * scope of the requested type. It then builds each DAO from its clone with this session and
 * registers the DAO under its entity class, so the base session's generic methods can find it. The
 * getters hand out those same DAO instances for the session's life, and clear() empties every
 * identity scope the constructor set up. Each entity kind is handled by the same config, DAO and
 * registration trio.
 */
package br.com.lanlador.lmbike.dao;

import android.database.sqlite.SQLiteDatabase;

import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.ModeloVersao;
import br.com.lanlador.lmbike.models.Notificacao;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.ProdutoPacote;
import br.com.lanlador.lmbike.models.Video;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * There is one cloned config per DAO. Each holds the identity scope that clear() empties, so
     * the config must stay reachable after its DAO is built.
     */
    private final DaoConfig modeloVersaoDaoConfig;
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig postDaoConfig;
    private final DaoConfig marcaDaoConfig;
    private final DaoConfig grupoDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig produtoDaoConfig;
    private final DaoConfig codigoDaoConfig;
    private final DaoConfig fotoDaoConfig;
    private final DaoConfig notificacaoDaoConfig;
    private final DaoConfig pacoteDaoConfig;
    private final DaoConfig produtoPacoteDaoConfig;

    /**
     * These DAOs are created once in the constructor and returned by the getters. They are final,
     * so one session always yields the same instances.
     */
    private final ModeloVersaoDao modeloVersaoDao;
    private final BannerDao bannerDao;
    private final PostDao postDao;
    private final MarcaDao marcaDao;
    private final GrupoDao grupoDao;
    private final VideoDao videoDao;
    private final ProdutoDao produtoDao;
    private final CodigoDao codigoDao;
    private final FotoDao fotoDao;
    private final NotificacaoDao notificacaoDao;
    private final PacoteDao pacoteDao;
    private final ProdutoPacoteDao produtoPacoteDao;

    /**
     * The map must hold an entry for each of the twelve DAO classes. A missing key makes get
     * return null, and the following clone() then throws NullPointerException. Cloning leaves the
     * map's configs untouched, so identity scopes created here belong to this session alone and
     * are not shared by other sessions built from the same map.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        modeloVersaoDaoConfig = daoConfigMap.get(ModeloVersaoDao.class).clone();
        modeloVersaoDaoConfig.initIdentityScope(type);

        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        postDaoConfig = daoConfigMap.get(PostDao.class).clone();
        postDaoConfig.initIdentityScope(type);

        marcaDaoConfig = daoConfigMap.get(MarcaDao.class).clone();
        marcaDaoConfig.initIdentityScope(type);

        grupoDaoConfig = daoConfigMap.get(GrupoDao.class).clone();
        grupoDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        produtoDaoConfig = daoConfigMap.get(ProdutoDao.class).clone();
        produtoDaoConfig.initIdentityScope(type);

        codigoDaoConfig = daoConfigMap.get(CodigoDao.class).clone();
        codigoDaoConfig.initIdentityScope(type);

        fotoDaoConfig = daoConfigMap.get(FotoDao.class).clone();
        fotoDaoConfig.initIdentityScope(type);

        notificacaoDaoConfig = daoConfigMap.get(NotificacaoDao.class).clone();
        notificacaoDaoConfig.initIdentityScope(type);

        pacoteDaoConfig = daoConfigMap.get(PacoteDao.class).clone();
        pacoteDaoConfig.initIdentityScope(type);

        produtoPacoteDaoConfig = daoConfigMap.get(ProdutoPacoteDao.class).clone();
        produtoPacoteDaoConfig.initIdentityScope(type);

        // Each DAO receives its cloned, scope-initialised config and this session. The DAO keeps
        // the session to hand to the entities it loads (see attachEntity in the DAOs below).
        modeloVersaoDao = new ModeloVersaoDao(modeloVersaoDaoConfig, this);
        bannerDao = new BannerDao(bannerDaoConfig, this);
        postDao = new PostDao(postDaoConfig, this);
        marcaDao = new MarcaDao(marcaDaoConfig, this);
        grupoDao = new GrupoDao(grupoDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        produtoDao = new ProdutoDao(produtoDaoConfig, this);
        codigoDao = new CodigoDao(codigoDaoConfig, this);
        fotoDao = new FotoDao(fotoDaoConfig, this);
        notificacaoDao = new NotificacaoDao(notificacaoDaoConfig, this);
        pacoteDao = new PacoteDao(pacoteDaoConfig, this);
        produtoPacoteDao = new ProdutoPacoteDao(produtoPacoteDaoConfig, this);

        // Registration keys each DAO by its entity class, which lets the inherited generic session
        // methods pick the DAO from an entity object's class. An entity class left unregistered
        // could not be handled that way.
        registerDao(ModeloVersao.class, modeloVersaoDao);
        registerDao(Banner.class, bannerDao);
        registerDao(Post.class, postDao);
        registerDao(Marca.class, marcaDao);
        registerDao(Grupo.class, grupoDao);
        registerDao(Video.class, videoDao);
        registerDao(Produto.class, produtoDao);
        registerDao(Codigo.class, codigoDao);
        registerDao(Foto.class, fotoDao);
        registerDao(Notificacao.class, notificacaoDao);
        registerDao(Pacote.class, pacoteDao);
        registerDao(ProdutoPacote.class, produtoPacoteDao);
    }
    
    /**
     * Empties the cached entities of all twelve identity scopes, so later loads read rows from the
     * database instead of returning objects held from earlier. Rows in the database are not
     * touched.
     */
    public void clear() {
        modeloVersaoDaoConfig.getIdentityScope().clear();
        bannerDaoConfig.getIdentityScope().clear();
        postDaoConfig.getIdentityScope().clear();
        marcaDaoConfig.getIdentityScope().clear();
        grupoDaoConfig.getIdentityScope().clear();
        videoDaoConfig.getIdentityScope().clear();
        produtoDaoConfig.getIdentityScope().clear();
        codigoDaoConfig.getIdentityScope().clear();
        fotoDaoConfig.getIdentityScope().clear();
        notificacaoDaoConfig.getIdentityScope().clear();
        pacoteDaoConfig.getIdentityScope().clear();
        produtoPacoteDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the DAOs built in the constructor, which callers share with everything
     * else using this session.
     */
    public ModeloVersaoDao getModeloVersaoDao() {
        return modeloVersaoDao;
    }

    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public MarcaDao getMarcaDao() {
        return marcaDao;
    }

    public GrupoDao getGrupoDao() {
        return grupoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public ProdutoDao getProdutoDao() {
        return produtoDao;
    }

    public CodigoDao getCodigoDao() {
        return codigoDao;
    }

    public FotoDao getFotoDao() {
        return fotoDao;
    }

    public NotificacaoDao getNotificacaoDao() {
        return notificacaoDao;
    }

    public PacoteDao getPacoteDao() {
        return pacoteDao;
    }

    public ProdutoPacoteDao getProdutoPacoteDao() {
        return produtoPacoteDao;
    }

}
