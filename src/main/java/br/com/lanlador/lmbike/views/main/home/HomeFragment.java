/*
 * Builds the home screen: a HomeGalleryFlipper over the slide view filled with every stored
 * Banner, and a Search on the search field. Submitting a search runs a product query by name and
 * code and hands the result to CustomUtilsApp.abreListaProdutos inside a new fragment transaction,
 * so the home fragment itself only launches the product list.
 */
package br.com.lanlador.lmbike.views.main.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Banner;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.data.DBWrapper;
import br.com.lanlador.lmbike.utils.ui.gallery.HomeGalleryFlipper;
import br.com.lanlador.lmbike.utils.ui.search.Search;
import br.com.lanlador.lmbike.utils.ui.search.SearchListener;
import br.com.lanlador.lmbike.views.base.BaseFooterFragment;

import butterknife.InjectView;

import java.util.List;

public class HomeFragment extends BaseFooterFragment implements SearchListener {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    //region Properties
    HomeGalleryFlipper slider;

    @InjectView(R.id.flipperHome)
    ViewFlipper slide;

    @InjectView(R.id.progressSlide)
    ProgressBar mProgressSlide;

    // ####FORM
    @InjectView(R.id.search)
    EditText mSearchInput;

    private Search mObjSearch;
    //endregion

    @Override
    protected void inicializaComponents(View parent, View view) {
        // ####SLIDE
        slider = new HomeGalleryFlipper(slide, this);

        // Banners are inserted in the order DBWrapper.loadAll returns them; with none stored, the
        // flipper stays empty.
        for(Banner banner : DBWrapper.loadAll(Banner.class)){
            slider.insertImage(banner);
        }

        //region Search

        mObjSearch = new Search(mSearchInput, this);

        //endregion
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public List<Object> callbackFilter(String valor) {
        // The transaction is begun here and passed on; whether it is committed is up to
        // abreListaProdutos.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abreListaProdutos(ft, this, Produto.searchByNomeECodigo(valor));
        return null;
    }
}
