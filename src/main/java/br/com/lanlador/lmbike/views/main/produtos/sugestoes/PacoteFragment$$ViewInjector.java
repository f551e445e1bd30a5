/*
 * Connects PacoteFragment's views. The SingleProdutoBaseFragment bindings are applied first, then
 * the required btnShare view gets a click listener that calls abrirCompartilhamento.
 */
package br.com.lanlador.lmbike.views.main.produtos.sugestoes;

import android.view.View;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.main.produtos.SingleProdutoBaseFragment$$ViewInjector;

import butterknife.ButterKnife;

public class PacoteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.produtos.sugestoes.PacoteFragment target, Object source) {
    SingleProdutoBaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The string only describes this binding in the error raised when btnShare is missing from
    // source.
    view = finder.findRequiredView(source, R.id.btnShare, "method 'abrirCompartilhamento'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.abrirCompartilhamento();
        }
      });
  }

  public static void reset(br.com.lanlador.lmbike.views.main.produtos.sugestoes.PacoteFragment target) {
    // Only the base bindings are reset, since the share button is wired through a listener and not
    // stored in a field.
    SingleProdutoBaseFragment$$ViewInjector.reset(target);
  }
}
