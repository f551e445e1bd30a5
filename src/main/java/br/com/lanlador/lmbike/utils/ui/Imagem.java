package br.com.lanlador.lmbike.utils.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import br.com.lanlador.lmbike.utils.storage.FileDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Imagem {

    /**
     * O único caminho local da imagem de um model: <pasta de imagens>/<Classe>/<id>/<nome do
     * arquivo da url>, e.g. imagens/Foto/7/abc.jpg for ".../uploads/abc.jpg?v=2". ImageSync saves
     * the download here, its "_" marker goes beside it, and the expansion file holds the same
     * relative paths. The object's folder is created, so the path can be written at once.
     */
    public static String obtemPathImagem(String baseUrl, String url, String className, String objectId) {
        String nome = url.split("[?#]")[0];
        nome = nome.substring(nome.lastIndexOf('/') + 1);

        File dir = new File(FileDir.criaImageDir(), className + File.separator + objectId);
        dir.mkdirs();
        return new File(dir, nome).getPath();
    }

    /**
     * Grava o bitmap no arquivo: PNG when the name ends in .png, JPEG otherwise.
     */
    public static void salvarBitmap(Bitmap bitmap, File arquivo) throws IOException {
        arquivo.getParentFile().mkdirs();
        boolean png = arquivo.getName().toLowerCase().endsWith(".png");
        OutputStream out = new FileOutputStream(arquivo);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /**
     * Reduz a imagem para caber em width x height, mantendo a proporção, e a grava em saida.
     * Returns saida's path, or null when the image cannot be read or written.
     */
    public static String resizeImageBy(String path, int width, int height, File saida) {
        BitmapFactory.Options opcoes = new BitmapFactory.Options();
        opcoes.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opcoes);
        // Decodes at a power-of-two fraction that still covers the box, to spare memory.
        int amostra = 1;
        while (opcoes.outWidth / (amostra * 2) >= width && opcoes.outHeight / (amostra * 2) >= height) {
            amostra *= 2;
        }
        opcoes.inJustDecodeBounds = false;
        opcoes.inSampleSize = amostra;
        Bitmap original = BitmapFactory.decodeFile(path, opcoes);
        if (original == null) {
            return null;
        }

        float escala = Math.min((float) width / original.getWidth(), (float) height / original.getHeight());
        Bitmap reduzida = Bitmap.createScaledBitmap(original,
                Math.max(1, Math.round(original.getWidth() * escala)),
                Math.max(1, Math.round(original.getHeight() * escala)), true);
        try {
            salvarBitmap(reduzida, saida);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return saida.getPath();
    }

    /**
     * Caminho do arquivo de uma imagem escolhida na galeria; the uri's own path when the provider
     * has no file column (e.g. a file:// uri).
     */
    public static String getRealPathFromURI(Context contexto, Uri uri) {
        Cursor cursor = contexto.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int coluna = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return coluna >= 0 && cursor.moveToFirst() ? cursor.getString(coluna) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
