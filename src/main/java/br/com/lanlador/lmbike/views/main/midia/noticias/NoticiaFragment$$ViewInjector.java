/*
 * Binds the news detail screen's views from a layout source. It first runs the PostBaseFragment
 * binding, then makes the required share button call abrirCompartilhamento on click. reset only
 * passes to the parent, since this level stores no view fields.
 */
package br.com.lanlador.lmbike.views.main.midia.noticias;

import android.view.View;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.main.midia.PostBaseFragment$$ViewInjector;

import butterknife.ButterKnife;

public class NoticiaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoticiaFragment target, Object source) {
    PostBaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // ButterKnife's findRequiredView fails with this description if the layout has no btnShare
    // view, so a missing button shows up at bind time.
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

  public static void reset(NoticiaFragment target) {
    PostBaseFragment$$ViewInjector.reset(target);

  }
}
