/*
 * Checks the models' static queries against the first-run seed, which is loaded again before every
 * test. The ids helpers turn results into lists of ids, so each assertion checks order as well as
 * membership. Every expected count and id comes from the seed data.
 */
package br.com.lanlador.lmbike.models;

import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.application.LmBikeApp;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;
import br.com.lanlador.lmbike.utils.sync.Versioning;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

    @Before
    public void seed() throws Exception {
        TestApp.seed();
    }

    private static List<Long> ids(List<? extends Model> lista) {
        List<Long> ids = new ArrayList<>();
        // objectId is a string parsed with Long.valueOf, so a non-numeric id would throw
        // NumberFormatException.
        for (Model m : lista) ids.add(Long.valueOf(m.objectId()));
        return ids;
    }

    /**
     * With no arguments this gives the empty list used to expect no results.
     */
    private static List<Long> ids(long... valores) {
        List<Long> ids = new ArrayList<>();
        for (long v : valores) ids.add(v);
        return ids;
    }

    @Test
    public void firstRunSeedingFillsEverySeededModel() {
        assertEquals(9, DBWrapper.loadAll(Grupo.class).size());
        assertEquals(5, DBWrapper.loadAll(Banner.class).size());
        assertEquals(28, DBWrapper.loadAll(Codigo.class).size());
        assertEquals(27, DBWrapper.loadAll(Foto.class).size());
        assertEquals(3, DBWrapper.loadAll(Marca.class).size());
        assertEquals(25, DBWrapper.loadAll(Produto.class).size());
        assertEquals(3, DBWrapper.loadAll(Video.class).size());
        assertEquals(5, DBWrapper.loadAll(Post.class).size());
        Produto p = Produto.obterPorId(1);
        assertEquals("Corrente 9 velocidades", p.getDescricao());
        assertEquals(Boolean.TRUE, p.getMais_pedido());
        // Product 1's codes are joined with " | ".
        assertEquals("Pedal Forte LM-1001 | Catraca Brasil CB-9001", p.getCodigoFormatado());
        assertEquals(2, p.getFotos().size());
        assertEquals("produto", DBWrapper.loadAll(Banner.class).get(0).getObject_type());
    }

    @Test
    public void byId() {
        assertEquals("Pedivela 170 mm", Produto.obterPorId(4).getDescricao());
        // An unknown id gives null, not an exception.
        assertNull(Produto.obterPorId(999));
        assertEquals("Rota Sul", Marca.obterMarcaPorId(2).getNome());
        assertNull(Marca.obterMarcaPorId(999));
        assertEquals(Long.valueOf(1), Grupo.obterPorId(4).getGrupo_id());
        assertEquals("institucional", Post.obterPorId(5).getTipo());
        // A code leads back to its product through obterProduto.
        assertEquals(7L, (long) Codigo.searchByCodigo("FR-7007").get(0).obterProduto().getId());
    }

    @Test
    public void ordering() {
        List<String> marcas = new ArrayList<>();
        for (Marca m : Marca.ordenadasPorNome()) marcas.add(m.getNome());
        assertEquals(Arrays.asList("Aro Leve", "Pedal Forte", "Rota Sul"), marcas);
        assertEquals(ids(1, 2, 3, 4), ids(Post.obterPostsNoticiasOrdenadosData()));
        assertEquals(5L, (long) Post.obterPostInstitucional().getId());
        assertEquals(ids(1, 2, 3), ids(Video.obterVideosPorDataDesc()));

        List<Produto> paginas = new ArrayList<>();
        // Three pages of 10 at offsets 0, 10 and 20 give 10 + 10 + 5 = 25.
        for (int pagina = 0; pagina < 3; pagina++) paginas.addAll(Produto.loadAllByLimit(10, pagina * 10));
        assertEquals(25, paginas.size());
        // Matching the list returned by searchByNome("") shows the pages neither skip nor repeat
        // rows and keep the same order.
        assertEquals(ids(Produto.searchByNome("")), ids(paginas));
        // Positions 5 and 6 hold 19 and 18, so the order is not by ascending id.
        assertEquals(ids(19, 18), ids(paginas.subList(5, 7)));
    }

    @Test
    public void searchByNameAndCode() {
        assertEquals(ids(4, 5), ids(Produto.searchByNomeECodigo("Pedivela")));
        // The search matches codes as well as names.
        assertEquals(ids(2, 1), ids(Produto.searchByNomeECodigo("CB-90")));
        assertEquals(ids(10, 4), ids(Produto.searchByNomeECodigo("Aro Leve")));
        Produto mesmoId = new Produto();
        mesmoId.setId(4L);
        // A new Produto with only id 4 is found in the set, so this relies on Produto's equality
        // and hash going by id.
        assertTrue(new HashSet<>(Produto.searchByNomeECodigo("Pedivela")).contains(mesmoId));
        List<Long> paginas = new ArrayList<>();
        for (int pagina = 0; pagina < 3; pagina++) paginas.addAll(ids(Produto.searchByNomeECodigoLimitada("LM-10", 10, pagina * 10)));
        assertEquals(25, paginas.size());
        // All 25 paged ids are distinct, so no row appears on two pages.
        assertEquals(25, new HashSet<>(paginas).size());
        // Lower-case "leve" finds "Aro Leve".
        assertEquals(ids(3), ids(Marca.searchByNome("leve")));
        assertEquals(ids(10), ids(Produto.searchByMarcaENome(3, "freio")));
        assertEquals(ids(12), ids(Produto.searchBySubgrupoENome(7, "cabo")));
    }

    @Test
    public void parentAndChildGroups() {
        assertEquals(ids(2, 3, 1), ids(Grupo.obterGruposPai()));
        assertEquals(ids(4, 5), ids(Grupo.obterGruposPorPai(1)));
        assertEquals(ids(2), ids(Grupo.searchByNome("Freio")));
        // The subgroup search is limited to one parent: "cabos" under group 2 finds 7, under group
        // 1 nothing.
        assertEquals(ids(7), ids(Grupo.searchSubgruposByNome("cabos", 2)));
        assertEquals(ids(), ids(Grupo.searchSubgruposByNome("cabos", 1)));
        assertEquals(ids(6, 4, 5), ids(Produto.obterPorSubgrupo(5)));
    }

    @Test
    public void launchesStillValid() {
        assertEquals(ids(22, 1, 8, 16), ids(Produto.obterLancamentosValidos(Produto.obterTodosLancamento())));
        assertEquals(ids(22, 1), ids(Produto.obterLancamentosValidos(Produto.searchTodosLancamentoByNome("Corrente"))));
    }

    @Test
    public void mostOrdered() {
        assertEquals(ids(1, 4), ids(Produto.obterMaisPedidosPorGrupo(1)));
        assertEquals(ids(10, 7), ids(Produto.obterMaisPedidosPorGrupo(2)));
        assertEquals(ids(10), ids(Produto.searchMaisPedidosByPorGrupoPorNome(2, "Manete")));
    }

    @Test
    public void packageProducts() {
        DBWrapper.insertWithoutCallbacks(Arrays.<Model>asList(new Pacote(1L, "Kit transmissão", "", null), new Pacote(2L, "Kit freio", "", null)));
        // From the assertions below, the second argument is the product and the third the package.
        DBWrapper.insertWithoutCallbacks(Arrays.<Model>asList(new ProdutoPacote(3L, 23L, 2L), new ProdutoPacote(1L, 1L, 1L),
                new ProdutoPacote(2L, 7L, 2L), new ProdutoPacote(4L, 21L, 1L)));
        // Product 7 comes before 23 even though 23's link was inserted first.
        assertEquals(ids(7, 23), ids(Pacote.obterPorId(2).obterProdutos()));
        assertEquals(ids(1, 21), ids(Pacote.obterPorId(1).obterProdutos()));
        // "Kit freio" sorts before "Kit transmissão".
        assertEquals(ids(2, 1), ids(Pacote.ordenadosPorNome()));
        assertEquals(ids(2), ids(Pacote.searchByNome("freio")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void versionsPerModel() throws Exception {
        assertEquals(10, DBWrapper.loadAll(ModeloVersao.class).size());
        ModeloVersao v = ModeloVersao.daClasse("ProdutoPacote");
        assertEquals("produto_pacote", v.getUrl());
        assertEquals(1412034508L, (long) v.getTimestamp());
        // A class with no version row gives null.
        assertNull(ModeloVersao.daClasse("Carrinho"));

        // A newer timestamp is saved, then createVersions runs again with the seed timestamp,
        // through the private getClassesAndUrls.
        v.setTimestamp(1797000000L);
        v.save();
        Method urls = LmBikeApp.class.getDeclaredMethod("getClassesAndUrls");
        urls.setAccessible(true);
        Versioning.createVersions((Map<Class<?>, String>) urls.invoke(RuntimeEnvironment.getApplication()), 1412034508L);
        assertEquals(10, DBWrapper.loadAll(ModeloVersao.class).size());
        // Still 10 rows, and the newer timestamp is kept, so createVersions neither duplicates nor
        // overwrites existing versions.
        assertEquals(1797000000L, (long) ModeloVersao.daClasse("ProdutoPacote").getTimestamp());
    }
}
