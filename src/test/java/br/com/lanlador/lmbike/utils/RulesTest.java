/*
 * Robolectric tests for the app's rules: input masks, image paths shared by seed data and
 * expansion files, time conversion, preferences, unzip and network state. Each test drives one
 * helper directly. digita replays keystrokes through an EditText that carries a Mask listener, and
 * zip fixtures are written into the TemporaryFolder. The test that changes the default time zone
 * restores it in finally.
 */
package br.com.lanlador.lmbike.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import br.com.lanlador.lmbike.LaunchApp;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.resources.DateUtils;
import br.com.lanlador.lmbike.utils.resources.FileUtils;
import br.com.lanlador.lmbike.utils.storage.ZipHelper;
import br.com.lanlador.lmbike.utils.sync.NetworkHelper;
import br.com.lanlador.lmbike.utils.ui.Imagem;
import br.com.lanlador.lmbike.utils.ui.Mask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Types each character into a field watched by the mask, with '<' standing for backspace that
     * deletes the last character, so edits pass through the same listener as typing.
     */
    private static String digita(String mask, String teclas) {
        EditText campo = new EditText(RuntimeEnvironment.getApplication());
        campo.addTextChangedListener(Mask.insert(mask, campo));
        for (char c : teclas.toCharArray()) {
            if (c == '<') {
                campo.getText().delete(campo.length() - 1, campo.length());
            } else {
                campo.append(String.valueOf(c));
            }
        }
        return campo.getText().toString();
    }

    @Test
    public void masksPutTheSeparatorsBetweenTypedDigits() {
        // Digits beyond the mask's length are dropped. Non-digits, such as a letter or a typed
        // hyphen, are ignored, and the mask inserts its own separators.
        assertEquals("123.456.789-01", digita("###.###.###-##", "12345678901999"));
        assertEquals("12.345.678/0001-95", digita("##.###.###/####-##", "12345678000195"));
        assertEquals("(11)9876-54321", digita("(##)####-#####", "11987654321"));
        assertEquals("(11)3333-4444", digita("(##)####-#####", "11a3333-4444"));
        // Backspacing over the fourth digit leaves 123 with no trailing dot.
        assertEquals("123", digita("###.###.###-##", "1234<"));
    }

    @Test
    public void syncSeedAndExpansionFileShareTheImagePath() throws Exception {
        // The order matters: the expansion and the seed data must exist before createInitialAssets
        // places images at the models' paths.
        LaunchApp.instalaExpansao();
        TestApp.seed();
        FileUtils.createInitialAssets();
        List<String> caminhos = new ArrayList<>();
        for (Banner b : DBWrapper.loadAll(Banner.class)) caminhos.add(b.obterPathImagem());
        for (Grupo g : DBWrapper.loadAll(Grupo.class)) caminhos.add(g.obterPathImagem());
        for (Marca m : DBWrapper.loadAll(Marca.class)) caminhos.add(m.obterPathImagem());
        for (Foto f : DBWrapper.loadAll(Foto.class)) caminhos.add(f.obterPathImagem());
        for (Post p : DBWrapper.loadAll(Post.class)) caminhos.add(p.obterPathImagem());
        for (Produto p : DBWrapper.loadAll(Produto.class)) caminhos.add(p.obterThumbPath());
        // The seeded models give 74 image paths, and each must now be an existing file.
        assertEquals(74, caminhos.size());
        for (String c : caminhos) assertTrue(c, new File(c).isFile());
        // A different host and a ?v=2 query still map to brand 1's path, so neither the host nor
        // the query affects the local path.
        assertEquals(Marca.obterMarcaPorId(1).obterPathImagem(),
                Imagem.obtemPathImagem("marca", "http://outro.host/uploads/marca1.png?v=2", "Marca", "1"));

        // Saving a new brand starts its image download. The test polls up to 200 times 50 ms,
        // about 10 s, for a file named after the image path plus an underscore, then checks that
        // the image is not empty.
        Marca nova = new Marca(9L, "Nova", "http://localhost:3000/images/marca9.png?v=3");
        nova.save();
        File marcador = new File(nova.obterPathImagem() + "_");
        for (int i = 0; i < 200 && !marcador.exists(); i++) Thread.sleep(50);
        assertTrue(new File(nova.obterPathImagem()).length() > 0);
    }

    @Test
    public void timestampToGMTAddsTheZoneOffsetOfThatInstant() {
        TimeZone zona = TimeZone.getDefault();
        // Seconds become milliseconds and the zone offset at that instant is subtracted: with New
        // York at -4 h the result is 1751371200000 + 14400000 = 1751385600000.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 2025-07-01 12:00 UTC, in daylight saving time there: UTC-4.
            assertEquals(1751371200000L + 4 * 3600000L, DateUtils.timestampToGMT(1751371200L));
        } finally {
            TimeZone.setDefault(zona);
        }
    }

    @Test
    public void aPreferenceNeverSetReadsEmpty() {
        // A key that was never written reads as an empty string, not null.
        assertEquals("", PreferencesWrapper.get("cliente_id"));
        PreferencesWrapper.put("cliente_id", "42");
        assertEquals("42", PreferencesWrapper.get("cliente_id"));
    }

    @Test
    public void unzipWritesEveryEntryUnderTheDestination() throws Exception {
        // The zip holds a directory entry, a nested file and a top-level file.
        File zip = pasta.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Marca/"));
            out.putNextEntry(new ZipEntry("Marca/1/a.png"));
            out.write("novo".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("b.txt"));
            out.write("b".getBytes(StandardCharsets.UTF_8));
        }
        File destino = pasta.newFolder("destino");
        new File(destino, "Marca/1").mkdirs();
        // The existing a.png is longer than the new content, so reading back exactly "novo" proves
        // the file is replaced rather than written over in place.
        Files.write(new File(destino, "Marca/1/a.png").toPath(), "velho e maior".getBytes(StandardCharsets.UTF_8));
        new ZipHelper().unzip(zip.getPath(), destino);
        assertEquals("novo", new String(Files.readAllBytes(new File(destino, "Marca/1/a.png").toPath()), StandardCharsets.UTF_8));
        assertEquals("b", new String(Files.readAllBytes(new File(destino, "b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void onlineFollowsTheActiveNetwork() {
        // isOnline follows the shadow's active network: connected gives true, while disconnected
        // or no network at all gives false.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkHelper.isOnline());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkHelper.isOnline());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkHelper.isOnline());
    }
}
