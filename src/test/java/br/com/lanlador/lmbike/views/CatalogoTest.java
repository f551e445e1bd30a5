/*
 * Tests the catalog screen's brand, group and all-products tabs, their search box and the paging
 * of long lists, by clicking and typing in a container activity. Every helper reads the fragment
 * shown at the moment of the call, so after a click opens a new screen the next helper acts on
 * that screen. Lists of all products and of one brand show 20 rows at first and grow when scrolled
 * to the end. A search restarts that paging from its own first page.
 */
package br.com.lanlador.lmbike.views;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.catalogo.CatalogoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.ProdutosCatalogoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.subgrupo.SubgruposFragment;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;

import com.costum.android.widget.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

    /**
     * Opens the catalog with the home screen's button and fails at once if any other fragment
     * appears.
     */
    private static ContainerActivity catalogo() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(tela(activity), R.id.btnCatalogo);
        assertEquals(CatalogoFragment.class, TestApp.atual(activity).getClass());
        return activity;
    }

    private static View tela(ContainerActivity activity) {
        return TestApp.atual(activity).getView();
    }

    /**
     * Tab screens hold listCatalogo and product screens hold listProdutos. Whichever one the
     * current screen has is returned.
     */
    private static ListView lista(ContainerActivity activity) {
        View tela = tela(activity);
        View catalogo = tela.findViewById(R.id.listCatalogo);
        return (ListView) (catalogo != null ? catalogo : tela.findViewById(R.id.listProdutos));
    }

    /**
     * Builds every row from the adapter with no view to reuse, so rows off screen are read too,
     * then collects the text of one field. An empty adapter gives an empty list.
     */
    private static List<String> textos(ContainerActivity activity, int campo) {
        ListView list = lista(activity);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            textos.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(campo)).getText().toString());
        }
        return textos;
    }

    /**
     * The shadow's performItemClick fires the list's item click listener. The helper returns
     * whatever fragment is shown afterwards.
     */
    private static Fragment abreLinha(ContainerActivity activity, int posicao) {
        shadowOf(lista(activity)).performItemClick(posicao);
        return TestApp.atual(activity);
    }

    /**
     * Searches as the keyboard's search key would, then runs queued work so the list is refilled
     * before anything reads it.
     */
    private static void busca(ContainerActivity activity, String texto) {
        EditText busca = tela(activity).findViewById(R.id.search);
        busca.setText(texto);
        busca.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idle();
    }

    /** The user drags the list down to its last row. */
    private static void rola(ContainerActivity activity) {
        // The scroll state goes from touch-scroll back to idle, as in a real drag. In between, the
        // selection moves to the last row, and measure and layout at the list's current size apply
        // it at once. Idle then lets any page loaded in response be added before the list is read.
        LoadMoreListView list = (LoadMoreListView) lista(activity);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.setSelection(list.getAdapter().getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestApp.idle();
    }

    /**
     * Titles appear in upper case, for example "PEDAL FORTE" for the brand listed as "Pedal
     * Forte".
     */
    private static String titulo(ContainerActivity activity) {
        return ((TextView) tela(activity).findViewById(R.id.tituloPagina)).getText().toString();
    }

    @Test
    public void tabsListAndOpenTheirItems() throws Exception {
        ContainerActivity activity = catalogo();
        assertEquals(Arrays.asList("Aro Leve", "Pedal Forte", "Rota Sul"), textos(activity, R.id.txtNome));
        // Brand row 1 is Pedal Forte and group row 2 is Transmissão. Each opens its own screen
        // titled in upper case, and going back restores the tab with all its rows.
        assertEquals(ProdutosCatalogoFragment.class, abreLinha(activity, 1).getClass());
        assertEquals("PEDAL FORTE", titulo(activity));
        activity.onBackPressed();
        assertEquals(3, lista(activity).getAdapter().getCount());

        TestApp.clica(tela(activity), R.id.btnGrupo);
        assertEquals(Arrays.asList("Freios", "Rodas", "Transmissão"), textos(activity, R.id.txtNome));
        assertEquals(SubgruposFragment.class, abreLinha(activity, 2).getClass());
        assertEquals("TRANSMISSÃO", titulo(activity));
        activity.onBackPressed();
        assertEquals("Transmissão", textos(activity, R.id.txtNome).get(2));

        TestApp.clica(tela(activity), R.id.btnTodos);
        List<String> todos = textos(activity, R.id.txtNome);
        // The All tab shows a first page of 20. Name and brand are read at the same index, so the
        // brand matches that product's row.
        assertEquals(20, todos.size());
        assertEquals("Rota Sul", textos(activity, R.id.txtMarca).get(todos.indexOf("Corrente 11 velocidades")));
        // The row is found by name, so the check for product id 1 holds whatever position the
        // product has. Going back keeps the list unchanged and in the same order.
        Fragment produto = abreLinha(activity, todos.indexOf("Corrente 9 velocidades"));
        assertEquals(ProdutoFragment.class, produto.getClass());
        assertEquals(1L, produto.getArguments().getLong("id"));
        activity.onBackPressed();
        assertEquals(todos, textos(activity, R.id.txtNome));
    }

    @Test
    public void searchInEachTab() throws Exception {
        ContainerActivity activity = catalogo();
        // Each tab filters only its own list: after the brand search, the group tab still shows
        // all 3 groups. Product search matches the code "LM-1025" as well as names, and an empty
        // search brings back the first page of 20.
        busca(activity, "Rota");
        assertEquals(Arrays.asList("Rota Sul"), textos(activity, R.id.txtNome));
        TestApp.clica(tela(activity), R.id.btnGrupo);
        assertEquals(3, textos(activity, R.id.txtNome).size());
        busca(activity, "Rod");
        assertEquals(Arrays.asList("Rodas"), textos(activity, R.id.txtNome));
        TestApp.clica(tela(activity), R.id.btnTodos);
        busca(activity, "Pneu");
        assertEquals(Arrays.asList("Pneu 26 x 1.95", "Pneu 29 x 2.10", "Pneu 700 x 25c"), textos(activity, R.id.txtNome));
        busca(activity, "LM-1025");
        assertEquals(Arrays.asList("Blocagem de roda"), textos(activity, R.id.txtNome));
        busca(activity, "");
        assertEquals(20, textos(activity, R.id.txtNome).size());
    }

    @Test
    public void todosPagesOnScrollAndKeepsItsSearch() throws Exception {
        ContainerActivity activity = catalogo();
        TestApp.clica(tela(activity), R.id.btnTodos);
        // Scrolling the All tab adds a second page, from 20 rows to 25, ending with the brake
        // shoe. The "Pneu" search gives 3 rows, fewer than a page, and scrolling leaves it at 3.
        assertEquals(20, lista(activity).getAdapter().getCount());
        rola(activity);
        List<String> todos = textos(activity, R.id.txtNome);
        assertEquals(25, todos.size());
        assertEquals("Sapata de freio V-brake", todos.get(24));

        busca(activity, "Pneu");
        rola(activity);
        assertEquals(3, lista(activity).getAdapter().getCount());
    }

    @Test
    public void brandProductsAndSearch() throws Exception {
        ContainerActivity activity = catalogo();
        // All 20 rows on brand 1's first page carry that brand. Searching "Corrente" narrows them
        // to three chains, in the order shown.
        abreLinha(activity, 1);
        List<String> marcas = textos(activity, R.id.txtMarca);
        assertEquals(20, marcas.size());
        for (String marca : marcas) {
            assertEquals("Pedal Forte", marca);
        }

        busca(activity, "Corrente");
        assertEquals(Arrays.asList("Corrente 10 velocidades", "Corrente 8 velocidades", "Corrente 9 velocidades"),
                textos(activity, R.id.txtNome));
    }

    @Test
    public void brandPagesAreAddedBelowTheRowsShownAlsoInASearch() throws Exception {
        ContainerActivity activity = catalogo();
        abreLinha(activity, 1);
        List<String> primeira = textos(activity, R.id.txtNome);
        assertEquals(20, primeira.size());
        // The brand's second page adds one row below the first 20, which keep their order. A
        // second scroll adds nothing.
        rola(activity);
        List<String> todos = textos(activity, R.id.txtNome);
        assertEquals(21, todos.size());
        assertEquals(primeira, todos.subList(0, 20));
        assertEquals("Sapata de freio V-brake", todos.get(20));
        rola(activity);
        assertEquals(todos, textos(activity, R.id.txtNome));

        // After a search the next page is the search's second one, wherever the paging had got to.
        busca(activity, "Pedal Forte");
        assertEquals(primeira, textos(activity, R.id.txtNome));
        // The one extra row is added once more, giving the same 21 rows as before the search.
        rola(activity);
        assertEquals(todos, textos(activity, R.id.txtNome));
    }

    @Test
    public void subgroupsOfAGroupAndTheirProducts() throws Exception {
        ContainerActivity activity = catalogo();
        TestApp.clica(tela(activity), R.id.btnGrupo);
        // Group 2 has two subgroups. A search with no match empties the list and shows the
        // no-items text, while a partial name narrows it.
        abreLinha(activity, 2);
        assertEquals(Arrays.asList("Correntes e cassetes", "Pedivelas e coroas"), textos(activity, R.id.txtNome));
        busca(activity, "Selim");
        assertEquals(0, lista(activity).getCount());
        assertEquals(View.VISIBLE, tela(activity).findViewById(R.id.txtNoItens).getVisibility());
        busca(activity, "Corr");
        assertEquals(Arrays.asList("Correntes e cassetes"), textos(activity, R.id.txtNome));

        // The opened subgroup lists 5 products. Searching "Corrente 1" keeps the 10 and 11 speed
        // chains, each with its own brand.
        Fragment produtos = abreLinha(activity, 0);
        assertEquals(ProdutosCatalogoFragment.class, produtos.getClass());
        assertEquals("CORRENTES E CASSETES", titulo(activity));
        assertEquals(5, textos(activity, R.id.txtNome).size());
        busca(activity, "Corrente 1");
        assertEquals(Arrays.asList("Corrente 10 velocidades", "Corrente 11 velocidades"), textos(activity, R.id.txtNome));
        assertEquals(Arrays.asList("Pedal Forte", "Rota Sul"), textos(activity, R.id.txtMarca));
    }
}
