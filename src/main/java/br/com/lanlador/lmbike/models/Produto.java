/*
 * Maps one product row through greenDAO and adds static finders over the product table.
 * __setDaoSession attaches a ProdutoDao, which delete, update and refresh require. The finders
 * build queries through DBWrapper.queryBuilder, and most list queries order by descricao
 * ascending. Name searches match the text as a substring of descricao or informacoes_adicionais.
 * The combined searches also merge in products reached through Codigo matches, dropping duplicates
 * by id. The SynchronizedModel overrides supply the sync URL segment, the image field, the object
 * id and a post-save callback.
 */
package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.dao.DaoSession;
import br.com.lanlador.lmbike.dao.ProdutoDao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.resources.DateUtils;
import br.com.lanlador.lmbike.utils.sync.SynchronizedModel;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Also serves as its own Comparator, ordering products by descricao with String.compareTo, so the
 * ordering is case-sensitive.
 */
public class Produto extends SynchronizedModel implements Comparator<Produto>{

    /**
     * Set only through __setDaoSession; transient so it is not carried along with the entity's
     * serialized fields.
     */
    private transient DaoSession daoSession;


    /** Used for active entity operations. */
    private transient ProdutoDao myDao;

    /**
     * Primary key; equals, hashCode, objectId, obterThumbPath and the photo and code lookups all
     * read it.
     */
    private Long id;
    private Long grupo_id;
    private Long marca_id;
    private String descricao;
    private String informacoes_adicionais;
    private String codigo;
    private Long subgrupo_id;
    /**
     * Held in seconds: obterLancamentosValidos multiplies it by 1000 before comparing it with
     * Date.getTime milliseconds.
     */
    private Long data_lancamento;
    /**
     * Number of days added to data_lancamento to get the end of the launch period.
     */
    private Integer validade_lancamento;
    private Boolean mais_pedido;
    private String thumbnail_src;

    public Produto() {
    }

    public Produto(Long id) {
        this.id = id;
    }

