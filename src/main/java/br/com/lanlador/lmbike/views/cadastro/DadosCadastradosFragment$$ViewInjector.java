/*
 * Binds the registration-summary layout to DadosCadastradosFragment. Three fields receive the
 * avatar image, the name text and the data list. The Edit and Continue buttons get listeners that
 * call editarDados and continuarCadastro with the clicked view cast to Button. reset then nulls
 * the three fields.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class DadosCadastradosFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DadosCadastradosFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'mImgAvatar'");
    target.mImgAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtNomeUsuario, "field 'mTxtNomeUsuario'");
    target.mTxtNomeUsuario = (TextView) view;
    view = finder.findRequiredView(source, R.id.dadosUsuario, "field 'mListUsuarios'");
    target.mListUsuarios = (ListView) view;
    // The Edit button only gets a listener and is not stored in a field, so reset has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.btnEditar, "method 'editarDados'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.editarDados((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnContinuar, "method 'continuarCadastro'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.continuarCadastro((Button) p0);
        }
      }
    );
  }

  /**
   * Clears only the view fields and leaves the click listeners set on the buttons.
   */
  public static void reset(DadosCadastradosFragment target) {
    target.mImgAvatar = null;
    target.mTxtNomeUsuario = null;
    target.mListUsuarios = null;
  }
}
