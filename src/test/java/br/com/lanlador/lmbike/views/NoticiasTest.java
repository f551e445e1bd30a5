/*
 * Robolectric test of the news flow, running inside the app's container activity. It opens the
 * news list from the home button and checks the row ids. It then opens a row and pages back and
 * forth, reading the HTML the WebView was last given. Finally it shares the item on screen by
 * email through the share dialog.
 */
package br.com.lanlador.lmbike.views;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

    /**
     * Robolectric's WebView shadow keeps only the last loadDataWithBaseURL call, so each check
     * after a click reads the page that click rendered.
     */
    static String pagina(View tela) {
        return shadowOf((WebView) tela.findViewById(R.id.contentView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsListPageWithPreviousNextAndShare() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnNoticias);
        ListView lista = TestApp.atual(activity).getView().findViewById(R.id.listaMidia);
        // The adapter ids in row order; the paging steps below use these positions, and row 0 (id
        // 1) is the one shared at the end.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), Tela.ids(lista));

        // Row index 2 is the third of four rows, so a single Next reaches the last row.
        Tela.clicaLinha(lista, 2);
        View tela = TestApp.atual(activity).getView();
        assertTrue(pagina(tela).contains("Dicas de manutenção dos freios"));
        TestApp.clica(tela, R.id.btnNext);
        assertTrue(pagina(tela).contains("Pneus para trilha"));
        // From index 2 Next lands on index 3, the last of four, so the Next button is hidden.
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnNext).getVisibility());
        // Three presses go 3 → 2 → 1 → 0; at row 0 Previous hides and Next shows again.
        TestApp.clica(tela, R.id.btnPrev);
        TestApp.clica(tela, R.id.btnPrev);
        TestApp.clica(tela, R.id.btnPrev);
        assertTrue(pagina(tela).contains("Nova linha de correntes"));
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnPrev).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnNext).getVisibility());

        TestApp.clica(tela, R.id.btnShare);
        DialogFragment compartilhar = Tela.dialogo(activity, "Compartilhamento Dialog");
        // The dialog gets the id of the item on screen, row 0, whose id is 1 per the list above.
        assertEquals(1L, compartilhar.getArguments().getLong("id"));
        Tela.clicaDialogo(compartilhar, R.id.btnShareEmail);
        // The started activity is a chooser; Intent.createChooser puts the real email intent in
        // EXTRA_INTENT, so the test unwraps it before reading subject and text.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Notícia LM BIKE - Nova linha de correntes", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Chegaram as novas correntes"));
    }
}
