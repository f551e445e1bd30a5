/*
 * Lists the subgroups of the group whose id comes in the arguments under "id", filtered by name
 * through a Search helper on the search field. Setup sets the empty-list text, the back button and
 * an upper-cased group-name title, then fills a fresh SubgrupoAdapter. Each filter refills that
 * same adapter, and a row tap opens the catalogue products for that row's id.
 */
package br.com.lanlador.lmbike.views.main.catalogo.subgrupo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.ui.search.Search;
import br.com.lanlador.lmbike.utils.ui.search.SearchListener;
import br.com.lanlador.lmbike.views.adapters.SubgrupoAdapter;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment;

import butterknife.InjectView;

import java.util.List;

public class SubgruposFragment extends ProdutosBaseFragment implements SearchListener {

    private SubgrupoAdapter mAdapter;

    @InjectView(R.id.search)
    EditText searchInput;

    private Search search;

    public SubgruposFragment() {
        super(R.string.grupo);
    }

    @Override
    protected void inicializaComponentesProdutos(View parent, View view) {
        // callbackFilter uses mAdapter, which loadSubgrupos assigns at the end of this method.
        search = new Search(searchInput, this);
        mNoItens.setText(R.string.no_produto_busca);
        useButtonVoltar();
        changeTitleBy(Grupo.obterPorId(getArguments().getLong("id")).getNome().toUpperCase());
        loadSubgrupos();
    }

    @Override
    protected void afterAddCart(int position, Intent data) {

    }

    @Override
    protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
        CustomUtilsApp.abreProdutosCatalogo(getFragmentManager().beginTransaction(), id, "subgrupo");
    }

    /**
     * Requires the host activity to be a ContainerActivity, or the cast throws; it then highlights
     * the catalogue footer button.
     */
    @Override
    protected void setButtonsFooterAtivo(View view) {
        ((ContainerActivity) getActivity()).ativeButtonCatalogo();
        ativeButton(view, R.id.btnCatalogo, R.drawable.btn_catalogo_ativo);
    }

    private void loadSubgrupos() {
        long idGrupo = getArguments().getLong("id");
        mAdapter = new SubgrupoAdapter(getActivity());
        getListProducts().setAdapter(mAdapter);
        // Rows keep each child's id and name in the order obterGruposPorPai returns them.
        for (Grupo subGrupo : Grupo.obterGruposPorPai(idGrupo)) {
            mAdapter.addItem(subGrupo.getId(), subGrupo.getNome());
        }
    }

    @Override
    public void loadMore(int currentPage, int pageSize) {

    }

    @Override
    public List<Object> callbackFilter(String valor) {
        // Clearing first makes each search replace the rows rather than add to them; matches go
        // straight into the adapter.
        mAdapter.clearData();
        for (Grupo subGrupo : Grupo.searchSubgruposByNome(valor, getArguments().getLong("id"))) {
            mAdapter.addItem(subGrupo.getId(), subGrupo.getNome());
        }
        return null;
    }
}
