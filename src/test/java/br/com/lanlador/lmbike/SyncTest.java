/*
 * Checks the sync and the signed web service against the dev endpoint. After a sync, the seeded
 * data must hold the server's brand names and package products, and the brand and package images
 * must be on disk. A request signed with another key must get 401. A request must also bring the
 * Joda-Time clock, offset by an hour beforehand, back to the system clock.
 */
package br.com.lanlador.lmbike;

import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.sync.AuthenticatedWebService;
import br.com.lanlador.lmbike.utils.sync.ResourceSync;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void sincronizacaoGuardaOQueOServidorTemEBaixaAsImagens() throws Exception {
        // Seeding first sets every model version to the seed's timestamp, which
        // aguardaSincronizacao waits to move past.
        TestApp.seed();
        ResourceSync.sincroniza();
        LaunchApp.aguardaSincronizacao();

        assertEquals("Serra Alta", Marca.obterMarcaPorId(4).getNome());
        assertEquals("Aro Leve Pro", Marca.obterMarcaPorId(3).getNome());
        List<Long> produtos = new ArrayList<>();
        for (Produto p : Pacote.obterPorId(1).obterProdutos()) {
            produtos.add(p.getId());
        }
        // The package's products are checked in order, not just as a set.
        assertEquals(Arrays.asList(2L, 21L, 27L), produtos);

        // The images arrive in the background, so the test polls for them.
        aguardaArquivo(Marca.obterMarcaPorId(4).obterPathImagem());
        aguardaArquivo(Pacote.obterPorId(1).obterPathImagem());
    }

    @Test
    public void soARequisicaoAssinadaComAChaveDoAppEAtendida() {
        assertEquals(4, LmBikeService.init().withGET("marca", consulta()).getMarca().size());
        try {
            // Same endpoint, but signed with the key "OUTRA".
            new AuthenticatedWebService<>(LmBikeService.WebService.class, LmBikeService.WebService.ENDPOINT_DEV, "OUTRA")
                    .withGET("marca", consulta()).getMarca();
            fail("accepted a request signed with another key");
        } catch (RetrofitError e) {
            // The refusal arrives as a RetrofitError carrying the HTTP response.
            assertEquals(401, e.getResponse().getStatus());
        }
    }

    @Test
    public void oRelogioDasRequisicoesSegueODoServidor() {
        // As if an earlier time sync had set an offset of one hour.
        DateTimeUtils.setCurrentMillisOffset(3600000L);
        try {
            Map<String, String> data = new HashMap<>();
            // Unlike consulta, no timestamp is sent.
            data.put("device", "android1280");
            new AuthenticatedWebService<>(LmBikeService.WebService.class, LmBikeService.WebService.ENDPOINT_DEV, "KEY")
                    .withGET("marca", data).getMarca();
            // After the request the clock must be within 2000 ms of the system clock.
            assertEquals(System.currentTimeMillis(), DateTimeUtils.currentTimeMillis(), 2000);
        } finally {
            // Restores the system clock even on failure, so later tests run on real time.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    private static Map<String, String> consulta() {
        Map<String, String> data = new HashMap<>();
        data.put("device", "android1280");
        data.put("timestamp", "0");
        return data;
    }

    private static void aguardaArquivo(String path) throws InterruptedException {
        File marcador = new File(path + "_");
        // Waits up to 300 × 100 ms = 30 s for the file beside the image with "_" appended. The
        // image itself must then be non-empty.
        for (int i = 0; i < 300 && !marcador.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(path, new File(path).length() > 0 && marcador.exists());
    }
}
