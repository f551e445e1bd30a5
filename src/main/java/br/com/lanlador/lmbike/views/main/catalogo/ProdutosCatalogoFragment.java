/*
 * Lists products from one of three sources: a list passed to the constructor, a brand's products
 * paged from the database, or a subgroup's products loaded all at once.
 * inicializaComponentesProdutos picks the source from mListaProdutos or from the tipo and id
 * arguments, and callbackFilter follows the same choice. Tapping a row opens that product. Adding
 * one to the cart marks the row and passes the result to addToCart.
 */
package br.com.lanlador.lmbike.views.main.catalogo;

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

import com.costum.android.widget.LoadMoreListView;

import java.util.List;

public class ProdutosCatalogoFragment extends ProdutosBaseFragment {

	private ProdutoAdapter mProdutoAdapter;
	private Marca marca;
	private Grupo subgrupo;
	/**
	 * -1 pages the brand's full product list; 1 pages the brand search for the current search
	 * input.
	 */
	private int modoBusca;
	private List<Produto> mListaProdutos;

    public ProdutosCatalogoFragment() {
        super(R.string.produto);
		mListaProdutos = null;
    }

	public ProdutosCatalogoFragment(List<Produto> mListaProdutos) {
		super(R.string.produto);
		this.mListaProdutos = mListaProdutos;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected void inicializaComponentesProdutos(View mParent, View mView) {
		// Starts with a plain adapter. Only the brand case replaces it with one that also receives
		// the LoadMoreListView and this fragment, whose loadMore adds pages.
		mProdutoAdapter = new ProdutoAdapter(getActivity(), this);
		mList.setEmptyView(mNoItens);
		modoBusca = -1;
		getListProducts().setAdapter(mProdutoAdapter);

		if(mListaProdutos != null) {
			seed(mListaProdutos);
		} else if(getArguments().getString("tipo").equals("marca")) {
			mProdutoAdapter = new ProdutoAdapter(getActivity(), this, (LoadMoreListView) getListProducts(), this);
			getListProducts().setAdapter(mProdutoAdapter);
			marca = Marca.obterMarcaPorId(getArguments().getLong("id"));
			changeTitleBy(marca.getNome().toUpperCase());
			// Loads only the first page, at offset 0. Later pages arrive through loadMore.
			seed(Produto.obterPorMarcaByLimit(marca.getId(), mProdutoAdapter.getPageSize(), 0));
			useButtonVoltar();
		} else {
			subgrupo = Grupo.obterPorId(getArguments().getLong("id"));
			changeTitleBy(subgrupo.getNome().toUpperCase());
			seed(Produto.obterPorSubgrupo(subgrupo.getId()));
			useButtonVoltar();
		}
	}

	@Override
	protected void onClickItemListView(AdapterView<?> parent, View view, int position, long id) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		CustomUtilsApp.abreProduto(ft, id);
	}

	@Override
	protected void setButtonsFooterAtivo(View mParent) {
		((ContainerActivity)getActivity()).ativeButtonCatalogo();
		ativeButton(mParent, R.id.btnCatalogo, R.drawable.btn_catalogo_ativo);
	}

	/**
	 * Clears the adapter first, so the first load and each search replace the rows already shown.
	 */
	private void seed(List<Produto> dados) {
		mProdutoAdapter.cleanData();
		addPagina(dados);
		mList.setAdapter(mProdutoAdapter);
	}

	/**
	 * Adds a page below the rows already shown.
	 */
	private void addPagina(List<Produto> dados) {
		for(Produto prod : dados) {
			mProdutoAdapter.addItem(prod.getId(), prod.getFotoThumbnail().obterPathImagem(),
					Marca.obterMarcaPorId(prod.getMarca_id()).getNome(), prod.getDescricao(), prod.getCodigoFormatado());
		}
		mProdutoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void afterAddCart(int position, Intent data) {
		mProdutoAdapter.setCart(position);
		addToCart(mProdutoAdapter, data, position);
	}

	@Override
	public List<Object> callbackFilter(String valor) {
		// With a passed-in list, search calls searchByNomeECodigo with the text alone, with no
		// brand or subgroup id.
		if(mListaProdutos != null)
			seed(Produto.searchByNomeECodigo(valor));
		else if (getArguments().getString("tipo").equals("marca")) {
			seed(Produto.searchByMarcaENomeLimitado(marca.getId(), valor,
					mProdutoAdapter.getPageSize(), 0));
			// Search mode makes later pages come from the query. Page 1 is set because seed has
			// just loaded page 0.
			modoBusca = 1;
			mProdutoAdapter.setCurrentPage(1);
		} else {
			// Subgroup searches load every match at once, with no paging.
			seed(Produto.searchBySubgrupoENome(subgrupo.getId(), valor));
		}
		return null;
	}

	@Override
	public void loadMore(int currentPage, int pageSize) {
		// modoBusca is never set back to -1 here, so after the first brand search every later page
		// comes from the query with the current input.
		if(modoBusca == 1) {
			addPagina(Produto.searchByMarcaENomeLimitado(marca.getId(), search.getInput(), pageSize, currentPage * pageSize));
		} else {
			// Pages the brand's products with offset currentPage times pageSize. Page 3 with
			// size 20 skips 60.
			addPagina(Produto.obterPorMarcaByLimit(marca.getId(), pageSize, currentPage * pageSize));
		}
	}
}
