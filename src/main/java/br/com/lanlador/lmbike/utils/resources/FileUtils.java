package br.com.lanlador.lmbike.utils.resources;

import android.os.Environment;
import android.util.Log;

import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.storage.ExpansionFiles;
import br.com.lanlador.lmbike.utils.storage.FileDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils extends Utils {

    private static final String SHARE_DIR = "LmBike";

    /**
     * Copies everything left in the input; neither stream is closed.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int lidos;
        while ((lidos = in.read(buffer)) != -1) {
            out.write(buffer, 0, lidos);
        }
    }

    /**
     * Copies a private file (e.g. a model's image) to external storage, where other apps
     * (share intents) can read it. The copy keeps the file name and replaces an older one.
     */
    public static File createExternalFile(String path) {
        File origem = new File(path);
        File dir = new File(Environment.getExternalStorageDirectory(), SHARE_DIR);
        dir.mkdirs();
        File destino = new File(dir, origem.getName());
        try {
            InputStream in = new FileInputStream(origem);
            OutputStream out = new FileOutputStream(destino);
            copyFile(in, out);
            out.close();
            in.close();
        } catch (IOException e) {
            Log.e("FileUtils", "Could not copy " + path, e);
        }
        return destino;
    }

    /**
     * Primeira execução: extrai o arquivo de expansão principal na pasta das imagens, cujas
     * entradas (<Classe>/<id>/<arquivo>) caem nos caminhos de Imagem.obtemPathImagem.
     */
    public static void createInitialAssets() {
        ExpansionFiles.criaAssetsIniciais(FileDir.criaImageDir().getPath());
    }
}
