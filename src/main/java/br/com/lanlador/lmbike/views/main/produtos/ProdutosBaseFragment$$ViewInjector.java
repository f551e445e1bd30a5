/*
 * Binds the product list screen's search field, empty-state text and list into
 * ProdutosBaseFragment after the BaseFooterFragment binding. reset clears the same three fields
 * after resetting the parent.
 */
package br.com.lanlador.lmbike.views.main.produtos;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFooterFragment$$ViewInjector;

import butterknife.ButterKnife;

public class ProdutosBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProdutosBaseFragment target, Object source) {
    BaseFooterFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findOptionalView gives null when the layout has no search view, so searchEdit may stay null;
    // inicializaComponents only builds a Search when it is non-null.
    view = finder.findOptionalView(source, R.id.search);
    target.searchEdit = (EditText) view;
    // mNoItens becomes the list's empty view, shown when the adapter has no rows.
    view = finder.findRequiredView(source, R.id.txtNoItens, "field 'mNoItens'");
    target.mNoItens = (TextView) view;
    view = finder.findRequiredView(source, R.id.listProdutos, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(ProdutosBaseFragment target) {
    BaseFooterFragment$$ViewInjector.reset(target);

    target.searchEdit = null;
    target.mNoItens = null;
    target.mList = null;
  }
}