    public Produto(Long id, Long grupo_id, Long marca_id, String descricao, String informacoes_adicionais, String codigo, Long subgrupo_id, Long data_lancamento, Integer validade_lancamento, Boolean mais_pedido, String thumbnail_src) {
        this.id = id;
        this.grupo_id = grupo_id;
        this.marca_id = marca_id;
        this.descricao = descricao;
        this.informacoes_adicionais = informacoes_adicionais;
        this.codigo = codigo;
        this.subgrupo_id = subgrupo_id;
        this.data_lancamento = data_lancamento;
        this.validade_lancamento = validade_lancamento;
        this.mais_pedido = mais_pedido;
        this.thumbnail_src = thumbnail_src;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getProdutoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrupo_id() {
        return grupo_id;
    }

    public void setGrupo_id(Long grupo_id) {
        this.grupo_id = grupo_id;
    }

    public Long getMarca_id() {
        return marca_id;
    }

    public void setMarca_id(Long marca_id) {
        this.marca_id = marca_id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getInformacoes_adicionais() {
        return informacoes_adicionais;
    }

    public void setInformacoes_adicionais(String informacoes_adicionais) {
        this.informacoes_adicionais = informacoes_adicionais;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Long getSubgrupo_id() {
        return subgrupo_id;
    }

    public void setSubgrupo_id(Long subgrupo_id) {
        this.subgrupo_id = subgrupo_id;
    }

    public Long getData_lancamento() {
        return data_lancamento;
    }

    public void setData_lancamento(Long data_lancamento) {
        this.data_lancamento = data_lancamento;
    }

    public Integer getValidade_lancamento() {
        return validade_lancamento;
    }

    public void setValidade_lancamento(Integer validade_lancamento) {
        this.validade_lancamento = validade_lancamento;
    }

    public Boolean getMais_pedido() {
        return mais_pedido;
    }

    public void setMais_pedido(Boolean mais_pedido) {
        this.mais_pedido = mais_pedido;
    }

    public String getThumbnail_src() {
        return thumbnail_src;
    }

    public void setThumbnail_src(String thumbnail_src) {
        this.thumbnail_src = thumbnail_src;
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
     * limite is the maximum number of rows returned and offset the number skipped, in descricao
     * order.
     */
    public static List<Produto> loadAllByLimit(int limite, int offset){
        // With limite 20 and offset 40, the query returns rows 41 to 60 in descricao order.
        return DBWrapper.queryBuilder(Produto.class).limit(limite).offset(offset).orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> obterPorMarca(long marcaId) {
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Marca_id.eq(marcaId)).orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> obterPorMarcaByLimit(long marcaId, int limite, int offset) {
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Marca_id.eq(marcaId)).limit(limite).offset(offset).orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> obterPorSubgrupo(long subgrupoId) {
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Subgrupo_id.eq(subgrupoId)).orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchByMarcaENome(long marcaId, String nome) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        // The marca condition and the OR of the two LIKE patterns are ANDed, so both must hold; a
        // % or _ inside nome also acts as an SQL wildcard.
        qb.where(ProdutoDao.Properties.Marca_id.eq(marcaId), qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchByMarcaENomeLimitado(long marcaId, String nome, int limite, int offset) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        // limit, offset and orderAsc only set options on the builder, so their order in the chain
        // does not matter; the SQL is built when list runs.
        qb.where(ProdutoDao.Properties.Marca_id.eq(marcaId), qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"),
                ProdutoDao.Properties.Descricao.like("%" + nome + "%"))).limit(limite).offset(offset).orderAsc(ProdutoDao.Properties.Descricao);
        return qb.list();
    }

    public static List<Produto> searchByNome(String nome, int limite, int offset) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        qb.where(qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%"))).limit(limite).offset(offset);
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchByNome(String nome) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        qb.where(qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchByNomeLimitada(String nome, int limite, int offset) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        qb.where(qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).limit(limite).offset(offset).list();
    }

    public static List<Produto> searchBySubgrupoENome(long subgrupoId, String nome) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        qb.where(ProdutoDao.Properties.Subgrupo_id.eq(subgrupoId), qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    /**
     * unique returns null when no row has this id, and greenDAO throws DaoException if more than
     * one row matches.
     */
    public static Produto obterPorId(long id) {
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Id.eq(id)).unique();
    }

    public static List<Produto> obterTodosLancamento() {
        // Keeps only rows where both launch fields are set, which lets obterLancamentosValidos
        // unbox them.
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Data_lancamento.isNotNull(), ProdutoDao.Properties.Validade_lancamento.isNotNull()).orderAsc(ProdutoDao.Properties.Descricao).list();
    }
    public static List<Produto> searchTodosLancamentoByNome(String nome) {
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        qb.where(ProdutoDao.Properties.Data_lancamento.isNotNull(), ProdutoDao.Properties.Validade_lancamento.isNotNull(), qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchByNomeECodigo(String valor) {
        // Starts from the name matches, then appends products found through Codigo; contains
        // relies on equals, so a product matched both ways appears once.
        List<Produto> prods = new ArrayList<Produto>(searchByNome(valor));
        for (Codigo cod : Codigo.searchByCodigo(valor)) {
            Produto p = cod.obterProduto();
            if (p != null) {
                if (!prods.contains(p))
                    prods.add(p);
            }
        }

        // The appended code matches break the order of the name query, so the merged list is
        // sorted again by descricao.
        Collections.sort(prods, new Comparator<Produto>() {
            @Override
            public int compare(Produto p1, Produto p2) {
                return p1.getDescricao().compareTo(p2.getDescricao());
            }
        });
        return prods;
    }

    public static List<Produto> searchByNomeECodigoLimitada(String valor, int limite, int offset) {
        // Limit and offset apply separately to the name query and to the code query. One page can
        // therefore hold up to twice limite products before duplicates are dropped.
        List<Produto> prods = new ArrayList<Produto>(searchByNomeLimitada(valor, limite, offset));
        for (Codigo cod : Codigo.searchByCodigoLimitado(valor, limite, offset)) {
            Produto p = cod.obterProduto();
            if (p != null) {
                if (!prods.contains(p))
                    prods.add(p);
            }
        }
        // The sort covers only this page's merged results, so order across consecutive pages is
        // not guaranteed.
        Collections.sort(prods, new Comparator<Produto>() {
            @Override
            public int compare(Produto p1, Produto p2) {
                return p1.getDescricao().compareTo(p2.getDescricao());
            }
        });
        return new LinkedList<Produto>(prods);
    }

    public static List<Produto> obterLancamentosValidos(List<Produto> produtos) {
        List<Produto> prods = new ArrayList<Produto>();
        // One timestamp is taken before the loop so every product is checked against the same
        // moment.
        long timeAtual = new Date().getTime();
        for (Produto prod : produtos) {
            // Example: launch at second 1000 with validade 30 gives 1,000,000 ms plus 30 days; a
            // product is kept while now is at or before that instant, including the boundary. Null
            // launch fields would fail on unboxing, so pass lists such as obterTodosLancamento
            // returns.
            long fimLancamento = DateUtils.addDays(prod.getData_lancamento() * 1000, prod.getValidade_lancamento());
            if (timeAtual <= fimLancamento) {
                prods.add(prod);
            }
        }
        return prods;
    }

    public static List<Produto> obterMaisPedidosPorGrupo(long idGrupo) {
        // Restricts the group's products to those with mais_pedido stored as true.
        return DBWrapper.queryBuilder(Produto.class).where(ProdutoDao.Properties.Grupo_id.eq(idGrupo), ProdutoDao.Properties.Mais_pedido.eq(true)).orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public static List<Produto> searchMaisPedidosByPorGrupoPorNome(long idGrupo, String nome){
        QueryBuilder<Produto> qb = DBWrapper.queryBuilder(Produto.class);
        // Same filter as obterMaisPedidosPorGrupo plus the substring match on descricao or
        // informacoes_adicionais.
        qb.where(ProdutoDao.Properties.Grupo_id.eq(idGrupo), ProdutoDao.Properties.Mais_pedido.eq(true), qb.or(ProdutoDao.Properties.Informacoes_adicionais.like("%" + nome + "%"), ProdutoDao.Properties.Descricao.like("%" + nome + "%")));
        return qb.orderAsc(ProdutoDao.Properties.Descricao).list();
    }

    public String getCodigoFormatado() {
        String codigo = "";
        // Each code adds "fabricante cod | "; codes "A 1" and "B 2" give "A 1 | B 2 | ".
        for (Codigo cod : Codigo.obterCodigosPorProduto(id))
            codigo += cod.getFabricante() + " " + cod.getCod() + " | ";
        // Drops the trailing " | "; with no codes the string is empty and shorter than 3, so "" is
        // returned.
        return codigo.length() < 3 ? "" : codigo.substring(0, codigo.length() - 3);
    }

    public Foto getFotoThumbnail() {
        List<Foto> fts = Foto.obterFotosPorProduto(id);
        // Returns the first photo, or a new empty Foto when the product has none, so callers get a
        // non-null value.
        return fts.size() > 0 ? fts.get(0) : new Foto();
    }

    public List<Foto> getFotos() {
        return Foto.obterFotosPorProduto(id);
    }

    @Override
    public String[] getImageFields() {
        // Names the field holding an image source for the sync layer to process.
        return new String[]{"thumbnail_src"};
    }

    @Override
    public void afterSync() {
    }

    @Override
    public void afterSave() {
        // Runs the sync callbacks after each save; afterSync does nothing.
        this.syncCallbacks();
    }

    @Override
    public String baseUrl() {
        // Also passed as the first argument when obterThumbPath builds the image path.
        return "produto";
    }



    @Override
    public String objectId() {
        // Needs id set; the string form is the identifier for sync.
        return id.toString();
    }

    public String obterThumbPath(){
        // Without a thumbnail source returns an empty string; otherwise the path is built from the
        // base URL, the source, the class's simple name and the id.
        return thumbnail_src != null && !thumbnail_src.isEmpty() ? Imagem.obtemPathImagem(baseUrl(), thumbnail_src, getClass().getSimpleName(), id.toString()): "" ;
    }

    @Override
    public int hashCode() {
        // By id, as equals compares.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o){
        // Two products are equal when their ids are equal, whatever their other fields hold.
        return id.equals(((Produto) o).getId());
    }

    @Override
    public int compare(Produto lhs, Produto rhs) {
        // Same descricao ordering as the anonymous comparators in the merged searches.
        return lhs.getDescricao().compareTo(rhs.getDescricao());
    }
}
