/*
 * Robolectric tests of the suggestions screen, which lists packages of products. Each test builds
 * the container, inserts Pacote rows and ProdutoPacote links into the database, and then opens the
 * screen. The tests search the list, add a whole package or a single product through the quantity
 * dialog, and open the package and product screens. The assertions show that a ProdutoPacote's
 * second value is the product id and its third is the package id.
 */
package br.com.lanlador.lmbike.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.ProdutoPacote;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.PacoteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SugestoesTest {

    /**
     * Both tests assert the exact cart map, so the cart starts empty each time.
     */
    @Before
    public void carrinhoVazio() {
        Carrinho.init().limpaCarrinho();
    }

    @Test
    public void packagesSearchedAddedWholeAndOpened() throws Exception {
        ContainerActivity activity = TestApp.container();
        // Inserted before the suggestions button is tapped, so the list is built from these rows.
        DBWrapper.insert(new Pacote(1L, "Kit transmissão", "<p>Corrente e cassete</p>", null),
                new Pacote(2L, "Kit freio", "<p>Pastilha e manete</p>", null));
        DBWrapper.insert(new ProdutoPacote(1L, 1L, 1L), new ProdutoPacote(2L, 21L, 1L),
                new ProdutoPacote(3L, 7L, 2L), new ProdutoPacote(4L, 10L, 2L));

        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnSugestoes);
        View tela = TestApp.atual(activity).getView();
        ListView lista = tela.findViewById(R.id.listProdutos);
        // Package 2 comes first; the row-0 checks and the later row-1 click depend on this order.
        assertEquals(Arrays.asList(2L, 1L), Tela.ids(lista));
        // The row's name field holds the text of package 2's HTML description without its <p>
        // tags; trim() drops the space around it.
        assertEquals("Pastilha e manete", ((TextView) Tela.linha(lista, 0).findViewById(R.id.txtNome)).getText().toString().trim());
        // A search with no match shows the "no items" label.
        Tela.busca(tela, "bagageiro");
        assertEquals(View.VISIBLE, tela.findViewById(R.id.txtNoItens).getVisibility());
        Tela.busca(tela, "freio");
        assertEquals(Collections.singletonList(2L), Tela.ids(lista));

        Tela.clicaNaLinha(lista, 0, R.id.btnAdicionaProduto);
        // Quantity 1 +1 +1 = 3, and adding the package puts 3 of each of its products, 7 and 10,
        // into the cart.
        Tela.clicaDialogo(Tela.dialogo(activity, "Quantidade Dialog"), R.id.btnMaisItens, R.id.btnMaisItens, R.id.btnAceitar);
        Map<Long, Integer> esperado = new HashMap<>();
        esperado.put(7L, 3);
        esperado.put(10L, 3);
        assertEquals(esperado, Carrinho.init().getProdutos());

        // An empty search brings back both rows, so index 1 is package 1 again.
        Tela.busca(tela, "");
        Tela.clicaLinha(lista, 1);
        assertTrue(TestApp.atual(activity) instanceof PacoteFragment);
        tela = TestApp.atual(activity).getView();
        assertEquals("Kit transmissão", ((TextView) tela.findViewById(R.id.txtNome)).getText().toString());
        ListView produtos = tela.findViewById(R.id.listProdutosPacote);
        // The package screen lists products 1 and 21, whose links have package id 1.
        assertEquals(Arrays.asList(1L, 21L), Tela.ids(produtos));
    }

    @Test
    public void packageScreenAddsTheWholePackageOrOneOfItsProducts() throws Exception {
        ContainerActivity activity = TestApp.container();
        DBWrapper.insert(new Pacote(1L, "Kit transmissão", "<p>Corrente e cassete</p>", null));
        DBWrapper.insert(new ProdutoPacote(1L, 1L, 1L), new ProdutoPacote(2L, 21L, 1L));
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnSugestoes);
        // Only one package exists here, so row 0 is package 1.
        Tela.clicaLinha((ListView) TestApp.atual(activity).getView().findViewById(R.id.listProdutos), 0);
        View tela = TestApp.atual(activity).getView();

        TestApp.clica(tela, R.id.btnAddCart);
        // 1 +1 = 2, so each of the package's products, 1 and 21, goes in with quantity 2.
        Tela.clicaDialogo(Tela.dialogo(activity, "Quantidade Dialog"), R.id.btnMaisItens, R.id.btnAceitar);
        Map<Long, Integer> esperado = new HashMap<>();
        esperado.put(1L, 2);
        esperado.put(21L, 2);
        assertEquals(esperado, Carrinho.init().getProdutos());
        ListView produtos = tela.findViewById(R.id.listProdutosPacote);
        // Row 1 of the package's list is product 21.
        Tela.clicaNaLinha(produtos, 1, R.id.btnAdicionaProduto);
        Tela.clicaDialogo(Tela.dialogo(activity, "Quantidade Dialog"), R.id.btnAceitar);
        // Adding 21 again with quantity 1 leaves 1, not 3: the new quantity replaces the one
        // already in the cart.
        esperado.put(21L, 1);
        assertEquals(esperado, Carrinho.init().getProdutos());

        Tela.clicaLinha(produtos, 1);
        assertTrue(TestApp.atual(activity) instanceof ProdutoFragment);
        // The product screen opened from the row gets that row's product id, 21, as its "id"
        // argument.
        assertEquals(21L, TestApp.atual(activity).getArguments().getLong("id"));
    }
}
