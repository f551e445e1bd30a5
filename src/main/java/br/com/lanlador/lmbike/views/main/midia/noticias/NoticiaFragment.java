package br.com.lanlador.lmbike.views.main.midia.noticias;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.main.midia.PostBaseFragment;

import butterknife.OnClick;

import java.util.List;

/**
 * Fragment que detalha uma Notícia.
 * <p/>
 * Esta Fragment conta com métodos herdados para fazer toda a inicialização.<br>
 * Onde é chamado os métodos da classe pai {@link PostBaseFragment}.
 */
public class NoticiaFragment extends PostBaseFragment {

    /*
     * #################################################
     * ############ VARIAVEIS ##############
     * #################################################
     */

    private List<Post> posts;
    /**
     * Position of the shown post in the date-ordered list, not a Post id. It stays within
     * 0..posts.size()-1 because the buttons at each end are hidden.
     */
    private int currentIndex;

    /*
     * #################################################
     * ############ CONSTRUTORES ##############
     * #################################################
     */
    public NoticiaFragment() {
        super(R.string.noticias);
    }

    /*
     * #################################################
     * ############ MÉTODOS PERSONALIZADOS ##############
     * #################################################
     */

    /**
     * Este método é chamado durante o processo de setup de componentes.
     * <p/>
     * Carrega as notícias ordenadas por data e exibe a da posição recebida em <code>id</code>.
     *
     * @param views <code>root</code> a view raiz.
     * @param view a view do fragment.
     */
    @Override
    protected void inicializaComponents(View views, View view) {
        useButtonVoltar();
        setNavigate(true);
        // The "id" argument is read as a long and cast to int, then used as an index into the list
        // loaded on the next line. It must come from the same date ordering.
        currentIndex = (int) getArguments().getLong("id");
        // Loaded before getData, which indexes this list. An empty list makes getData throw.
        posts = Post.obterPostsNoticiasOrdenadosData();
        getData(currentIndex);
        checkVisibilityButtons();
    }


    /**
     * Recebe a posição do {@link br.com.lanlador.lmbike.models.Post} na lista
     * e carrega o conteúdo do texto exibido na página.
     *
     * @param posicao posição da noticia a ser carregada
     */
    private void getData(final int posicao) {
        String newData = CustomUtilsApp.formatTextoHtml(posts.get(posicao).getTitulo(), posts.get(posicao).getTexto());
        getWebView().loadDataWithBaseURL("file:///android_asset/", newData, "text/html", "utf-8", null);
    }

    private void checkVisibilityButtons() {
        // Hiding the button at each end keeps prevNews and nextNews from stepping out of range.
        // With a single post, both buttons are hidden.
        btnPrev.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        btnNext.setVisibility(currentIndex == posts.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void prevNews() {
        // The pre-decrement changes currentIndex before loading, so the visibility check sees the
        // new position.
        getData(--currentIndex);
        checkVisibilityButtons();
    }

    @Override
    protected void nextNews() {
        getData(++currentIndex);
        checkVisibilityButtons();
    }

    @OnClick(R.id.btnShare)
    void abrirCompartilhamento() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Shares the Post's own id, not its list position, tagged as "post".
        CustomUtilsApp.abreCompartilhamentoDialog(ft, this, posts.get(currentIndex).getId(), "post");
    }

}
