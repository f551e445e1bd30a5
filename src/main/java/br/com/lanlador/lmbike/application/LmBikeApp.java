/*
 * Boots the application process: onCreate keeps the Application as a static singleton, then sets
 * up crash reporting, view binding, fonts, the local database, preferences and the sync machinery
 * in a fixed order. The same ten model classes feed both the versioning map, keyed by class with a
 * URL segment, and the resource-sync list. The web service from LmBikeService is handed to
 * ResourceSync. getContext exposes the application context to static code elsewhere.
 */
package br.com.lanlador.lmbike.application;

import android.app.Application;
import android.content.Context;

import br.com.lanlador.lmbike.BuildConfig;
import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.ProdutoPacote;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.data.StackView;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.utils.sync.AuthenticatedWebService;
import br.com.lanlador.lmbike.utils.sync.ImageSync;
import br.com.lanlador.lmbike.utils.sync.ResourceSync;
import br.com.lanlador.lmbike.utils.sync.Versioning;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class LmBikeApp extends Application {

    /**
     * Resolved once when the class loads, using the context-free isDevelopment check, so
     * development builds use the development endpoint of LmBikeService.
     */
    public static final String DEVICES_URL = AppEnvironment.isDevelopment() ? LmBikeService.WebService.ENDPOINT_DEV + "/dispositivos/cadastra-dispositivo" : "https://sync.catalog.example/dispositivos/cadastra-dispositivo";

    private static LmBikeApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else because getContext, used on the following lines, reads it;
        // calling getContext before onCreate runs would dereference null.
        instance = this;

        // Crash reporting starts only outside the development environment.
        if (!AppEnvironment.isDevelopment(getContext())) {
            Crashlytics.start(this);
        }

        ButterKnife.setDebug(BuildConfig.DEBUG);

        CalligraphyConfig.initDefault("fonts/Roboto/Roboto-Regular.ttf", R.attr.fontPath);

        Utils.init(getContext());

        StackView.init();

        DBWrapper.init("lmbikes-db", getContext());

        PreferencesWrapper.init("lmbikes-prefs", getContext());

        Versioning
                .createVersions(getClassesAndUrls(), 1412034508L);

        AuthenticatedWebService<LmBikeService.WebService> ws
                = LmBikeService.init();

        // ResourceSync gets the same classes as the keys of the versioning map, plus the
        // authenticated service built just above.
        ResourceSync.init(getClasses(), ws, 1);

        ImageSync.init(Picasso.with(getContext()), 2);

        Carrinho.init();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Builds a new fixed-size list on each call, holding the same ten classes as the keys of
     * getClassesAndUrls.
     */
    public static List<Class> getClasses() {
        return Arrays.asList(new Class[]{Banner.class, Post.class, Marca.class, Grupo.class, Video.class, Produto.class, Codigo.class, Foto.class, Pacote.class, ProdutoPacote.class});
    }

    /**
     * ProdutoPacote is the only class whose segment is not simply its lowercased name: it uses an
     * underscore, produto_pacote.
     */
    private Map<Class<?>, String> getClassesAndUrls() {
        Map<Class<?>, String> data = new HashMap<Class<?>, String>();

        data.put(Banner.class, "banner");
        data.put(Post.class, "post");
        data.put(Marca.class, "marca");
        data.put(Grupo.class, "grupo");
        data.put(Video.class, "video");
        data.put(Produto.class, "produto");
        data.put(Codigo.class, "codigo");
        data.put(Foto.class, "foto");
        data.put(Pacote.class, "pacote");
        data.put(ProdutoPacote.class, "produto_pacote");

        return data;
    }

}
