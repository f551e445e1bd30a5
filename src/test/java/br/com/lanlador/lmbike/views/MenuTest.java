/*
 * Checks navigation from the side drawer and the footer buttons, the header's back button and the
 * cart badge. Each button is clicked on the screen shown at that moment. The fragment class shown
 * afterwards is compared with the expected one at the same index.
 */
package br.com.lanlador.lmbike.views;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.carrinho.CarrinhoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.CatalogoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.ProdutosCatalogoFragment;
import br.com.lanlador.lmbike.views.main.empresa.institucional.InstitucionalFragment;
import br.com.lanlador.lmbike.views.main.home.HomeFragment;
import br.com.lanlador.lmbike.views.main.midia.noticias.NoticiasFragment;
import br.com.lanlador.lmbike.views.main.midia.video.VideosFragment;
import br.com.lanlador.lmbike.views.main.produtos.lancamentos.LancamentosFragment;
import br.com.lanlador.lmbike.views.main.produtos.maispedidos.MaisPedidosFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.SugestoesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static View tela(ContainerActivity activity) {
        return TestApp.atual(activity).getView();
    }

    /** Runs the drawer's slide as the screen's frames would. */
    private static void quadros(View drawer) {
        // Runs 30 steps of 16 ms, 480 ms in all, each followed by computeScroll so the drawer's
        // slide moves on with the clock. Idle then runs any work queued during the slide.
        for (int i = 0; i < 30; i++) {
            SystemClock.sleep(16);
            drawer.computeScroll();
        }
        TestApp.idle();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        ContainerActivity activity = TestApp.container();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View menu = activity.findViewById(R.id.drawer_list);
        int[] ids = { R.id.btnCatalogo, R.id.btnMaisPedidos, R.id.btnLancamento, R.id.btnSugestoes,
                R.id.btnMeuCarrinho, R.id.btnNoticias, R.id.btnVideos, R.id.btnInstitucional, R.id.btnHome };
        Class<?>[] telas = { CatalogoFragment.class, MaisPedidosFragment.class, LancamentosFragment.class,
                SugestoesFragment.class, CarrinhoFragment.class, NoticiasFragment.class, VideosFragment.class,
                InstitucionalFragment.class, HomeFragment.class };
        // Before each entry the drawer is opened from the current screen's menu button and must be
        // open. It must be closed again once the entry's screen is shown, so every entry is tried
        // from a freshly opened drawer.
        for (int i = 0; i < ids.length; i++) {
            TestApp.clica(tela(activity), R.id.btnMenu);
            quadros(drawer);
            assertTrue(drawer.isDrawerOpen(menu));
            TestApp.clica(menu, ids[i]);
            assertEquals(telas[i], TestApp.atual(activity).getClass());
            quadros(drawer);
            assertFalse(drawer.isDrawerOpen(menu));
        }
    }

    @Test
    public void footerButtonsOpenTheirScreens() throws Exception {
        ContainerActivity activity = TestApp.container();
        int[] ids = { R.id.btnCatalogo, R.id.btnMaisPedidos, R.id.btnLancamento, R.id.btnSugestoes };
        Class<?>[] telas = { CatalogoFragment.class, MaisPedidosFragment.class, LancamentosFragment.class,
                SugestoesFragment.class };
        // Each button is clicked on the screen the previous button opened, not on home.
        for (int i = 0; i < ids.length; i++) {
            TestApp.clica(tela(activity), ids[i]);
            assertEquals(telas[i], TestApp.atual(activity).getClass());
        }
    }

    @Test
    public void headerBackAndCartBadge() throws Exception {
        // Clearing the cart first lets the badge start hidden. A brand screen hides the menu
        // button, and its back button returns to the catalog.
        Carrinho.init().limpaCarrinho();
        ContainerActivity activity = TestApp.container();
        TestApp.clica(tela(activity), R.id.btnCatalogo);
        shadowOf((ListView) tela(activity).findViewById(R.id.listCatalogo)).performItemClick(0);
        TestApp.idle();
        View marca = tela(activity);
        assertTrue(TestApp.atual(activity) instanceof ProdutosCatalogoFragment);
        assertEquals(View.GONE, marca.findViewById(R.id.btnMenu).getVisibility());
        TestApp.clica(marca, R.id.btnVoltar);
        assertTrue(TestApp.atual(activity) instanceof CatalogoFragment);

        View badge = tela(activity).findViewById(R.id.sizeCart);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // Adding a product shows the badge with "!" rather than the quantity 2. Removing the
        // product while on the cart screen hides that screen's badge again.
        Carrinho.init().addProduto(3L, 2);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("!", ((TextView) badge).getText().toString());
        TestApp.clica(tela(activity), R.id.btnCart);
        assertTrue(TestApp.atual(activity) instanceof CarrinhoFragment);
        Carrinho.init().removeProduto(3L);
        assertEquals(View.INVISIBLE, tela(activity).findViewById(R.id.sizeCart).getVisibility());
    }
}
