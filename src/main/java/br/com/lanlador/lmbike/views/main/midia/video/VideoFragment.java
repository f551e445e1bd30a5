package br.com.lanlador.lmbike.views.main.midia.video;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment;

import butterknife.InjectView;

/**
 * Fragment utilizada para a reprodução de vídeo
 * <p/>
 * Carrega em uma WebView a url de vídeo recebida nos argumentos;
 * ela extende de {@link br.com.lanlador.lmbike.views.base.BaseFragment}
 */
@SuppressLint("SetJavaScriptEnabled")
public class VideoFragment extends BaseFragment {

    /*
     * #################################################
     * ############ COMPONENTES ##############
     * #################################################
     */
    @InjectView(R.id.loadVideo)
    WebView mWebview;

    /*
     * #################################################
     * ############ CONSTRUTOR ##############
     * #################################################
     */

    public VideoFragment() {
        super(R.layout.fragment_video, R.string.videos);
    }

    /*
     * #################################################
     * ############ MÉTODOS PERSONALIZADOS ##############
     * #################################################
     */


    /**
     * Este método é responsável pela inicialização dos componentes do fragment:
     * configura a <code>webView</code> e carrega nela a url do vídeo.
     *
     * @param views <code>root</code> a view raiz.
     * @param view a view do fragment.
     */
    @Override
    protected void inicializaComponents(View views, View view) {
        useButtonVoltar();
        // The "video" argument holds the URL that is loaded at the end of this method.
        String urlVideo = getArguments().getString("video");
        mWebview.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links and redirects stay inside this WebView instead of
        // opening another app. The WebChromeClient handles the page's browser-UI callbacks.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(false);
        mWebview.loadUrl(urlVideo);
    }

    @Override
    public void onPause() {
        // Replacing the page with about:blank unloads the video, so playback and sound stop when
        // the fragment leaves the foreground.
        mWebview.loadUrl("about:blank");
        super.onPause();
    }
}
