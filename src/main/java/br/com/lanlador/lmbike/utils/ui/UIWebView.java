/*
 * Wraps an HTML fragment in a full page with an inline style block, using either the caller's CSS
 * or a fixed default. Both are inserted without escaping.
 */
package br.com.lanlador.lmbike.utils.ui;

public class UIWebView {

    public static String customizeView(String content,String style){

        StringBuilder conteudo  = new StringBuilder();

        conteudo.append("<html><head><style type='text/css'>");
        conteudo.append(style);
        conteudo.append("</style></head><body>");
        conteudo.append(content);
        conteudo.append("</body></html>");

        return conteudo.toString();

    }

    public  static  String customizeView(String content){

        StringBuilder conteudo  = new StringBuilder();

        conteudo.append("<html><head><style type='text/css'>");
        // Default style makes the page background transparent, so what lies behind the web view
        // shows through, and colours paragraphs and divs grey.
        conteudo.append("body,html{background: transparent} p,div{color: #626262;}");
        conteudo.append("</style></head><body>");
        conteudo.append(content);
        conteudo.append("</body></html>");

        return conteudo.toString();
    }
}
