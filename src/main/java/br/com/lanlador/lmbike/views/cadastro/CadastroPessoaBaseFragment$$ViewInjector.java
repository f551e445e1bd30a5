/*
 * Binds the shared registration form views into CadastroPessoaBaseFragment: the avatar button, the
 * state and city spinners, and the name, email and phone fields. It also routes clicks on the
 * avatar button to loadAvatar and clicks on the register button to cadastrar. The injectors of the
 * subclasses call inject and reset here first and then bind their own fields.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CadastroPessoaBaseFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CadastroPessoaBaseFragment target, Object source) {
    View view;
    // The avatar button is both stored in mAvatar and given a click listener, so the same view
    // shows the image and opens the picker.
    view = finder.findRequiredView(source, R.id.btnAvatar, "field 'mAvatar' and method 'loadAvatar'");
    target.mAvatar = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.loadAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.inputEstado, "field 'mInputEstado'");
    target.mInputEstado = (Spinner) view;
    view = finder.findRequiredView(source, R.id.inputEmail, "field 'mInputEmail'");
    target.mInputEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputNome, "field 'mInputNome'");
    target.mInputNome = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputTel, "field 'mInputTel'");
    target.mInputTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.inputCidade, "field 'mInputCidade'");
    target.mInputCidade = (Spinner) view;
    // The register button gets no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.btnCadastrar, "method 'cadastrar'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.cadastrar();
        }
      });
  }

  /**
   * Clears the fields but leaves the listeners on the avatar and register buttons.
   */
  public static void reset(CadastroPessoaBaseFragment target) {
    target.mAvatar = null;
    target.mInputEstado = null;
    target.mInputEmail = null;
    target.mInputNome = null;
    target.mInputTel = null;
    target.mInputCidade = null;
  }
}
