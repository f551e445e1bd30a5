/*
 * Downloads a PDF to external storage and opens it as a PDFFile over a memory-mapped buffer. It
 * can also render a page into an HTML img tag that holds base64 PNG data.
 */
package br.com.lanlador.lmbike.utils.resources;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import br.com.lanlador.lmbike.utils.storage.Downloader;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import net.sf.andpdf.nio.ByteBuffer;

public class PdfUtils {

    /**
     * The whole file is mapped read-only. Closing the RandomAccessFile afterwards leaves the
     * mapping usable, because a mapped buffer does not depend on its channel.
     */
    public static PDFFile getPDFDocFromFile(File file) throws IOException {
        final RandomAccessFile raf = new RandomAccessFile(file, "r");
        final FileChannel channel = raf.getChannel();
        final ByteBuffer bb = ByteBuffer.NEW(channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()));
        raf.close();
        return new PDFFile(bb);
    }

    public static File executePdfDownload(String path) throws IOException {
            final String ext = Environment.getExternalStorageDirectory().toString();
            // Every call targets viagem.pdf at the storage root. createNewFile leaves a file that
            // already exists in place.
            final File file = new File(ext, "viagem.pdf");
            file.createNewFile();

            Downloader.downloadFile(path, file);

            return file;
    }

    public static String getHtmlFromBitmapFromPDFPage(int size, PDFPage page) throws IOException {
        // The page width is scaled to 95% of size, and the height by the same factor. Size 1000 on
        // a 500-wide page gives scale 1.9 and a bitmap 950 pixels wide.
        float scale = ((float)size)/page.getWidth()*0.95f;
        Bitmap bmp = page.getImage( (int)(page.getWidth()*scale), (int)(page.getHeight()*scale), null, true, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        String base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        return "<img src=\"data:image/png;base64,"+base64+"\"><br>";
    }
}
