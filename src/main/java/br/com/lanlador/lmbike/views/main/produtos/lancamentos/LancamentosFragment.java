/*
 * Shows the launch products as a list that can be filtered by name. During setup the adapter is
 * created and attached, then filled with entries from Produto.obterTodosLancamento after
 * Produto.obterLancamentosValidos screens them. callbackFilter reruns the same fill from a name
 * search. A row click opens that product through CustomUtilsApp.abreProduto, and a cart addition
 * marks the row before the base class records it.
 */
package br.com.lanlador.lmbike.views.main.produtos.lancamentos;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment;

import java.util.List;

public class LancamentosFragment extends ProdutosBaseFragment {

    private ProdutoAdapter mProdutosAdapter;

    public LancamentosFragment() {
        super(R.string.lancamento);

    }

    private void preencheLista(List<Produto> produtos) {
        // Clearing first makes each call, including every filter pass, replace the rows instead of
        // appending to the previous result.
        mProdutosAdapter.cleanData();
        for (Produto prod : produtos) {
            // Each row carries the product id, thumbnail path, brand name looked up from marca_id,
            // description and formatted code.
            mProdutosAdapter.addItem(prod.getId(),
                    prod.getFotoThumbnail().obterPathImagem(),
                    Marca.obterMarcaPorId(prod.getMarca_id()).getNome(),
                    prod.getDescricao(), prod.getCodigoFormatado());
        }
        mList.setAdapter(mProdutosAdapter);
    }

    @Override
    protected void inicializaComponentesProdutos(View parent, View view) {
        mNoItens.setText(R.string.no_produto_busca);
        mProdutosAdapter = new ProdutoAdapter(getActivity(), this);
        getListProducts().setAdapter(mProdutosAdapter);
        preencheLista(Produto.obterLancamentosValidos(Produto.obterTodosLancamento()));
    }

    @Override
    protected void setButtonsFooterAtivo(View view) {
        ((ContainerActivity) getActivity()).ativeButtonLancamento();
        ativeButton(view, R.id.btnLancamento, R.drawable.btn_lancamentos_ativo);
    }

    @Override
    protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abreProduto(ft, id);
    }

    @Override
    protected void afterAddCart(int position, Intent data) {
        // The row at position is marked on the adapter before addToCart receives that same adapter
        // and position.
        mProdutosAdapter.setCart(position);
        addToCart(mProdutosAdapter, data, position);
    }

    @Override
    public List<Object> callbackFilter(String valor) {
        // The list is refreshed in place, and null is returned instead of a result list.
        preencheLista(Produto.obterLancamentosValidos(Produto.searchTodosLancamentoByNome(valor)));
        return null;
    }
}
