package br.com.lanlador.lmbike.views.main.produtos;

import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Foto;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;

import butterknife.OnClick;

/**
 * Fragment que detalha o produto selecionado
 * <p/>
 * ela extende de {@link br.com.lanlador.lmbike.views.main.produtos.SingleProdutoBaseFragment}
 */
public class ProdutoFragment extends SingleProdutoBaseFragment {


    /*
     * #################################################
     * ############ VARIAVEIS ##############
     * #################################################
     */

    private Produto produto;

    /*
     * #################################################
     * ############ MÉTODOS SOBRESCRITOS ##############
     * #################################################
     */

    /**
     * Este método faz a chamada para
     * {@link br.com.lanlador.lmbike.views.main.produtos.SingleProdutoBaseFragment}
     * ao chamar isso ele passa o resource do título que será utilizado

     */
    public ProdutoFragment() {
        // Passes the title resource to the parent, which uses the shared product layout.
        super(R.string.produto);
    }


    /**
     * Does nothing beyond the parent's onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     * #################################################
     * ############ MÉTODOS OBRIGATÓRIOS ##############
     * #################################################
     */

    /**
     * Este método é responsável pela inicialização dos componentes do fragment:
     * carrega o produto pelo <code>id</code> recebido, insere suas fotos no slider
     * e exibe seus dados.
     *
     * @param views              <code>root</code> a view raiz.
     * @param view               a view do fragment.
     */
    @Override
    protected void inicializaComponentsSingle(View views, View view) {
        useButtonVoltar();
        // The "id" argument is a Produto id. idPacote is never changed here, so when the parent
        // receives a quantity result it adds the product with this same "id".
        produto = Produto.obterPorId(getArguments().getLong("id"));
        // The final separator stays in the layout but is hidden.
        mSeparadorFinal.setVisibility(View.INVISIBLE);
        // One slider item per photo, in the order getFotos returns them. A product with no photos
        // gets an empty slider.
        for (Foto foto : produto.getFotos()) {
            insertItemSlider(foto.obterPathImagem());
        }
        // Runs after the photos are inserted, so the slider is filled before the text fields.
        setDataSingle();
    }

    /**
     * Este metodo recebe o
     * {@link br.com.lanlador.lmbike.models.Produto}
     * que foi carregado com base do seu id, onde ele então carrega
     * e exibe ele na view.
     */
    private void setDataSingle() {
        getmTxtCodigo().setText(produto.getCodigoFormatado());
        // informacoes_adicionais contains HTML, which Html.fromHtml renders as styled text.
        getmTxtDescricao().setText(Html.fromHtml(produto.getInformacoes_adicionais()));
        // The brand name is looked up by marca_id rather than read from the product.
        getmTxtMarca().setText(Marca.obterMarcaPorId(produto.getMarca_id()).getNome());
        getmTxtNome().setText(produto.getDescricao());
    }

    /**
     * A single product has no package list, so clicks on it are ignored.
     */
    @Override
    protected void itemClickListProdutosPacote(AdapterView<?> adapter, View view, int position, long obj) {

    }

    @OnClick(R.id.btnShare)
    void abrirCompartilhamento() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Shares the product id, tagged as "produto".
        CustomUtilsApp.abreCompartilhamentoDialog(ft, this, produto.getId(), "produto");
    }

}
