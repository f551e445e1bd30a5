/*
 * Renders the institutional post as HTML in a WebView, falling back to a fixed plain message when
 * no such post is stored.
 */
package br.com.lanlador.lmbike.views.main.empresa.institucional;

import android.view.View;
import android.webkit.WebView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.base.BaseFragment;

import butterknife.InjectView;

public class InstitucionalFragment extends BaseFragment {

    public InstitucionalFragment() {
        super(R.layout.fragment_institucional);
    }

    @InjectView(R.id.contentView)
    WebView content;

    @Override
    protected void inicializaComponents(View parent, View view) {


        String texto;
        Post inst = Post.obterPostInstitucional();
        if (inst != null){
            texto = CustomUtilsApp.formatTextoHtml(inst.getTitulo(), inst.getTexto());
        }
        else{
            texto = "Não há texto institucional no momento";
        }

        content.loadDataWithBaseURL("file:///android_asset/", texto, "text/html", "utf-8", null);

    }
}
