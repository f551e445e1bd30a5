/*
 * Runs the SingleProdutoBaseFragment binding first, then makes the required share button open the
 * sharing dialog through abrirCompartilhamento. reset only delegates, since no fields are bound
 * here.
 */
package br.com.lanlador.lmbike.views.main.produtos;

import android.view.View;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class ProdutoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProdutoFragment target, Object source) {
    // The parent binding already stores btnShare in mBtnShare; this level only adds the click
    // listener to that same view.
    SingleProdutoBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnShare, "method 'abrirCompartilhamento'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.abrirCompartilhamento();
        }
      });
  }

  public static void reset(ProdutoFragment target) {
    SingleProdutoBaseFragment$$ViewInjector.reset(target);

  }
}
