package br.com.lanlador.lmbike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.models.ModeloVersao;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. It puts the expansion file where a store would, launches
 * LmBikeApp and SplashScreenActivity as Android does, waits for the first run (seeding, push
 * registration, sync) and for ContainerActivity's home screen, prints what it holds and saves
 * target/home.png. Needs the stub server (java stubs/server/StubServer.java) on port 3000.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** Places the main expansion file as the store does, before the first launch. */
    public static void instalaExpansao() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/br.com.lanlador.lmbike/main.1.br.com.lanlador.lmbike.obb");
        obb.getParentFile().mkdirs();
        try (InputStream in = LaunchApp.class.getResourceAsStream("/obb/" + obb.getName())) {
            Files.copy(in, obb.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Runs the main looper until the splash screen hands over to the next activity. */
    public static Intent aguardaAbertura(Activity splash) throws InterruptedException {
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return next;
    }

    /** Waits until every model's version has moved past the seed's timestamp. */
    public static void aguardaSincronizacao() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            boolean pronto = true;
            for (ModeloVersao v : DBWrapper.loadAll(ModeloVersao.class)) {
                pronto &= v.getTimestamp() > 1412034508L;
            }
            if (pronto) return;
            Thread.sleep(100);
        }
        throw new AssertionError("sync did not finish");
    }

    @Test
    public void start() throws Exception {
        instalaExpansao();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = aguardaAbertura(splash);
        aguardaSincronizacao();

        Activity home = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        for (int i = 0; i < 20; i++) { // lets Picasso put the banners in place and fade them in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        ViewFlipper slides = home.findViewById(R.id.flipperHome);
        System.out.println("Home: " + slides.getChildCount() + " banners; " + DBWrapper.loadAll(Marca.class).size()
                + " brands, " + DBWrapper.loadAll(Produto.class).size() + " products after sync");

        View tela = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}
