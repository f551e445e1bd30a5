/*
 * Binds the company form: the base injector runs first for the shared fields, then the razao
 * social, nome fantasia and CNPJ fields are assigned. reset follows the same order, clearing the
 * base fields before its own three.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.view.View;
import android.widget.EditText;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CadastroPessoaJuridicaFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CadastroPessoaJuridicaFragment target, Object source) {
    CadastroPessoaBaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.inputRazaoSocial, "field 'mInputRazaoSocial'");
    target.mInputRazaoSocial = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputNomeFantasia, "field 'mInputNomeFantasia'");
    target.mInputNomeFantasia = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputCNPJ, "field 'mInputCNPJ'");
    target.mInputCNPJ = (EditText) view;
  }

  public static void reset(CadastroPessoaJuridicaFragment target) {
    CadastroPessoaBaseFragment$$ViewInjector.reset(target);
    target.mInputRazaoSocial = null;
    target.mInputNomeFantasia = null;
    target.mInputCNPJ = null;
  }
}
