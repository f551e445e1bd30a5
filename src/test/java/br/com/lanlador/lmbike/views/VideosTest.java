/*
 * Robolectric test of the video list and the video page inside the container activity. It checks
 * the list's ids and a title, opens a row, checks the URL loaded into the WebView, then goes back
 * and checks the WebView was left on a blank page.
 */
package br.com.lanlador.lmbike.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.midia.video.VideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void videoListAndVideoPage() throws Exception {
        ContainerActivity activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnVideos);
        ListView lista = TestApp.atual(activity).getView().findViewById(R.id.listaMidia);
        assertEquals(Arrays.asList(1L, 2L, 3L), Tela.ids(lista));
        // Row index 1 is the video with id 2.
        assertEquals("Regulagem de freio a disco", ((TextView) Tela.linha(lista, 1).findViewById(R.id.txtTitulo)).getText().toString());

        Tela.clicaLinha(lista, 1);
        View tela = TestApp.atual(activity).getView();
        WebView video = tela.findViewById(R.id.loadVideo);
        // Tapping row 1 loads that video's URL straight into the WebView.
        assertEquals("https://www.youtube.com/watch?v=def456UVW11", shadowOf(video).getLastLoadedUrl());
        // The player page needs JavaScript, so the page enables it.
        assertTrue(video.getSettings().getJavaScriptEnabled());

        // Leaving the page unloads the video.
        TestApp.clica(tela, R.id.btnVoltar);
        assertTrue(TestApp.atual(activity) instanceof VideosFragment);
        // The reference still points to the old page's WebView, so its last URL can be checked
        // after the list screen is back.
        assertEquals("about:blank", shadowOf(video).getLastLoadedUrl());
    }
}
