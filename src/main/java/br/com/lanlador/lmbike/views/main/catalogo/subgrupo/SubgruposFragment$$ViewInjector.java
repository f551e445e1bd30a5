/*
 * Binds the fragment's search field to the view with id search after running the
 * ProdutosBaseFragment bindings, and reset clears both in the same order.
 */
package br.com.lanlador.lmbike.views.main.catalogo.subgrupo;

import android.view.View;
import android.widget.EditText;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class SubgruposFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.catalogo.subgrupo.SubgruposFragment target, Object source) {
    br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws if the view is absent, naming searchInput in the message.
    view = finder.findRequiredView(source, R.id.search, "field 'searchInput'");
    target.searchInput = (EditText) view;
  }

  public static void reset(br.com.lanlador.lmbike.views.main.catalogo.subgrupo.SubgruposFragment target) {
    br.com.lanlador.lmbike.views.main.produtos.ProdutosBaseFragment$$ViewInjector.reset(target);
    target.searchInput = null;
  }
}
