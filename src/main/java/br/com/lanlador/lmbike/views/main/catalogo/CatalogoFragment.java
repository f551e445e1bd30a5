/*
 * Catalog screen that shows three modes in one list: brands (modoAtivo 3, the default), parent
 * groups (1) and all products (2), each with its own adapter. selectData empties the adapters and
 * the search filter, swaps the list's adapter and loads that mode's data. callbackFilter reloads
 * the current mode filtered by the typed text. In product mode, loadMore pages from the database,
 * either filtered or not. Tapping a row opens a subgroup, a brand's products or a product, and
 * saves the mode in StackView under backState so the next inicializaComponents returns to it.
 */
package br.com.lanlador.lmbike.views.main.catalogo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Grupo;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.data.StackView;
import br.com.lanlador.lmbike.utils.ui.LoadMoreListViewListener;
import br.com.lanlador.lmbike.utils.ui.search.Search;
import br.com.lanlador.lmbike.utils.ui.search.SearchListener;
import br.com.lanlador.lmbike.views.adapters.MarcaGrupoAdapter;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.base.BaseFooterFragment;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import butterknife.InjectView;
import butterknife.OnClick;

import com.costum.android.widget.LoadMoreListView;

import java.util.List;
import java.util.Map;

public class CatalogoFragment extends BaseFooterFragment implements SearchListener, LoadMoreListViewListener {

	@InjectView(R.id.btnTodos) Button mBtnTodos;
	@InjectView(R.id.search) EditText mSearchInput;
	@InjectView(R.id.btnMarca) Button mPrevButton;
	/**
	 * Both fields bind btnMarca. mBtnMarca stays fixed, while mPrevButton tracks the last
	 * highlighted filter button and starts on brand, the default mode.
	 */
	@InjectView(R.id.btnMarca) Button mBtnMarca;
	@InjectView(R.id.listCatalogo) LoadMoreListView mListViewCatalogo;
	@InjectView(R.id.txtNoItens) TextView mNoItens;
	@InjectView(R.id.btnGrupo) Button mBtnGrupo;
	private MarcaGrupoAdapter mMarcaAdapter, mGrupoAdapter;
	private ProdutoAdapter mProdutoAdapter;
	/**
	 * 1 is groups, 2 is all products and 3 is brands. It picks the tap action, the search
	 * behaviour and the loaded data.
	 */
	private int modoAtivo;
	private Search busca;
	/**
	 * True while product mode shows search results, which makes loadMore page the search instead
	 * of the full list.
	 */
	private boolean filtraProdutos;

	public CatalogoFragment() {
		super(R.layout.fragment_catalogo, R.string.catalogo);
	}

	@Override
	protected void inicializaComponents(View mParent, View mView) {
		mMarcaAdapter = new MarcaGrupoAdapter(getActivity());
		mGrupoAdapter = new MarcaGrupoAdapter(getActivity());
		mProdutoAdapter = new ProdutoAdapter(getActivity(), this, mListViewCatalogo, this);
		busca = new Search(mSearchInput, this);
		filtraProdutos = false;

		// mNoItens appears whenever the current adapter is empty, whichever mode is active.
		mListViewCatalogo.setEmptyView(mNoItens);

		if(StackView.get("backState") != null) {
			modoAtivo = (Integer)StackView.get("backState");
			// Maps the saved mode back to its button: 2 to all, 3 to brand, and any other value to
			// group.
			selectData((modoAtivo == 2) ? mBtnTodos : (modoAtivo == 3) ? mBtnMarca : mBtnGrupo);

		} else {
			modoAtivo = 3;
			selectData(mBtnMarca);
		}
		// Clears the saved mode after use, so a later creation starts in brand mode unless a row
		// tap saves a mode again.
		StackView.set("backState", null);

		setAtiveButtons(mParent);
		registerListClick();
	}

	@OnClick({R.id.btnTodos, R.id.btnMarca, R.id.btnGrupo}) void selectData(Button btnFilter) {
		changeStatusButton(btnFilter);

		// All three adapters are emptied, not just the new one, and the search is cleared, so
		// switching modes never shows stale rows or a leftover filter.
		mProdutoAdapter.cleanData();
		mMarcaAdapter.cleanData();
		mGrupoAdapter.cleanData();

		busca.cleanFilter();
		filtraProdutos = false;

		switch(btnFilter.getId()) {
			case R.id.btnTodos:
				mListViewCatalogo.setAdapter(mProdutoAdapter);
				// Loads only the first page, at offset 0. Later pages come through loadMore.
				insertDataProdutos(	Produto.loadAllByLimit(mProdutoAdapter.getPageSize(), 0));
				modoAtivo = 2;
				break;
			case R.id.btnGrupo:
				mListViewCatalogo.setAdapter(mGrupoAdapter);
				insertDataGrupo(Grupo.obterGruposPai());
				modoAtivo = 1;
				break;
			// btnMarca and any other id fall through to brand mode.
			default:
				mListViewCatalogo.setAdapter(mMarcaAdapter);
				insertDataMarca(Marca.ordenadasPorNome());
				modoAtivo = 3;
		}
	}

