/*
 * Streams the body of a URL into a local file over HttpURLConnection.
 */
package br.com.lanlador.lmbike.utils.storage;

import br.com.lanlador.lmbike.utils.resources.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    /**
     * Baixa a url para o arquivo, substituindo o conteúdo dele. An HTTP error throws IOException.
     */
    public static void downloadFile(String url, File arquivo) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The target file is opened only after the response stream exists, so a failed request
            // leaves an existing file untouched; disconnect runs on every path.
            InputStream in = conexao.getInputStream();
            OutputStream out = new FileOutputStream(arquivo);
            FileUtils.copyFile(in, out);
            out.close();
            in.close();
        } finally {
            conexao.disconnect();
        }
    }
}
