/*
 * Renders a PDF into a web view off the main thread. Before running it turns on library flags for
 * caching, anti-aliasing and images and shows the progress bar. The background step downloads the
 * file when asked, turns each page into an HTML fragment at the given size and joins them. The
 * final step wraps the fragments in a grey page, loads it into the web view and hides the progress
 * bar.
 */
package br.com.lanlador.lmbike.utils.ui;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.com.lanlador.lmbike.utils.resources.PdfUtils;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFImage;
import com.sun.pdfview.PDFPaint;

import java.io.File;

import net.sf.andpdf.refs.HardReference;

/**
 * Visualizador de PDF por AsyncTask.
 * Para arquivos remotos, passe true no parâmetro isRemotePath para que o arquivo seja baixado antes.
 */
public class WebPdfViewer extends AsyncTask<Void, Void, String> {

    private WebView webview;
    private ProgressBar progress;
    private String path;
    private boolean isRemotePath;
    private int webviewSize;

    public WebPdfViewer(String path, WebView webview, ProgressBar progress, boolean isRemotePath, int webviewSize) {
        this.path = path;
        this.webview = webview;
        this.isRemotePath = isRemotePath;
        this.progress = progress;
        this.webviewSize = webviewSize;
    }

    @Override
    protected void onPreExecute() {
        // These are static library fields, so setting them here affects every later PDF render in
        // the process.
        HardReference.sKeepCaches = true;
        PDFPaint.s_doAntiAlias = true;
        PDFImage.sShowImages = true;
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... voids) {
        File file = new File(path);
        try {
            if (isRemotePath) {
                file = PdfUtils.executePdfDownload(path);
            }
            PDFFile pdf = PdfUtils.getPDFDocFromFile(file);
            String html = "";
            // Pages are numbered from 1 to the page count; with 3 pages, the fragments for pages
            // 1, 2 and 3 are appended in that order.
            for (int count = 1; count <= pdf.getNumPages(); count++) {
                html += PdfUtils.getHtmlFromBitmapFromPDFPage(webviewSize, pdf.getPage(count, true));
            }
            System.gc();
            return html;
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String paginas) {
        String html = "<!DOCTYPE html><html><body bgcolor=\"#7f7f7f\">";
        html += paginas;
        html += "</body></html>";
        // onPostExecute runs on the main thread, which is why the web view and progress bar are
        // touched only here and in onPreExecute.
        webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        progress.setVisibility(View.GONE);
    }

}
