package br.com.lanlador.lmbike.utils.sync;

import android.util.Log;

import br.com.lanlador.lmbike.models.ModeloVersao;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.data.Model;
import br.com.lanlador.lmbike.utils.threads.ThreadPool;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.joda.time.DateTime;

/**
 * Realiza a sincronização periódica de todos os registro`s com o servidor
 */
public class ResourceSync extends Observable implements Runnable {


    public static List<Class> models;
    private static ResourceSync instance;
    private static ThreadPool sincronizacao;
    private static Thread currentThread;
    private static AuthenticatedWebService<?> webservice;

    private ResourceSync(List<Class> classes) {
        models = classes;
    }

    /**
     * Must run before sincroniza. The pool and webservice are shared by all later syncs.
     */
    public static void init(List<Class> models, AuthenticatedWebService<?> webservice, int threads) {
        instance = new ResourceSync(models);
        ResourceSync.sincronizacao = new ThreadPool(threads);
        ResourceSync.webservice = webservice;
    }

    /**
     * Only one sync loop runs at a time. It is started again only after the previous thread has
     * died.
     */
    public static void sincroniza() {
        if (!estaSincronizando()) {
            currentThread = new Thread(instance);
            currentThread.start();
        }
    }

    public static boolean estaSincronizando() {
        return currentThread != null && currentThread.isAlive();
    }


    /**
     * Processo em thread que consulta o último timestamp de cada classe
     * e utiliza ele para buscar as atualizações do servidor
     */
    public void run() {
        // The loop never ends, so once started the thread stays alive and later sincroniza calls
        // do nothing.
        while (true) {
            for (Class<? extends SynchronizedModel> classe : models) {
                ResourceSyncThread thread = new ResourceSyncThread(classe);
                sincronizacao.insertThread(thread);
            }
            sincronizacao.shutdown();

            setChanged();
            notifyObservers();

            // Aguarda 2 minutos até a proxima sincronização
            try {
                // 2 * 60 * 1000 = 120000 ms.
                Thread.sleep(2 * 60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classe que sincroniza os dados do servidor.
     */
    private class ResourceSyncThread implements Runnable {

        private final Class<? extends SynchronizedModel> classSync;

        public ResourceSyncThread(Class<? extends SynchronizedModel> classe) {
            this.classSync = classe;
        }

        public void run() {
            Log.d("SYNC", "Start class sync: " + classSync.getName());
            process();
            Log.d("SYNC", "End class sync: " + classSync.getName());
        }

        private void process() {
            List<Model> objs = null;
            // ModeloVersao keeps the last synced timestamp for this class.
            ModeloVersao versao = ModeloVersao.daClasse(classSync.getSimpleName());
            // Without a version there is no url nor timestamp to sync from.
            if (versao == null) {
                return;
            }
            Map<String, String> data = new HashMap<String, String>();

            try {
                // Busca lotes enquanto o servidor retornar registros
                while (true) {
                    try {
                        Log.d("SYNC", "Sync - " + classSync.getName() + " - in timestamp: " + versao.getTimestamp().toString());
                        data.put("timestamp", versao.getTimestamp().toString());

                        // Fotos são buscadas no tamanho original; os demais
                        // registros, conforme a resolução da tela.
                        if (classSync.getSimpleName().equalsIgnoreCase("foto")) {
                            data.put("device", "original");
                        } else {
                            int value = ViewHelper.getScreenSize();
                            // Converte o tamanho da tela para a resolução esperada pelo servidor

                            if (value == 800) {
                                value = 1280;
                            } else if (value == 1600) {
                                value = 2560;
                            } else if (value == 1200) {
                                value = 1920;
                            } else if (value == 600) {
                                value = 1024;
                            }

                            data.put("device", "android" + String.valueOf(value));
                        }

                        objs = new ArrayList<Model>();

                        // When offline, objs stays empty and the loop ends without changing the
                        // timestamp.
                        if (NetworkHelper.isOnline()) {
                            // Server time (the clock AuthenticatedWebService corrects), taken before
                            // the request, so changes made while the batch is fetched come next.
                            long inicio = new DateTime().getMillis() / 1000;
                            Object ws = webservice.withGET(versao.getUrl(), data);
                            // Reflection: the webservice interface must declare get<SimpleName>()
                            // returning a list of models.
                            objs = (List<Model>) ws.getClass().getMethod("get" + classSync.getSimpleName()).invoke(ws);

                            if (objs.size() > 0) {
                                DBWrapper.replace(objs);
                            }

                            // The timestamp moves to the batch's start, in seconds, after each
                            // batch. The next request asks from there, and the loop ends when a
                            // batch is empty.
                            versao.setTimestamp(inicio);
                        }

                        // Encerra quando o servidor não retornar mais nenhum registro
                        if (objs.size() <= 0) {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

            } finally {
                // The batch is reset only when the last batch was empty. The version is saved on
                // every exit.
                if (objs != null && objs.size() == 0) {
                    versao.setBatch(0);
                }
                DBWrapper.update(versao);
            }

        }
    }
}
