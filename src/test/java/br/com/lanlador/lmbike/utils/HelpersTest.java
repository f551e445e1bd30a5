/*
 * Robolectric tests for the app's utility helpers, each test building its own small fixture and
 * driving one helper directly. Fixtures are made on the spot: a minimal PDF from pdf(), loopback
 * HttpServer instances on a free port, an in-memory calendar ContentProvider, zip archives in the
 * TemporaryFolder, and throwaway views inside a set-up Activity. Other tests depend on state
 * prepared by TestApp and LaunchApp, or on the local service at STUB. Tests that swap process-wide
 * state, such as the default uncaught-exception handler, put the old value back in a finally
 * block.
 */
package br.com.lanlador.lmbike.utils;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.LaunchApp;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.net.RestHelper;
import br.com.lanlador.lmbike.utils.resources.CalendarUtils;
import br.com.lanlador.lmbike.utils.resources.MobileGalleryWrapper;
import br.com.lanlador.lmbike.utils.storage.ExpansionFiles;
import br.com.lanlador.lmbike.utils.sync.ResourceSeed;
import br.com.lanlador.lmbike.utils.ui.Keyboard;
import br.com.lanlador.lmbike.utils.ui.Mapa;
import br.com.lanlador.lmbike.utils.ui.UIWebView;
import br.com.lanlador.lmbike.utils.ui.WebPdfViewer;
import br.com.lanlador.lmbike.utils.ui.gallery.GalleryBaseAdapter;
import br.com.lanlador.lmbike.utils.ui.gallery.GalleryFlipper;
import br.com.lanlador.lmbike.utils.ui.gallery.ProgressBarGalleryFlipper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Base address of the local HTTP service that restHelperGetsAndPostsJsonAndXml calls; those
     * assertions need it listening on port 3000 and answering each path used there.
     */
    private static final String STUB = "http://127.0.0.1:3000";

    /**
     * A fresh directory for each test, deleted afterwards; it holds the PDF and the zip-packed
     * asset archive, and serves as an empty target for ExpansionFiles.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /** A two-page PDF: 200x100 (inherited from the page tree) and 100x100. */
    private static byte[] pdf() {
        // Objects are numbered from 1 by array position: the catalog points at the page tree (2),
        // which lists pages 3 and 4; only page 4 carries its own MediaBox.
        String[] objetos = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 200 100] >>",
                "<< /Type /Page /Parent 2 0 R >>", "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 100] >>"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        // The cross-reference table has five entries: the required free entry 0, then one per
        // object, each holding the byte offset a reader uses to locate that object.
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.length; i++) {
            // The offset is s.length() taken before the object is appended, which is where its "N
            // 0 obj" header begins, padded to ten digits as the xref format requires; char count
            // equals byte count here only because the text is encoded as ISO-8859-1.
            xref.append(String.format("%010d 00000 n \n", s.length()));
            s.append(i + 1).append(" 0 obj ").append(objetos[i]).append(" endobj\n");
        }
        // startxref must name the byte where the xref section begins, which is the length of the
        // header plus all the objects.
        int inicio = s.length();
        s.append(xref).append("trailer << /Size 5 /Root 1 0 R >>\nstartxref\n").append(inicio).append("\n%%EOF\n");
        // ISO-8859-1 maps every char to exactly one byte, so the counted offsets stay equal to
        // byte offsets.
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Runs a WebPdfViewer on a new WebView and returns the HTML last passed to
     * loadDataWithBaseURL. The progress bar starts GONE, so the VISIBLE check proves execute()
     * shows it before the work ends. get() blocks until the background result exists, and
     * TestApp.idle() is called before the WebView is read.
     */
    private static String mostraPdf(String path, boolean remoto) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = new WebView(activity);
        ProgressBar progresso = new ProgressBar(activity);
        progresso.setVisibility(View.GONE);
        WebPdfViewer viewer = new WebPdfViewer(path, web, progresso, remoto, 800);
        viewer.execute();
        assertEquals(View.VISIBLE, progresso.getVisibility());
        viewer.get();
        TestApp.idle();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void webPdfViewerShowsEveryPageLocalOrDownloaded() throws Exception {
        File arquivo = pasta.newFile("a.pdf");
        Files.write(arquivo.toPath(), pdf());
        String html = mostraPdf(arquivo.getPath(), false);
        // Splitting on the data-URI image prefix gives the text before the first image plus one
        // piece per image, so 3 pieces means both pages were rendered.
        String[] paginas = html.split("<img src=\"data:image/png;base64,");
        assertEquals(3, paginas.length);
        // The Base64 payload runs up to the closing quote of the src attribute.
        byte[] png = Base64.decode(paginas[1].substring(0, paginas[1].indexOf('"')), Base64.DEFAULT);
        Bitmap pagina = BitmapFactory.decodeByteArray(png, 0, png.length);
        // 760 by 380 keeps the 2:1 ratio of the first page's 200x100 MediaBox, which that page
        // inherits from the page tree, so the inherited size was applied.
        assertEquals(760, pagina.getWidth());
        assertEquals(380, pagina.getHeight());
        assertTrue(html.startsWith("<!DOCTYPE html><html><body bgcolor=\"#7f7f7f\">"));

        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress() to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a.pdf", ex -> {
            // Content-Length is the exact PDF size, so the client reads the whole document.
            ex.sendResponseHeaders(200, pdf().length);
            ex.getResponseBody().write(pdf());
            ex.close();
        });
        server.start();
        try {
            html = mostraPdf("http://127.0.0.1:" + server.getAddress().getPort() + "/a.pdf", true);
            assertEquals(3, html.split("<img ").length);
        } finally {
            // stop(0) shuts the server down at once, even when an assertion above failed.
            server.stop(0);
        }

        // The same file is overwritten with non-PDF bytes; the viewer must still load a page, only
        // one with no images.
        Files.write(arquivo.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        assertFalse(mostraPdf(arquivo.getPath(), false).contains("<img"));
    }

    @Test
    public void mapaFillsEveryPlaceholder() {
        // Every {{...}} placeholder in both map templates must be replaced; coordinates appear as
        // Java prints the doubles, for example -46.25.
        String local = Mapa.abrirMapaLocalizacao(600, 400, -23.5, -46.25, "file:///pin.png");
        assertTrue(local, local.contains("width=\"600\"") && local.contains("height=\"400\"") && local.contains("q=-23.5,-46.25")
                && local.contains("src=\"file:///pin.png\"") && !local.contains("{{"));
        String rota = Mapa.abrirMapaDirecoes(300, 200, -23.5, -46.25, -22.75, -43.5);
        assertTrue(rota, rota.contains("saddr=-23.5,-46.25") && rota.contains("daddr=-22.75,-43.5") && !rota.contains("{{"));
    }

    /**
     * Calendar provider kept in memory. The test registers it under com.android.calendar, the
     * CalendarContract authority, so the inserts and deletes made by CalendarUtils reach it. Only
     * insert and delete do real work; the other methods return null or 0.
     */
    public static class Agenda extends ContentProvider {
        final Map<Long, ContentValues> eventos = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The first id is 7 (size 0 plus 7), so an id returned by CalendarUtils clearly comes
            // from this provider and not from a default such as 0 or -1.
            long id = eventos.size() + 7;
            eventos.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }
        @Override public int delete(Uri uri, String s, String[] a) {
            // Returns 1 only when the id parsed from the end of the URI was stored, matching the
            // row count that delete is expected to return.
            return eventos.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void calendarUtilsAddsAndRemovesAnEvent() {
        // Robolectric creates the provider and registers it for the calendar authority before
        // CalendarUtils resolves it.
        Agenda agenda = Robolectric.setupContentProvider(Agenda.class, "com.android.calendar");
        Context ctx = RuntimeEnvironment.getApplication();
        long id = CalendarUtils.addCalendarEvent(ctx, "Feira", "Estande 12", 1000L, 2000L, "America/Sao_Paulo", "Expo");
        ContentValues evento = agenda.eventos.get(id);
        assertEquals("Feira", evento.getAsString(CalendarContract.Events.TITLE));
        assertEquals("Expo", evento.getAsString(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(Long.valueOf(1000L), evento.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(Long.valueOf(2000L), evento.getAsLong(CalendarContract.Events.DTEND));
        // The event is written to calendar id 1.
        assertEquals(Long.valueOf(1L), evento.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // Removing id -1 must leave the stored event in place; only the real id deletes it.
        CalendarUtils.removeCalendarEvent(ctx, -1);
        assertEquals(1, agenda.eventos.size());
        CalendarUtils.removeCalendarEvent(ctx, id);
        assertTrue(agenda.eventos.isEmpty());
    }

    @Test
    public void restHelperGetsAndPostsJsonAndXml() throws Exception {
        JSONObject ultima = RestHelper.getJsonObjectFrom(STUB + "/ws/last-update", new HashMap<String, Object>());
        assertTrue(ultima.getLong("last_update") > 1412034508L);
        // TreeMap keeps the fields in alphabetical order, which fixes the order of the encoded
        // query string checked below.
        Map<String, Object> form = new TreeMap<>();
        form.put("nome", "Ana Souza");
        // An empty cpf makes the service reply with sucesso false. sendPost still returns true for
        // the same endpoint and false only for an unknown path, so its result does not follow the
        // sucesso field.
        form.put("cpf", "");
        assertFalse(RestHelper.sendPostGetJson(STUB + "/cliente/cadastra-cliente", form).getBoolean("sucesso"));
        assertTrue(RestHelper.sendPost(STUB + "/cliente/cadastra-cliente", form));
        assertFalse(RestHelper.sendPost(STUB + "/nada/aqui", form));
        // A PNG body cannot be parsed as JSON, and getJsonObjectFrom then returns null instead of
        // throwing.
        assertNull(RestHelper.getJsonObjectFrom(STUB + "/images/marca1.png", new HashMap<String, Object>()));
        Map<String, Object> busca = new TreeMap<>();
        busca.put("pagina", 2);
        busca.put("uf", "AC");
        // The spaces and the ampersand in this value exercise the URL encoding of parameters.
        busca.put("cidade", "Rio Branco & Xapuri");

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/estados.xml", ex -> {
            // The handler echoes the raw query into an XML attribute, escaping & so the document
            // stays well-formed; the parser turns &amp; back into &, so the attribute equals the
            // query exactly as it was sent.
            byte[] xml = ("<estados busca=\"" + ex.getRequestURI().getRawQuery().replace("&", "&amp;") + "\"><estado>Acre</estado></estados>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml");
            ex.sendResponseHeaders(200, xml.length);
            ex.getResponseBody().write(xml);
            ex.close();
        });
        server.start();
        try {
            Document doc = RestHelper.getXmlObjectFrom("http://127.0.0.1:" + server.getAddress().getPort() + "/estados.xml", busca);
            // Keys arrive sorted (cidade, pagina, uf) and the Integer is sent as 2. Spaces become
            // %20 rather than +, and the ampersand inside the value becomes %26, keeping it apart
            // from the separators.
            assertEquals("cidade=Rio%20Branco%20%26%20Xapuri&pagina=2&uf=AC", doc.getDocumentElement().getAttribute("busca"));
            assertEquals("Acre", doc.getElementsByTagName("estado").item(0).getTextContent());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void expansionFilesFindsTheMainFileDownToAnOlderVersionAndAPatchOnlyIfPresent() throws Exception {
        // With no expansion installed yet, creating the initial assets into an empty folder writes
        // nothing.
        ExpansionFiles.criaAssetsIniciais(pasta.getRoot().getPath());
        assertEquals(0, pasta.getRoot().list().length);
        LaunchApp.instalaExpansao();
        String pacote = RuntimeEnvironment.getApplication().getPackageName();
        // Asked for main version 3 and patch version 2, the lookup returns only the installed
        // main.1 file, falling back to an older main version, and no patch because none exists
        // yet.
        String[] obb = ExpansionFiles.getAPKExpansionFiles(pacote, 3, 2);
        assertEquals(1, obb.length);
        assertTrue(obb[0].endsWith("/main.1." + pacote + ".obb"));
        // Creating a patch.2 file beside the main file makes that patch the second result.
        File patch = new File(new File(obb[0]).getParentFile(), "patch.2." + pacote + ".obb");
        patch.createNewFile();
        assertEquals(patch.getPath(), ExpansionFiles.getAPKExpansionFiles(pacote, 3, 2)[1]);
    }

    @Test
    public void uiWebViewWrapsContentInAStyledPage() {
        // The two-argument form puts the given CSS in a style tag ahead of the body. The
        // one-argument form supplies its own stylesheet, so only the tail after it is compared.
        assertEquals("<html><head><style type='text/css'>p{color:red}</style></head><body><p>Oi</p></body></html>",
                UIWebView.customizeView("<p>Oi</p>", "p{color:red}"));
        assertTrue(UIWebView.customizeView("<p>Oi</p>").endsWith("</style></head><body><p>Oi</p></body></html>"));
    }

    @Test
    public void groupByGroupsByAPublicField() {
        // Point has public int fields x and y; the String has no field x and ends up in no group.
        List<Object> pontos = Arrays.<Object>asList(new Point(1, 2), new Point(1, 3), new Point(4, 2), "sem campo");
        Map<Object, List<Object>> grupos = DBWrapper.groupBy(pontos, "x");
        // Keys are the boxed field values 1 and 4. Grouped items keep their input order, and Point
        // compares equal by its coordinates.
        assertEquals(2, grupos.size());
        assertEquals(Arrays.<Object>asList(new Point(1, 2), new Point(1, 3)), grupos.get(1));
        assertEquals(Collections.<Object>singletonList(new Point(4, 2)), grupos.get(4));
    }

    @Test
    public void copyAssetsFromClassPutsTheModelsAssetImagesOnItsPath() throws Exception {
        // An APK is a zip file, so a zip with assets/ entries can serve as an asset source. z.png
        // sits beside marca1.png so the test shows that the file named in the model's URL is the
        // one copied.
        File apk = pasta.newFile("imagens.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/images/marca/1/marca1.png"));
            out.write("imagem".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("assets/images/marca/1/z.png"));
            out.write("outra".getBytes(StandardCharsets.UTF_8));
        }
        // The AssetManager constructor and addAssetPath are reached by reflection so assets can be
        // loaded from this archive.
        final AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Utils is initialised with a context whose getAssets returns this manager, so
        // ResourceSeed reads the archive instead of the app's packaged assets.
        Utils.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public AssetManager getAssets() { return assets; }
        });
        Marca marca = new Marca(1L, "Pedal Forte", "http://localhost:3000/images/marca1.png");
        ResourceSeed.copyAssetsFromClass(Marca.class, marca);
        // The copy lands at the model's own image path and holds the content of the matching
        // archive entry.
        assertEquals("imagem", new String(Files.readAllBytes(new File(marca.obterPathImagem()).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Native graphics mode gives real bitmap decoding. Uncaught exceptions from any thread are
     * collected, so a crash in the background download fails the test instead of going unseen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedAvatarDownloadLeavesTheButtonAsItIs() throws Exception {
        final List<Throwable> erros = new ArrayList<>();
        Thread.UncaughtExceptionHandler anterior = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> erros.add(e));
        try {
            ImageButton botao = new ImageButton(RuntimeEnvironment.getApplication());
            // Nothing is expected to listen on loopback port 1, so the download fails.
            MobileGalleryWrapper.downloadFromWebAvatar("http://127.0.0.1:1/avatar.jpg", botao);
            TestApp.aguardaAsyncTasks();
            // The sleep and the idle give any failure callback time to reach the main thread
            // before the test checks that no exception escaped and that the button still has no
            // drawable.
            Thread.sleep(500);
            TestApp.idle();
            assertTrue(erros.toString(), erros.isEmpty());
            assertNull(botao.getDrawable());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(anterior);
        }
    }

    @Test
    public void mobileGalleryWrapperOpensAnImageInTheGallery() {
        // The started intent must view the file URI with type image/png.
        MobileGalleryWrapper.openInGallery("/sdcard/LmBike/foto.png");
        Intent aberto = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aberto.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/LmBike/foto.png")), aberto.getData());
        assertEquals("image/png", aberto.getType());
    }

    @Test
    public void keyboardShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText campo = new EditText(activity);
        activity.setContentView(campo);
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field must sit in the activity's window for focus and the input method to apply.
        // Showing the keyboard focuses the field and the shadow input manager then reports soft
        // input visible; hiding it clears that.
        Keyboard.showSoftKeyboard(campo);
        assertTrue(campo.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Keyboard.hideSoftKeyboard(campo);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Test subclass that counts getView calls. The assertion right after construction shows the
     * base constructor calls getView exactly once.
     */
    static class Controles extends GalleryBaseAdapter {
        int chamadas;

        Controles(GalleryFlipper slider, View root) {
            super(slider, root);
        }

        @Override
        protected void getView() {
            chamadas++;
        }
    }

    @Test
    public void galleryBaseAdapterTogglesEachControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout raiz = new FrameLayout(activity);
        View visivel = new View(activity), oculto = new View(activity);
        oculto.setVisibility(View.INVISIBLE);
        raiz.addView(visivel);
        raiz.addView(oculto);
        activity.setContentView(raiz);
        Controles controles = new Controles(new GalleryFlipper(new ViewFlipper(activity)), raiz);
        assertEquals(1, controles.chamadas);
        // toggleControls flips each view it is given: the visible view becomes INVISIBLE and the
        // invisible one becomes VISIBLE.
        controles.toggleControls(visivel, oculto);
        assertEquals(View.INVISIBLE, visivel.getVisibility());
        assertEquals(View.VISIBLE, oculto.getVisibility());
    }

    @Test
    public void galleryStepsStopAtItsEndsAndItsBarAdvances() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFlipper[] flippers = { new ViewFlipper(activity), new ViewFlipper(activity) };
        ProgressBar barra = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        ProgressBarGalleryFlipper[] galerias = { new ProgressBarGalleryFlipper(flippers[0], 5000),
                new ProgressBarGalleryFlipper(flippers[1], 5000, barra) };
        // Both flippers, one without a bar and one with, get two images. Stepping past either end
        // keeps the index at 1 or 0, and the flipper's displayed child matches that index.
        for (int i = 0; i < galerias.length; i++) {
            galerias[i].insertImage("/sdcard/LmBike/a.png");
            galerias[i].insertImage("/sdcard/LmBike/b.png");
            assertEquals(1, galerias[i].nextImage());
            assertEquals(1, galerias[i].nextImage());
            assertEquals(1, flippers[i].getDisplayedChild());
            assertEquals(0, galerias[i].prevImage());
            assertEquals(0, galerias[i].prevImage());
            assertEquals(0, flippers[i].getDisplayedChild());
        }
        // After a short wait and an idle, the second gallery's horizontal bar has advanced;
        // killProgressBar is called last.
        Thread.sleep(100);
        TestApp.idle();
        assertTrue(barra.getProgress() > 0);
        galerias[1].killProgressBar();
    }
}
