/*
 * Follows the most-ordered flow from the group list to one group's most-ordered products. It
 * searches both lists and adds a product to the cart through the quantity dialog.
 */
package br.com.lanlador.lmbike.views;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.maispedidos.MaisPedidosPerGrupoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaisPedidosTest {

    @Test
    public void groupsThenMostOrderedOfTheGroupSearchedAndAddedToCart() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnMaisPedidos);
        View tela = TestApp.atual(activity).getView();
        ListView grupos = tela.findViewById(R.id.listProdutos);
        // Groups are listed as ids 2, 3, 1. Searching "Rod" leaves group 3, and the empty search
        // restores all three before row 0 is opened.
        assertEquals(Arrays.asList(2L, 3L, 1L), Tela.ids(grupos));
        Tela.busca(tela, "Rod");
        assertEquals(Collections.singletonList(3L), Tela.ids(grupos));
        Tela.busca(tela, "");

        // Row 0 is group 2, whose screen is titled FREIOS and lists products 10 and 7.
        Tela.clicaLinha(grupos, 0);
        assertTrue(TestApp.atual(activity) instanceof MaisPedidosPerGrupoFragment);
        tela = TestApp.atual(activity).getView();
        assertEquals("FREIOS", ((TextView) tela.findViewById(R.id.tituloPagina)).getText().toString());
        ListView produtos = tela.findViewById(R.id.listProdutos);
        assertEquals(Arrays.asList(10L, 7L), Tela.ids(produtos));
        Tela.busca(tela, "Pastilha");
        assertEquals(Collections.singletonList(7L), Tela.ids(produtos));
        // Corrente 9 velocidades is most ordered, but in another group.
        Tela.busca(tela, "Corrente");
        assertEquals(0, produtos.getAdapter().getCount());

        Tela.busca(tela, "Pastilha");
        // The dialog starts at 1, so one tap on plus gives 2 for product 7. The cart is not
        // cleared in this test, so comparing the whole cart also requires it to hold nothing else.
        Tela.clicaNaLinha(produtos, 0, R.id.btnAdicionaProduto);
        DialogFragment quantidade = Tela.dialogo(activity, "Quantidade Dialog");
        Tela.clicaDialogo(quantidade, R.id.btnMaisItens, R.id.btnAceitar);
        assertEquals(Collections.singletonMap(7L, 2), Carrinho.init().getProdutos());
        // Once the product is in the cart, its row shows the cart tag and the header shows the
        // cart badge.
        assertEquals(View.VISIBLE, Tela.linha(produtos, 0).findViewById(R.id.iconeTagCarrinho).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.sizeCart).getVisibility());
    }
}
