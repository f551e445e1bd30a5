/*
 * Opens the launches screen and checks which product ids it lists and in what order. It also
 * checks how search narrows the list and that a row opens its product.
 */
package br.com.lanlador.lmbike.views;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LancamentosTest {

    @Test
    public void listsOnlyValidLaunchesAndSearchesThem() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnLancamento);
        View tela = TestApp.atual(activity).getView();
        ListView lista = tela.findViewById(R.id.listProdutos);
        // Only these four launches are listed, in this order. Searching only narrows this list and
        // keeps its order.
        assertEquals(Arrays.asList(22L, 1L, 8L, 16L), Tela.ids(lista));

        Tela.busca(tela, "Corrente");
        assertEquals(Arrays.asList(22L, 1L), Tela.ids(lista));
        // Pedivela 170 mm (4) is a launch whose validity ran out.
        Tela.busca(tela, "Pedivela");
        // With no match the list is empty and the no-items text is shown.
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.txtNoItens).getVisibility());

        Tela.busca(tela, "Pneu");
        // The only tire launch is product 16, and its row opens the product screen with that id.
        Tela.clicaLinha(lista, 0);
        Fragment produto = TestApp.atual(activity);
        assertTrue(produto instanceof ProdutoFragment);
        assertEquals(16L, produto.getArguments().getLong("id"));
    }
}
