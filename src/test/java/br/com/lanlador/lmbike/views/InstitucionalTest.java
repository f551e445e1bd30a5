/*
 * Checks the institutional page's HTML, including its fallback text once the post is gone, and the
 * header of the contact screen.
 */
package br.com.lanlador.lmbike.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.empresa.faleconosco.FaleConoscoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstitucionalTest {

    /**
     * Opens the institutional screen from the menu and returns the data last passed to its
     * WebView's loadDataWithBaseURL, as recorded by Robolectric's shadow. The fragment is looked
     * up after the click, so each call reads the screen it just opened.
     */
    static String institucional(ContainerActivity activity) {
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnInstitucional);
        WebView pagina = TestApp.atual(activity).getView().findViewById(R.id.contentView);
        return shadowOf(pagina).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void institutionalPageShowsItsPost() throws Exception {
        ContainerActivity activity = TestApp.container();
        String html = institucional(activity);
        assertTrue(html.contains("Quem somos"));
        assertTrue(html.contains("Distribuímos peças e acessórios"));

        // Once the institutional post is deleted, the screen loads a plain message in place of the
        // post.
        Post.obterPostInstitucional().delete();
        assertEquals("Não há texto institucional no momento", institucional(activity));
    }

    @Test
    public void faleConoscoOpensWithItsTitle() throws Exception {
        ContainerActivity activity = TestApp.container();
        View tela = TestApp.abre(activity, new FaleConoscoFragment()).getView();
        // The contact screen shows its title in upper case in the header and hides the logo.
        assertEquals("FALE CONOSCO", ((TextView) tela.findViewById(R.id.tituloPagina)).getText().toString());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.tituloPagina).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.logoImage).getVisibility());
    }
}
