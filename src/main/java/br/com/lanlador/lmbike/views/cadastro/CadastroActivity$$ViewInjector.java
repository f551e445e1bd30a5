/*
 * Binds CadastroActivity's views from a source: it assigns the title TextView to mTitle and makes
 * the back button call voltar when clicked. reset clears the field again.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.view.View;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CadastroActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CadastroActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tituloPagina, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnVoltar, "method 'voltar'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.voltar();
        }
      });
  }

  /**
   * Only mTitle is cleared; the click listener stays on the back button.
   */
  public static void reset(CadastroActivity target) {
    target.mTitle = null;
  }
}
