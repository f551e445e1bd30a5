/*
 * Binds the product detail screen after the BaseFragment binding: the name, brand, code and
 * description texts, the package product list, the photo flipper with its progress bar, the end
 * separator, the scroll view and the share and add-to-cart buttons. Each lookup is required, so
 * the layout must hold every one of these ids. Only the add-to-cart button also gets a click
 * listener here. reset nulls every field this level set, after resetting the parent.
 */
package br.com.lanlador.lmbike.views.main.produtos;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector;

import butterknife.ButterKnife;

public class SingleProdutoBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SingleProdutoBaseFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.txtNome, "field 'mTxtNome'");
    target.mTxtNome = (TextView) view;
    view = finder.findRequiredView(source, R.id.listProdutosPacote, "field 'mListProdutosPorPacote'");
    target.mListProdutosPorPacote = (ListView) view;
    view = finder.findRequiredView(source, R.id.progressSlide, "field 'mProgressSlide'");
    target.mProgressSlide = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.txtCodigo, "field 'mTxtCodigo'");
    target.mTxtCodigo = (TextView) view;
    view = finder.findRequiredView(source, R.id.flipperHome, "field 'slide'");
    // The ViewFlipper stored in slide is handed to the ProgressBarGalleryFlipper that
    // inicializaComponents creates, so it must be bound before that call.
    target.slide = (ViewFlipper) view;
    // Only the field is set for btnShare here; ProdutoFragment's binding runs this first and then
    // attaches the share click.
    view = finder.findRequiredView(source, R.id.btnShare, "field 'mBtnShare'");
    target.mBtnShare = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.txtMarca, "field 'mTxtMarca'");
    target.mTxtMarca = (TextView) view;
    view = finder.findRequiredView(source, R.id.separadorFinal, "field 'mSeparadorFinal'");
    target.mSeparadorFinal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    // One lookup serves both the field and the click handler; addCarrinho opens the quantity
    // dialog, whose result onActivityResult turns into cart additions.
    view = finder.findRequiredView(source, R.id.btnAddCart, "field 'mButtonAddCart' and method 'addCarrinho'");
    target.mButtonAddCart = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.addCarrinho();
        }
      });
    view = finder.findRequiredView(source, R.id.txtDescricao, "field 'mTxtDescricao'");
    target.mTxtDescricao = (TextView) view;
  }

  /**
   * reset only nulls the fields; the click listener stays on the button view.
   */
  public static void reset(SingleProdutoBaseFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.mTxtNome = null;
    target.mListProdutosPorPacote = null;
    target.mProgressSlide = null;
    target.mTxtCodigo = null;
    target.slide = null;
    target.mBtnShare = null;
    target.mTxtMarca = null;
    target.mSeparadorFinal = null;
    target.scrollView = null;
    target.mButtonAddCart = null;
    target.mTxtDescricao = null;
  }
}
