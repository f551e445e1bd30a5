package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.NotificacaoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Local notification. It extends Model rather than SynchronizedModel, so afterSave does nothing
 * and baseUrl is empty.
 */
public class Notificacao extends Model {

    private String conteudo;

    private Long criada_em;

    private Long id;

    private Boolean vista;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NotificacaoDao myDao;

    public Notificacao() {
    }

    public Notificacao(Long id) {
        this.id = id;
    }

    public Notificacao(String conteudo, Long criada_em, Long id, Boolean vista) {
        this.conteudo = conteudo;
        this.criada_em = criada_em;
        this.id = id;
        this.vista = vista;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getNotificacaoDao() : null;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Long getCriada_em() {
        return criada_em;
    }

    public void setCriada_em(Long criada_em) {
        this.criada_em = criada_em;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getVista() {
        return vista;
    }

    public void setVista(Boolean vista) {
        this.vista = vista;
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
     * Leaves id null; objectId throws until an id has been assigned.
     */
    public Notificacao(String conteudo, Long criada_em, Boolean vista) {
        this.conteudo = conteudo;
        this.criada_em = criada_em;
        this.vista = vista;
    }

    /**
     * Classe: Notificacao.
     * Função: ordenadasPorData.
     * Descrição: retorna a lista de todas as notificações ordenadas de forma decrescente.
     *
     * @return
     */
    public static List<Notificacao> ordenadasPorData() {
        // Largest criada_em first, compared as a plain number.
        QueryBuilder<Notificacao> query = DBWrapper.queryBuilder(Notificacao.class)
                .orderDesc(NotificacaoDao.Properties.Criada_em);

        return query.list();
    }

    /**
     * Classe: Notificacao.
     * Função: obterNaoVistas.
     * Descrição: retorna a lista de todas as notificações que ainda não foram vistas.
     *
     * @return
     */
    public static List<Notificacao> obterNaoVistas() {
        // Rows with a null vista are not matched by eq(false), so they never count as unseen.
        QueryBuilder<Notificacao> query = DBWrapper.queryBuilder(Notificacao.class)
                .where(NotificacaoDao.Properties.Vista.eq(false));

        return query.list();
    }

    /**
     * Classe: Notificacao.
     * Função: atualizaNaoVistas.
     * Descrição: atualiza notificações não vistas.
     *
     */
    public static void atualizaNaoVistas() {
        // Each notification must be attached to a DAO session, or update throws DaoException. Rows
        // are updated one at a time, so a failure partway leaves the earlier ones marked as seen.
        List<Notificacao> naoVistas = obterNaoVistas();

        for (Notificacao not : naoVistas) {
            not.setVista(true);
            not.update();
        }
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
