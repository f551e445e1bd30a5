/*
 * Shows a splash screen while a background task prepares local data, then opens ContainerActivity.
 * On first run it creates the image directory, loads seeds and creates initial assets; on every
 * run it calls registrarAppGCM and ResourceSync.sincroniza. The status text changes as the task
 * moves through these steps, ending with the opening message.
 */
package br.com.lanlador.lmbike.views.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Codigo;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.models.Video;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.gcm.ServerGCMUtilities;
import br.com.lanlador.lmbike.utils.resources.FileUtils;
import br.com.lanlador.lmbike.utils.storage.FileDir;
import br.com.lanlador.lmbike.utils.sync.ResourceSeed;
import br.com.lanlador.lmbike.utils.sync.ResourceSync;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.io.IOException;

public class SplashScreenActivity extends Activity {

    @InjectView(R.id.msgStatusAbertura)     TextView            msgAbertura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Injection must follow setContentView so msgAbertura binds to the inflated layout;
        // otherwise the setText below would fail.
        ButterKnife.inject(this);

        msgAbertura.setText(R.string.msg_inicializacao);
        new LoadInitDataAsync().execute();
    }

    private class LoadInitDataAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An empty Marca table is treated as a first run, so later launches skip seeding
                // and asset creation and go straight to registration and sync.
                if(DBWrapper.loadAll(Marca.class).size() == 0){
                    FileDir.criaImageDir();

                    ResourceSeed.carregaSeeds(new Class[]{ Grupo.class, Banner.class }, false);
                    ResourceSeed.carregaSeeds(new Class[]{ Codigo.class, Foto.class, Marca.class, Produto.class, Video.class, Post.class }, true);

                    // Views may only be changed on the UI thread, so status updates from
                    // doInBackground are posted through runOnUiThread.
                    runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            msgAbertura.setText(R.string.msg_assets);
                        }
                    });

                    FileUtils.createInitialAssets();
                }

                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        msgAbertura.setText(R.string.msg_abertura);
                    }
                });

                new ServerGCMUtilities().registrarAppGCM(SplashScreenActivity.this);
                ResourceSync.sincroniza();
            } catch (ClassNotFoundException | IOException e) {
                // Failures are only printed; the task still returns and onPostExecute still opens
                // the container, even if seeding or sync stopped partway.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            Intent intent = new Intent(getApplicationContext(), ContainerActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the container does
            // not return here.
            finish();
        }
    }
}
