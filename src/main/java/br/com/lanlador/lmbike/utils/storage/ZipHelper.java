/*
 * Unpacks a zip archive into a folder, streaming each entry through FileUtils.copyFile.
 */
package br.com.lanlador.lmbike.utils.storage;

import android.util.Log;

import br.com.lanlador.lmbike.utils.resources.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipHelper {

    /**
     * Extrai cada entrada do zip para destino/<nome da entrada>, criando as pastas e substituindo
     * arquivos existentes. Failures are only logged.
     */
    public void unzip(String zipPath, File destino) {
        try {
            ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entrada;
            while ((entrada = zin.getNextEntry()) != null) {
                // The entry name is joined to destino as given, so "Foto/7/a.jpg" lands in
                // destino/Foto/7/a.jpg.
                File arquivo = new File(destino, entrada.getName());
                if (entrada.isDirectory()) {
                    arquivo.mkdirs();
                } else {
                    // File entries may come without a directory entry before them, so the parent
                    // folders are created here.
                    arquivo.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(arquivo);
                    // copyFile reads until -1, which ZipInputStream returns at the end of the
                    // current entry, not of the whole archive.
                    FileUtils.copyFile(zin, out);
                    out.close();
                }
                zin.closeEntry();
            }
            zin.close();
        } catch (IOException e) {
            Log.e("ZipHelper", "Could not unzip " + zipPath, e);
        }
    }
}
