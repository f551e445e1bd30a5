/*
 * Detail screen for one product package. Setup loads the Pacote named by the "id" argument,
 * records its id in idPacote, shows its image in the slider, lists its products through a
 * ProdutoAdapter and fills the text fields. The package must be loaded before seed and
 * setDataSingle run, because both read it. Tapping a listed product opens that product, and
 * btnShare opens a share dialog for the package.
 */
package br.com.lanlador.lmbike.views.main.produtos.sugestoes;

import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.main.produtos.SingleProdutoBaseFragment;

import butterknife.OnClick;

public class PacoteFragment extends SingleProdutoBaseFragment {

    private Pacote pacote;

    public PacoteFragment() {
        super(R.string.pacote);
    }

    @Override
    protected void inicializaComponentsSingle(View parent, View view) {
        pacote = Pacote.obterPorId(getArguments().getLong("id"));
        idPacote = pacote.getId();
        insertItemSlider(pacote.obterPathImagem());
        mAdapter = new ProdutoAdapter(getActivity(), this);
        getListProdutosPacote().setAdapter(mAdapter);
        seed();
        setDataSingle();
    }

    private void setDataSingle() {
        // A package has no product code, so the code field is emptied. The package name fills both
        // the brand field and the name field.
        getmTxtCodigo().setText("");
        // Html.fromHtml renders the stored description markup instead of showing the tags.
        getmTxtDescricao().setText(Html.fromHtml(pacote.getDescricao()));
        getmTxtMarca().setText(pacote.getNome());
        getmTxtNome().setText(pacote.getNome());
    }

    private void seed() {
        for (Produto prod : pacote.obterProdutos()) {
            mAdapter.addItem(prod.getId(),
                    prod.getFotoThumbnail().obterPathImagem(),
                    Marca.obterMarcaPorId(prod.getMarca_id()).getNome(),
                    prod.getDescricao(), prod.getCodigoFormatado());
        }
        // This is called after the loop so it works on the adapter with every product row already
        // added.
        CustomUtilsApp.getListViewSize(getListProdutosPacote());
    }

    @Override
    protected void itemClickListProdutosPacote(AdapterView<?> adapterView, View view,
                                               int position, long id) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abreProduto(ft, id);
    }

    @OnClick(R.id.btnShare)
    void abrirCompartilhamento() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // "pacote" is passed along with the id as the kind of item being shared.
        CustomUtilsApp.abreCompartilhamentoDialog(ft, this, pacote.getId(), "pacote");
    }
}
