package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.GrupoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Product group. A null grupo_id marks a parent group; otherwise grupo_id is the id of its parent.
 * Each query below reads one level only.
 */
public class Grupo extends SynchronizedModel {

    private Long id;
    private String nome;
    private String imagem_src;
    private Long grupo_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GrupoDao myDao;

    public Grupo() {
    }

    public Grupo(Long id) {
        this.id = id;
    }

    public Grupo(Long id, String nome, String imagem_src, Long grupo_id) {
        this.id = id;
        this.nome = nome;
        this.imagem_src = imagem_src;
        this.grupo_id = grupo_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getGrupoDao() : null;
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

    public Long getGrupo_id() {
        return grupo_id;
    }

    public void setGrupo_id(Long grupo_id) {
        this.grupo_id = grupo_id;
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
     * Classe: Grupo.
     * Função: searchByNome.
     * Descrição: retorna lista de grupos pai com base no nome informado.
     *
     * @param nome
     * @return
     */
    public static List<Grupo> searchByNome(String nome) {
        // Both conditions must hold: only parent groups whose nome contains the text, sorted by
        // nome ascending. Subgroups never appear here.
        QueryBuilder<Grupo> query = DBWrapper.queryBuilder(Grupo.class)
                .where(GrupoDao.Properties.Grupo_id.isNull(), GrupoDao.Properties.Nome.like('%' + nome + '%'))
                .orderAsc(GrupoDao.Properties.Nome);

        return query.list();
    }

    /**
     * Classe: Grupo.
     * Função: searchSubgruposByNome.
     * Descrição: retorna lista dos subgrupos com base no nome informado.
     *
     * @param nome
     * @param grupo_id
     * @return
     */
    public static List<Grupo> searchSubgruposByNome(String nome, long grupo_id) {
        // Only direct subgroups of grupo_id; subgroups of those subgroups are not included.
        QueryBuilder<Grupo> query = DBWrapper.queryBuilder(Grupo.class)
                .where(GrupoDao.Properties.Grupo_id.eq(grupo_id), GrupoDao.Properties.Nome.like('%' + nome + '%'))
                .orderAsc(GrupoDao.Properties.Nome);

        return query.list();
    }

    /**
     * Classe: Grupo.
     * Função: obterPathImagem.
     * Descrição: obtém o caminho da imagem salva no dispositivo.
     *
     * @return String - caminho da imagem, ou vazio se o grupo não tiver imagem.
     */
    public String obterPathImagem() {
        // Empty string when there is no image; otherwise id must be set, as it becomes the last
        // path argument.
        return imagem_src == null || imagem_src.isEmpty()
                ? ""
                : Imagem.obtemPathImagem(baseUrl(), imagem_src, getClass().getSimpleName(), id.toString());
    }

    /**
     * Classe: Grupo.
     * Função: obterPorId.
     * Descrição: obtem um grupo com base em seu id.
     *
     * @param id
     * @return
     */
    public static Grupo obterPorId(long id) {
        // unique() gives null when no group has this id and throws DaoException if more than one
        // matches.
        return DBWrapper.queryBuilder(Grupo.class).where(GrupoDao.Properties.Id.eq(id)).unique();
    }

    /**
     * Classe: Grupo.
     * Função: obterGruposPai.
     * Descrição: obtem todos os grupos pais.
     *
     * @return
     */
    public static List<Grupo> obterGruposPai() {
        // Parent groups only, sorted by nome. Groups with a null nome are included here but not in
        // searchByNome.
        return DBWrapper.queryBuilder(Grupo.class).where(GrupoDao.Properties.Grupo_id.isNull())
                .orderAsc(GrupoDao.Properties.Nome).list();
    }

    /**
     * Classe: Grupo.
     * Função: obterGruposPorPai.
     * Descrição: obtem todos os subgrupos do grupo pai informado.
     *
     * @param id
     * @return
     */
    public static List<Grupo> obterGruposPorPai(long id) {
        // Direct children of the given parent id, sorted by nome; an id with no subgroups gives an
        // empty list.
        return DBWrapper.queryBuilder(Grupo.class).where(GrupoDao.Properties.Grupo_id.eq(id))
                .orderAsc(GrupoDao.Properties.Nome).list();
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
        return "grupo";
    }

    @Override
    public String objectId() {
        // Requires id to be set; a null id throws NullPointerException here.
        return id.toString();
    }
}
