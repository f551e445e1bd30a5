/*
 * Runs a whole first launch. The expansion file is installed, and the splash screen runs until it
 * starts the next activity. It then checks that the seeds were loaded, that brand 1's image exists
 * and that a push registration id was stored. Finally it checks that the handed-over intent opens
 * the home screen and that a stored registration survives a second launch.
 */
package br.com.lanlador.lmbike;

import android.app.Activity;
import android.content.Intent;

import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.gcm.ServerGCMUtilities;
import br.com.lanlador.lmbike.utils.sync.ResourceSeed;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.home.HomeFragment;
import br.com.lanlador.lmbike.views.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void primeiraAberturaPreparaTudoEAbreAHome() throws Exception {
        LaunchApp.instalaExpansao();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = LaunchApp.aguardaAbertura(splash);

        // Requires at least as many rows as each seed holds, not exactly as many, so extra rows
        // already present at that point do not fail the check.
        for (Class c : new Class[]{ Grupo.class, Banner.class, Codigo.class, Foto.class, Marca.class, Produto.class, Video.class, Post.class }) {
            // Grupo and Banner are parsed with geral false and the rest with true, as in the two
            // loads of TestApp.seed.
            boolean geral = c != Grupo.class && c != Banner.class;
            assertTrue(c.getSimpleName(), DBWrapper.loadAll(c).size() >= ResourceSeed.parseSeedClasse(c, geral).size());
        }
        // Brand 1 is not sent by the sync server: its image comes from the expansion file.
        assertTrue(new File(Marca.obterMarcaPorId(1).obterPathImagem()).isFile());
        String registro = PreferencesWrapper.get(ServerGCMUtilities.PREF_REG_ID);
        assertNotEquals("", registro);
        // The splash screen finishes itself once it has handed over.
        assertTrue(splash.isFinishing());

        // Opens the container with the intent the splash screen started, which must land on
        // HomeFragment.
        ContainerActivity home = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        assertTrue(TestApp.atual(home) instanceof HomeFragment);

        // A kept registration is not posted (and replaced) again on the next launch.
        PreferencesWrapper.put(ServerGCMUtilities.PREF_REG_ID, "registro-guardado");
        // The second launch runs to its handover and must leave the stored id untouched.
        LaunchApp.aguardaAbertura(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertEquals("registro-guardado", PreferencesWrapper.get(ServerGCMUtilities.PREF_REG_ID));
    }
}
