/*
 * Lists the product packages, sorted by name, under the suggestions tab. Each package becomes a
 * ProdutoAdapter row, a click opens it through CustomUtilsApp.abrePacote, and callbackFilter
 * refills the list from Pacote.searchByNome. Cart additions go through addPacoteToCart rather than
 * the per-product addToCart.
 */
package br.com.lanlador.lmbike.views.main.produtos.sugestoes;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment;

import java.util.List;

public class SugestoesFragment extends ProdutosBaseFragment {


    private ProdutoAdapter mPacotesAdapter;

    public SugestoesFragment() {
        super(R.string.sugestoes);
    }

    @Override
    protected void inicializaComponentesProdutos(View parent, View view) {
        // The empty-list text here is the packages message, not the product-search message the
        // other lists use.
        mNoItens.setText(R.string.no_itens_pacotes);
        mPacotesAdapter = new ProdutoAdapter(getActivity(), this);
        inicializaPacotes(Pacote.ordenadosPorNome());
    }

    private void inicializaPacotes(List<Pacote> dados) {
        mPacotesAdapter.cleanData();
        for (Pacote pacote : dados) {
            // The HTML description is reduced to plain text for the row, and the code column is
            // left empty because packages have none.
            mPacotesAdapter.addItem(pacote.getId(),
                    pacote.obterPathImagem(),
                    pacote.getNome(),
                    Html.fromHtml(pacote.getDescricao()).toString(),
                    "");
        }
        // The adapter is attached only after it is filled, on every call including filter calls.
        getListProducts().setAdapter(mPacotesAdapter);
    }

    @Override
    protected void setButtonsFooterAtivo(View view) {
        ((ContainerActivity) getActivity()).ativeButtonSugestoes();
        ativeButton(view, R.id.btnSugestoes, R.drawable.btn_sugestoes_ativo);
    }

    @Override
    protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abrePacote(ft, id);
    }

    @Override
    protected void afterAddCart(int position, Intent data) {
        addPacoteToCart(mPacotesAdapter, data, position);
    }

    @Override
    public List<Object> callbackFilter(String value) {
        inicializaPacotes(Pacote.searchByNome(value));
        return null;
    }

}
