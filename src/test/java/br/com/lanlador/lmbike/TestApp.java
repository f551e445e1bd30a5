package br.com.lanlador.lmbike;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.sync.ResourceSeed;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the first run's seeding, the main screen, and running the main looper. */
public final class TestApp {

    /** Seeds the database as the splash screen does on a first run. */
    public static void seed() throws Exception {
        ResourceSeed.carregaSeeds(new Class[]{ Grupo.class, Banner.class }, false);
        ResourceSeed.carregaSeeds(new Class[]{ Codigo.class, Foto.class, Marca.class, Produto.class, Video.class, Post.class }, true);
    }

    /** Seeds, then opens ContainerActivity on its home screen. */
    public static ContainerActivity container() throws Exception {
        seed();
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens a screen in the container as the app's own navigation does. */
    public static <T extends Fragment> T abre(FragmentActivity activity, T fragment) {
        ViewHelper.abreFragment(activity.getSupportFragmentManager().beginTransaction(), R.id.content_frame, fragment);
        idle();
        return fragment;
    }

    /** The fragment now shown in the container. */
    public static Fragment atual(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public static void clica(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    /** Waits for the AsyncTasks started so far: they run on AsyncTask's serial executor, so a task queued after them ends after them. */
    public static void aguardaAsyncTasks() throws Exception {
        FutureTask<Void> depois = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(depois);
        depois.get(20, TimeUnit.SECONDS);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
