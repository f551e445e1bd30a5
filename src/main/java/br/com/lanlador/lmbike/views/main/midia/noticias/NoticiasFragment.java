package br.com.lanlador.lmbike.views.main.midia.noticias;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.adapters.NoticiasAdapter;
import br.com.lanlador.lmbike.views.main.midia.MidiaBaseFragment;

/**
 * Fragment que lista todas as notícias disponíveis no APP
 */
public class NoticiasFragment extends MidiaBaseFragment {


    /*
     * #################################################
     * ############ VARIAVEIS ##############
     * #################################################
     */

    private NoticiasAdapter mAdapter;

    /*
     * #################################################
     * ############ CONSTRUTORES ##############
     * #################################################
     */


    public NoticiasFragment() {
        super(R.string.noticias);
    }

    /*
     * #################################################
     * ############ MÉTODOS PERSONALIZADOS ##############
     * #################################################
     */


    /**
     * Este método é responsável pela inicialização dos componentes do fragment:
     * cria o adapter com as notícias ordenadas por data e o atribui à lista.
     *
     * @param views <code>root</code> a view raiz.
     * @param view a view do fragment.
     */
    @Override
    protected void inicializaComponentsMidia(View views, View view) {
        // Uses the same date-ordered query as NoticiaFragment. A clicked position therefore points
        // at the same post there, as long as the data does not change in between.
        mAdapter = new NoticiasAdapter(getActivity(), Post.obterPostsNoticiasOrdenadosData());
        getListMidia().setAdapter(mAdapter);
    }

    /**
     * Abre a notícia da posição clicada na lista.
     *
     * @see Post
     */

    @Override
    protected void eventoItemList(final AdapterView<?> adapter, final View view, final int position, final long obj) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Passes the row position, not a post id. NoticiaFragment uses the value it receives as an
        // index into its own ordered list.
        CustomUtilsApp.abreNoticia(ft, position);
    }


}
