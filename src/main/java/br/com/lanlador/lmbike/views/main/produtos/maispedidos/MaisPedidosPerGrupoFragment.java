/*
 * Shows the most-ordered products of one group chosen in MaisPedidosFragment. Setup reads the
 * group id from the "id" argument, loads the Grupo, shows its upper-cased name as the title, and
 * fills a ProdutoAdapter from Produto.obterMaisPedidosPorGrupo. callbackFilter narrows that same
 * group's products by name. The grupo field set during setup is shared with callbackFilter, so
 * filtering depends on setup having run first.
 */
package br.com.lanlador.lmbike.views.main.produtos.maispedidos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment;

import java.util.List;

public class MaisPedidosPerGrupoFragment extends ProdutosBaseFragment {

    private ProdutoAdapter mProdutoAdapter;
    private Grupo grupo;

    public MaisPedidosPerGrupoFragment() {
        super(R.string.mais_pedidos);

    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void inicializaComponentesProdutos(View parent, View view) {
        mNoItens.setText(R.string.no_produto_busca);
        useButtonVoltar();
        mProdutoAdapter = new ProdutoAdapter(getActivity(), this);
        // getArguments must hold a long under "id", as MaisPedidosFragment puts it. The loaded
        // group is kept in grupo for later filter calls.
        grupo = Grupo.obterPorId(getArguments().getLong("id"));
        // toUpperCase uses the default locale, which is why the DefaultLocale lint check is
        // suppressed on this method.
        changeTitleBy(grupo.getNome().toUpperCase());
        getListProducts().setAdapter(mProdutoAdapter);
        preencheList(Produto.obterMaisPedidosPorGrupo(grupo.getId()));
    }

    private void preencheList(List<Produto> dados) {
        // The adapter is cleared on every call so a filter result replaces the list. After
        // filling, the adapter is also set on mList.
        mProdutoAdapter.cleanData();
        for (Produto prod : dados) {
            mProdutoAdapter.addItem(prod.getId(),
                    prod.getFotoThumbnail().obterPathImagem(),
                    Marca.obterMarcaPorId(prod.getMarca_id()).getNome(),
                    prod.getDescricao(), prod.getCodigoFormatado());
        }
        mList.setAdapter(mProdutoAdapter);
    }

    @Override
    protected void setButtonsFooterAtivo(View view) {
        ((ContainerActivity) getActivity()).ativeButtonMaisPedidos();
        ativeButton(view, R.id.btnMaisPedidos, R.drawable.btn_mais_pedidos_ativo);
    }

    @Override
    protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abreProduto(ft, id);
    }

    @Override
    protected void afterAddCart(int position, Intent data) {
        // The row at position is marked before the base addToCart handles the returned data for
        // that position.
        mProdutoAdapter.setCart(position);
        addToCart(mProdutoAdapter, data, position);
    }

    @Override
    public List<Object> callbackFilter(String valor) {
        preencheList(Produto.searchMaisPedidosByPorGrupoPorNome(grupo.getId(), valor));
        return null;
    }
}
