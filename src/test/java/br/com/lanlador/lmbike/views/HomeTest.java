/*
 * Checks the home screen's banner slides and its search box. Each slide opens the screen of its
 * banner. Slides whose banner has nothing to open leave home in place, and a search opens the list
 * of products found. Slides come from the current fragment's ViewFlipper and are tapped by index;
 * back returns home before the next check.
 */
package br.com.lanlador.lmbike.views;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.ProdutoPacote;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.catalogo.ProdutosCatalogoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.subgrupo.SubgruposFragment;
import br.com.lanlador.lmbike.views.main.home.HomeFragment;
import br.com.lanlador.lmbike.views.main.midia.noticias.NoticiaFragment;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.PacoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static ViewFlipper slides(ContainerActivity activity) {
        return TestApp.atual(activity).getView().findViewById(R.id.flipperHome);
    }

    /**
     * Taps one slide by index and returns the fragment shown afterwards. That is still the home
     * fragment when nothing opens.
     */
    private static Fragment toca(ContainerActivity activity, int slide) {
        slides(activity).getChildAt(slide).performClick();
        return TestApp.atual(activity);
    }

    /**
     * Builds row i with no view to reuse and reads its name field.
     */
    private static String nome(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtNome)).getText().toString();
    }

    @Test
    public void bannersOpenTheirTargets() throws Exception {
        ContainerActivity activity = TestApp.container();
        // The package with id 1 and its two product links are written to the database before any
        // slide is tapped.
        DBWrapper.insertWithoutCallbacks(Arrays.<Model>asList(new Pacote(1L, "Kit transmissão", "Corrente e cassete", null)));
        DBWrapper.insertWithoutCallbacks(Arrays.<Model>asList(new ProdutoPacote(1L, 1L, 1L), new ProdutoPacote(2L, 21L, 1L)));
        assertEquals(5, slides(activity).getChildCount());

        Class<?>[] telas = { ProdutoFragment.class, NoticiaFragment.class, PacoteFragment.class,
                SubgruposFragment.class, ProdutosCatalogoFragment.class };
        // The five slides open, in order, a product, a news item, a package, a group's subgroups
        // and a brand's products, each with id 1 in its arguments.
        for (int i = 0; i < telas.length; i++) {
            Fragment alvo = toca(activity, i);
            assertEquals(telas[i], alvo.getClass());
            assertEquals(1L, alvo.getArguments().getLong("id"));
            activity.onBackPressed();
            assertTrue(TestApp.atual(activity) instanceof HomeFragment);
        }
    }

    @Test
    public void bannerWithoutTargetStaysHomeAndTypeIgnoresCase() throws Exception {
        ContainerActivity activity = TestApp.container();
        // Banners 6 and 7 have 0 and null as their third value, and banner 8 has type "video".
        // Banner 9 has type "MARCA" in upper case with 2 as its third value.
        DBWrapper.insertWithoutCallbacks(Arrays.<Model>asList(new Banner(6L, null, 0L, "produto"),
                new Banner(7L, null, null, "produto"), new Banner(8L, null, 1L, "video"), new Banner(9L, null, 2L, "MARCA")));
        // Reopening home from the drawer rebuilds the flipper, which then holds 9 slides: the 5
        // from before plus the 4 inserted.
        TestApp.clica(activity.findViewById(R.id.drawer_list), R.id.btnHome);
        Fragment home = TestApp.atual(activity);
        assertEquals(9, slides(activity).getChildCount());
        // Slides 5 to 7 must leave the same home fragment object in place. Slide 8 still opens
        // brand products, titled "ROTA SUL", despite its upper-case type.
        for (int i = 5; i < 8; i++) {
            assertSame(home, toca(activity, i));
        }
        Fragment marca = toca(activity, 8);
        assertTrue(marca instanceof ProdutosCatalogoFragment);
        assertEquals("ROTA SUL", ((TextView) marca.getView().findViewById(R.id.tituloPagina)).getText().toString());
    }

    @Test
    public void searchOpensProductsByNameOrCode() throws Exception {
        ContainerActivity activity = TestApp.container();
        String[] buscas = { "Pneu", "LM-1025" };
        String[][] achados = { { "Pneu 26 x 1.95", "Pneu 29 x 2.10", "Pneu 700 x 25c" }, { "Blocagem de roda" } };
        // Each search, one by name and one by the code "LM-1025", opens the product list with the
        // matches in order. Back then returns home, so the next search uses the home search box
        // again.
        for (int b = 0; b < buscas.length; b++) {
            EditText busca = TestApp.atual(activity).getView().findViewById(R.id.search);
            busca.setText(buscas[b]);
            busca.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Fragment lista = TestApp.atual(activity);
            assertTrue(lista instanceof ProdutosCatalogoFragment);
            ListView produtos = lista.getView().findViewById(R.id.listProdutos);
            assertEquals(achados[b].length, produtos.getAdapter().getCount());
            for (int i = 0; i < achados[b].length; i++) {
                assertEquals(achados[b][i], nome(produtos, i));
            }
            activity.onBackPressed();
        }
    }
}
