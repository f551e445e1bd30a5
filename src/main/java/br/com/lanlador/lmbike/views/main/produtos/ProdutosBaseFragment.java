package br.com.lanlador.lmbike.views.main.produtos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.ui.LoadMoreListViewListener;
import br.com.lanlador.lmbike.utils.ui.search.Search;
import br.com.lanlador.lmbike.utils.ui.search.SearchListener;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.base.BaseFooterFragment;

import butterknife.InjectView;
import butterknife.Optional;

import java.util.Map;

/**
 * Base for product list screens. Subclasses fill the list, handle row clicks, set the footer state
 * and decide what a quantity result adds to the cart.
 */
public abstract class ProdutosBaseFragment extends BaseFooterFragment implements SearchListener, LoadMoreListViewListener {


    /*
     * #################################################
     * ############ COMPONENTES ##############
     * #################################################
     */
    @InjectView(R.id.txtNoItens)
    protected TextView mNoItens;
    /**
     * Layouts without R.id.search leave this null, and then no Search is created.
     */
    @Optional
    @InjectView(R.id.search)
    EditText searchEdit;
    protected Search search;
    @InjectView(R.id.listProdutos)
    protected ListView mList;

    /*
     * #################################################
     * ############ CONSTRUTORES ##############
     * #################################################
     */

    public ProdutosBaseFragment(int resourceTitle) {
        super(R.layout.fragment_produtos, resourceTitle);
    }

    /*
     * #################################################
     * ############ MÉTODOS OBRIGATÓRIOS ##############
     * #################################################
     */

    /**
     * Este método é chamado durante o processo de setup de componentes.
     * <p/>
     * Inicializa os componentes da lista de produtos, o clique nos itens, o rodapé e a busca.
     *
     * @param views <code>root</code> a view raiz.
     * @param view a view do fragment.
     */
    @Override
    protected void inicializaComponents(View views, View view) {
        // The subclass hook runs first, so it can set up the list before the click listener, the
        // footer and the search are attached.
        inicializaComponentesProdutos(views, view);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long obj) {
                onClickItemListView(adapter, view, position, obj);
            }
        });
        setButtonsFooterAtivo(views);
        if (searchEdit != null) {
            search = new Search(searchEdit, this);
        }
        // The ListView shows mNoItens instead of itself while the adapter has no items.
        mList.setEmptyView(mNoItens);
    }


    protected abstract void inicializaComponentesProdutos(View views, View view);

    protected abstract void onClickItemListView(AdapterView<?> adapter, View view, int position, long obj);

    protected abstract void setButtonsFooterAtivo(View views);

    /**
     * Receives the row position and the quantity dialog's Intent. Subclasses choose between
     * addToCart and addPacoteToCart.
     */
    protected abstract void afterAddCart(int position, Intent data);

    /*
     * #################################################
     * ############ MÉTODOS SOBREESCRITOS ###############
     * #################################################
     */


    @Override
    public void loadMore(int currentPage, int pageSize) {

    }

    /**
     * Método responsavel por criar o evento para elementos retornado pelo dialog de quantidade
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1, the quantity dialog, is handled. The "position" extra identifies the
        // row the quantity was chosen for.
        if (requestCode == 1) {
            int position = data.getExtras().getInt("position");
            afterAddCart(position, data);
        }
    }


    protected ListView getListProducts() {
        return mList;
    }

    /**
     * Método usado para implementar evento de adicionar item ao carrinho com base
     * na posição do elemento no listview
     * da classe {@link android.widget.AdapterView}
     *
     * @param adapter do pedido
     * @param data       pego no evento {@link #onActivityResult(int, int, android.content.Intent)}
     * @param position   do elemento
     */
    protected void addToCart(final ProdutoAdapter adapter, final Intent data, final int position) {
        // The row's data map. Its "id" is passed through toString before parsing, so it works
        // whether it is stored as a number or as text.
        final Map<String, Object> dados = adapter.getItem(position);

        // "quantidade" arrives as a String. Text that is not numeric throws NumberFormatException.
        Carrinho.init().addProduto(Long.parseLong(dados.get("id").toString()),
                Integer.parseInt(data.getExtras().getString("quantidade"))
        );
    }

    /**
     * Este método adiciona todos {@linkplain br.com.lanlador.lmbike.models.Produto} de
     * uma {@linkplain br.com.lanlador.lmbike.models.Pacote} de produtos com a quantidade
     * informada em <code>data</code>.
     *
     * @param adapter um adapter com {@linkplain br.com.lanlador.lmbike.models.Pacote}.
     * @param data dados do usuário informando a <code>quantidade</code> do {@linkplain br.com.lanlador.lmbike.models.Produto}.
     * @param position position na lista ao clicar no addCart.
     */
    protected void addPacoteToCart(final ProdutoAdapter adapter, final Intent data, final int position) {
        final Map<String, Object> dados = adapter.getItem(position);
        // The same quantity is applied to every product of the package. For a package of 3
        // products with quantity 2, addProduto is called three times with 2.
        int quantidade = Integer.parseInt(data.getExtras().getString("quantidade"));
        for (Produto prod : Pacote.obterPorId(Long.parseLong(dados.get("id").toString())).obterProdutos()) {
            Carrinho.init().addProduto(prod.getId(), quantidade);
        }
    }


}
