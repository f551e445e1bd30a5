package br.com.lanlador.lmbike.utils.storage;

import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.sync.ResourceSeed;

import java.io.File;

/**
 * Pastas e arquivos do app.
 */
public class FileDir extends Utils {

    private static final String IMAGE_DIR = "imagens";

    /**
     * Cria (se preciso) e devolve a pasta privada onde ficam as imagens dos models.
     */
    public static File criaImageDir() {
        File dir = new File(getContext().getFilesDir(), IMAGE_DIR);
        dir.mkdirs();
        return dir;
    }

    /**
     * Apaga a pasta com todo o seu conteúdo (ou o arquivo).
     */
    public static boolean deleteDir(File dir) {
        File[] filhos = dir.listFiles();
        if (filhos != null) {
            for (File filho : filhos) {
                deleteDir(filho);
            }
        }
        return dir.delete();
    }

    /**
     * Lê um arquivo do assets como texto UTF-8, e.g. "html/mapa.html".
     */
    public static String readFileAsString(String arquivo) {
        return ResourceSeed.loadJSONFromAsset(arquivo, getContext().getAssets());
    }
}
