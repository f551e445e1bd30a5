/*
 * Lists the top-level product groups of the most-ordered section and hands a chosen group to
 * MaisPedidosPerGrupoFragment. Setup attaches a MarcaGrupoAdapter and fills it from
 * Grupo.obterGruposPai. callbackFilter refills the same adapter from Grupo.searchByNome. Unlike
 * the product lists, these rows have no cart action.
 */
package br.com.lanlador.lmbike.views.main.produtos.maispedidos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.adapters.MarcaGrupoAdapter;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment;

import java.util.List;

public class MaisPedidosFragment extends ProdutosBaseFragment {

    private MarcaGrupoAdapter mMarcaGrupoAdapter;

    public MaisPedidosFragment() {
        super(R.string.mais_pedidos);
    }

    private void preencheList(List<Grupo> dados) {
        // Clearing first lets a filter call replace the shown groups rather than add to them. The
        // adapter is attached once during setup, so it is not set again here.
        mMarcaGrupoAdapter.cleanData();
        for (Grupo grupo : dados) {
            mMarcaGrupoAdapter.addItem(grupo.getId(), grupo.obterPathImagem(),
                    grupo.getNome(), "grupo");
        }
    }

    @Override
    protected void inicializaComponentesProdutos(View parent, View view) {
        mNoItens.setText(R.string.no_produto_busca);
        mMarcaGrupoAdapter = new MarcaGrupoAdapter(getActivity());
        getListProducts().setAdapter(mMarcaGrupoAdapter);
        preencheList(Grupo.obterGruposPai());
    }

    @Override
    protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
        MaisPedidosPerGrupoFragment myDetailFragment = new MaisPedidosPerGrupoFragment();
        Bundle bundle = new Bundle();
        // The key "id" must match the one MaisPedidosPerGrupoFragment reads with
        // getArguments().getLong, which treats the clicked row id as a Grupo id.
        bundle.putLong("id", id);
        myDetailFragment.setArguments(bundle);
        ViewHelper.abreFragment(getFragmentManager().beginTransaction(), R.id.content_frame, myDetailFragment);
    }

    @Override
    protected void afterAddCart(int position, Intent data) {
        // não necessario
    }

    @Override
    protected void setButtonsFooterAtivo(View view) {
        ((ContainerActivity) getActivity()).ativeButtonMaisPedidos();
        ativeButton(view, R.id.btnMaisPedidos, R.drawable.btn_mais_pedidos_ativo);
    }

    @Override
    public List<Object> callbackFilter(String valor) {
        preencheList(Grupo.searchByNome(valor));
        return null;
    }
}
