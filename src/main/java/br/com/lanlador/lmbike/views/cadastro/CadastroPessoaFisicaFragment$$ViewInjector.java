/*
 * Binds the individual form: the base injector handles the shared fields, then mInputCPF is set.
 * reset likewise clears the base fields first and then mInputCPF.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.view.View;
import android.widget.EditText;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CadastroPessoaFisicaFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CadastroPessoaFisicaFragment target, Object source) {
    CadastroPessoaBaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.inputCPF, "field 'mInputCPF'");
    target.mInputCPF = (EditText) view;
  }

  public static void reset(CadastroPessoaFisicaFragment target) {
    CadastroPessoaBaseFragment$$ViewInjector.reset(target);
    target.mInputCPF = null;
  }
}
