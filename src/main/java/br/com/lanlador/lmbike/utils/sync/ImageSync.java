package br.com.lanlador.lmbike.utils.sync;

import android.graphics.Bitmap;
import android.util.Log;

import br.com.lanlador.lmbike.utils.threads.ThreadPool;
import br.com.lanlador.lmbike.utils.ui.Imagem;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Static facade over one shared pool. init must run before downloadImagem, which uses instance.
 */
public class ImageSync {
    public static void init(Picasso picasso, int threads) {
        instance = new ImageSync(picasso, threads);
    }

    public static void downloadImagem(String url, String destino) {
        instance.executa(url, destino);
    }

    private static ImageSync instance;
    private Picasso picasso;

    private ThreadPool sincronizacao;

    private ImageSync(Picasso picasso, int threadNumbers) {
        this.picasso = picasso;
        sincronizacao = new ThreadPool(threadNumbers);
    }

    private void executa(String url, String destino) {
        ImageSyncThread thread = new ImageSyncThread(url, destino);
        sincronizacao.insertThread(thread);
    }


    /**
     * Download sincronizado da imagem através do picasso
     */
    private class ImageSyncThread implements Runnable {
        private String url;
        private String destino;

        public ImageSyncThread(String url, String destino) {
            this.url = url;
            this.destino = destino;
        }

        public void run() {
            Log.d("IMAGE", "Start dowload: " + url);
            this.process();
            Log.d("IMAGE", "Finish dowload");
        }

        public void process() {
            try {
                // Ao baixar a imagem, ele salva um arquivo de validação
                // Como a imagem tem que ter salvo no storage, deleta o arquivo de validação
                // e baixa a imagem novamente
                File valImg = new File(destino + "_");
                // The "_" file marks a finished download. It is removed first, so an interrupted
                // download leaves no marker and SynchronizedModel.baixaImagens queues it again.
                if (valImg.exists()) {
                    valImg.delete();
                }

                // Faz o download sincronizado
                Bitmap bitmap = picasso.load(url).get();

                // Se realizou o download salva o arquivo e o arquivo de validação
                if (bitmap != null) {
                    Imagem.salvarBitmap(bitmap, new File(destino));
                    // The marker is created only after the bitmap has been saved.
                    valImg.createNewFile();
                }
            } catch (Exception e) {
                // Failures are only logged. With no marker, the image is retried on the next sync.
                e.printStackTrace();
            }
        }
    }
}
