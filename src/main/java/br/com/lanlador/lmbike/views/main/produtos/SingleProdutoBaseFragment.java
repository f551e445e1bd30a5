package br.com.lanlador.lmbike.views.main.produtos;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.ui.TouchImageView;
import br.com.lanlador.lmbike.utils.ui.gallery.ProgressBarGalleryFlipper;
import br.com.lanlador.lmbike.views.adapters.ProdutoAdapter;
import br.com.lanlador.lmbike.views.base.BaseFragment;

import butterknife.InjectView;
import butterknife.OnClick;

/**
 * Base detail screen for a product or a package. It implements OnTouchListener so that a zoomed
 * image can take drag gestures away from the scroll view.
 */
public abstract class SingleProdutoBaseFragment extends BaseFragment implements View.OnTouchListener {


    /*
     * #################################################
     * ############ VARIAVEIS ##############
     * #################################################
     */

    protected boolean adicionaPacote = false;
    /**
     * -1 means no package is shown. Together with adicionaPacote, it decides what onActivityResult
     * adds to the cart.
     */
    protected long idPacote = -1;
    /**
     * Adapter for the package's product list. onActivityResult reads rows from it when a single
     * product of a package is added.
     */
    protected ProdutoAdapter mAdapter;
    /*
     * #################################################
     * ############ CONSTANTES ##############
     * #################################################
     */
    private final static int TEMPO_BETWEEN_SLIDER = 5 * 1000;
    /*
     * #################################################
     * ############ COMPONENTES ##############
     * #################################################
     */

    @InjectView(R.id.btnShare)
    ImageButton mBtnShare;
    @InjectView(R.id.btnAddCart)
    ImageButton mButtonAddCart;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.txtNome)
    TextView mTxtNome;
    @InjectView(R.id.txtMarca)
    TextView mTxtMarca;
    @InjectView(R.id.txtCodigo)
    TextView mTxtCodigo;

    @InjectView(R.id.txtDescricao)
    TextView mTxtDescricao;
    @InjectView(R.id.listProdutosPacote)
    ListView mListProdutosPorPacote;

    @InjectView(R.id.flipperHome)
    ViewFlipper slide;
    @InjectView(R.id.progressSlide)
    ProgressBar mProgressSlide;
    @InjectView(R.id.separadorFinal)
    ImageView mSeparadorFinal;
    /**
     * Created in inicializaComponents. insertItemSlider must not be called before that.
     */
    ProgressBarGalleryFlipper slider;

    public SingleProdutoBaseFragment(int resourceTitle) {
        super(R.layout.fragment_produto, resourceTitle);
    }

    /**
     * Constructor without a title resource, using the same layout.
     */
    public SingleProdutoBaseFragment() {
        super(R.layout.fragment_produto);
    }

    /*
     * #################################################
     * ############ MÉTODOS CO CICLO DE VIDA ##############
     * #################################################
     */

    /**
     * Este método é chamado durante o processo de setup de componentes.
     * <p/>
     * Cria o slider de fotos, registra o clique na lista de produtos do pacote
     * e repassa a inicialização para {@link #inicializaComponentsSingle(View, View)}.
     *
     * @param views              <code>root</code> a view raiz.
     * @param view               a view do fragment.
     */
    @Override
    protected void inicializaComponents(View views, View view) {
        // The slider must exist before the subclass hook runs, because subclasses fill it through
        // insertItemSlider.
        slider = new ProgressBarGalleryFlipper(slide, TEMPO_BETWEEN_SLIDER);
        slider.stopAutoStart();
        // Image touches in the slider are routed to onTouch so zoomed images can keep their
        // gestures.
        slider.setListenerView(this);
        registerClickList();
        // Runs last, after the slider and the package-list listener are ready.
        inicializaComponentsSingle(views, view);
    }


    protected abstract void inicializaComponentsSingle(View views, View view);

    /*
     * #################################################
     * ############ MÉTODOS PERSONALIZADOS ##############
     * #################################################
     */

    /**
     * Este metodo registra no onClick os ListViews do fragment.
     * como é uma ação padrão, se torna necessário registar em um metodo base.
     * Este metodo é chamado em {@link #inicializaComponents(View, View)}.
     */
    private void registerClickList() {
        mListProdutosPorPacote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long obj) {
                itemClickListProdutosPacote(adapter, view, position, obj);
            }
        });
    }

    /**
     * Este método insere uma foto do produto no slider da view.
     *
     * @param pathImg caminho da imagem
     */
    protected void insertItemSlider(final String pathImg) {
        slider.insertImage(pathImg);
    }

    /**
     * Este metodo evento de Click será substituído no metodo filho.
     * Este metodo esta ligado diretamente com o {@link #registerClickList()}
     *
     * @see #registerClickList()
     */
    protected abstract void itemClickListProdutosPacote(final AdapterView<?> adapter, final View view, final int position, final long obj);
    /*
    *
    * GETTERS E SETTERS
    *
     */

    protected ListView getListProdutosPacote() {
        return mListProdutosPorPacote;
    }

    public TextView getmTxtMarca() {
        return mTxtMarca;
    }


    public TextView getmTxtNome() {
        return mTxtNome;
    }


    public TextView getmTxtCodigo() {
        return mTxtCodigo;
    }

    public TextView getmTxtDescricao() {
        return mTxtDescricao;
    }

    @OnClick(R.id.btnAddCart)
    void addCarrinho() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Opens the quantity dialog with this fragment as its target. The result returns through
        // onActivityResult.
        CustomUtilsApp.abreQuantidadeDialog(ft, this, 0, 1);
        // Whenever a package is loaded, the main add button means the whole package. The flag is
        // set before the dialog result arrives.
        adicionaPacote = idPacote != -1;
    }

    /**
     * Metodo responsavel por criar o evento para elementos retornado pelo dialog de quantidade
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // "position" is only meaningful for the package-list branch. The other branches ignore
            // it.
            final int posicao = data.getExtras().getInt("position");
            // "quantidade" arrives as a String. Text that is not numeric throws
            // NumberFormatException.
            final int quantidade = Integer.parseInt(data.getExtras().getString("quantidade"));

            // Package loaded, but the result came from a package-list row: add only that row's
            // product.
            if (idPacote != -1 && !adicionaPacote) {
                long id = Long.parseLong(mAdapter.getItem(posicao).get("id").toString());
                Carrinho.init().addProduto(id, quantidade);
            } else if (idPacote != -1 && adicionaPacote) {
                for (Produto prod : Pacote.obterPorId(idPacote).obterProdutos()) {
                    Carrinho.init().addProduto(prod.getId(), quantidade);
                }
            } else if (idPacote == -1) {
                Carrinho.init().addProduto(getArguments().getLong("id"), quantidade);
            }
            // Cleared after every result, so a later row result is not taken as a whole-package
            // add.
            adicionaPacote = false;

        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The class comparison is exact, so subclasses of TouchImageView do not match. While the
        // image is zoomed, the scroll view stops intercepting the gesture so the image can be
        // panned.
        if (v.getClass() == TouchImageView.class && ((TouchImageView) v).isZoomed()) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event for the image's own handling.
        return false;
    }
}