	@SuppressLint("CommitTransaction")
	private void registerListClick() {
		mListViewCatalogo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();

				// id is the tapped row's item id, treated as a group, brand or product id
				// depending on the mode.
				if(modoAtivo == 1) {
					CustomUtilsApp.abreSubgrupo(ft, id);
				} else if(modoAtivo == 3) {
					CustomUtilsApp.abreProdutosCatalogo(ft, id, "marca");
				} else {
					CustomUtilsApp.abreProduto(ft, id);
				}

				// Read back by inicializaComponents when the catalog is created again, which
				// restores the same mode.
				StackView.set("backState", modoAtivo);
			}
		});
	}

	private void setAtiveButtons(View mParent) {
		((ContainerActivity)getActivity()).ativeButtonCatalogo();
		ativeButton(mParent, R.id.btnCatalogo, R.drawable.btn_catalogo_ativo);
	}

	private void changeStatusButton(Button btnFilter) {
		// Restores the previous button's look before highlighting the new one. On the first call
		// mPrevButton is btnMarca.
		desactivateButton(mPrevButton);
		activateButton(btnFilter);
		mPrevButton = btnFilter;
	}

	private void desactivateButton(Button btn) {
		btn.setBackgroundResource(R.drawable.background_botao_catalogo);
		btn.setTextColor(getResources().getColor(R.color.botao_catalogo));
	}

	private void activateButton(Button btn) {
		btn.setBackgroundResource(R.drawable.background_botao_catalogo_ativo);
		btn.setTextColor(getResources().getColor(R.color.botao_catalogo_hover));
	}

	private void insertDataMarca(List<Marca> dados) {
		for(Marca marca : dados) {
			mMarcaAdapter.addItem(marca.getId(), marca.obterPathImagem(), marca.getNome());
		}
		mMarcaAdapter.notifyDataSetChanged();
	}

	private void insertDataGrupo(List<Grupo> dados) {
		for(Grupo grupo : dados) {
			mGrupoAdapter.addItem(grupo.getId(), grupo.obterPathImagem(), grupo.getNome(), "grupo");
		}
		mGrupoAdapter.notifyDataSetChanged();
	}

	private void insertDataProdutos(List<Produto> dados) {
		for(Produto prod : dados) {
			mProdutoAdapter.addItem(prod.getId(),
				prod.getFotoThumbnail().obterPathImagem(),
				Marca.obterMarcaPorId(prod.getMarca_id()).getNome(),
				prod.getDescricao(), prod.getCodigoFormatado());
		}
		mProdutoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 1) {
			int position = data.getExtras().getInt("position");
			// Marks the row as in the cart, then adds its product id with the quantity extra
			// parsed from a string to int.
			mProdutoAdapter.setCart(position);
			Map<String, Object> dados = mProdutoAdapter.getItem(position);
			Carrinho.init().addProduto(Long.parseLong(dados.get("id").toString()), Integer.parseInt(data.getExtras()
					.getString("quantidade")));
		}
	}

	@Override
	public List<Object> callbackFilter(String valor) {
		if(modoAtivo == 1) {
			mGrupoAdapter.cleanData();
			insertDataGrupo(Grupo.searchByNome(valor));
		} else if(modoAtivo == 2) {
			mProdutoAdapter.cleanData();
			// An empty search turns filtering off, so product mode falls back to the unfiltered
			// list.
			filtraProdutos = !valor.isEmpty();
			// Page 0 is loaded right here by loadMore(0, size) at offset 0, so the counter moves
			// on to 1.
			mProdutoAdapter.setCurrentPage(1);
			loadMore(0, mProdutoAdapter.getPageSize());
		} else if(modoAtivo == 3) {
			mMarcaAdapter.cleanData();
			insertDataMarca(Marca.searchByNome(valor));
		}

		// Filtered rows go straight into the adapters; the returned list is always null.
		return null;
	}

	@Override
	public void loadMore(int currentPage, int pageSize) {
		if(filtraProdutos) {
			// The offset is currentPage times pageSize: page 2 with size 20 starts at row 40.
			insertDataProdutos(Produto.searchByNomeECodigoLimitada(busca.getInput(), pageSize, currentPage * pageSize));
		} else {
			insertDataProdutos(Produto.loadAllByLimit(pageSize, currentPage * pageSize));
		}
	}
}
