/*
 * Binds the registration dialog's four choice buttons to its fields and sends all four clicks to
 * one handler, acoesModal, which tells them apart by view id. Cancel gets its own handler and no
 * field. inject fails on any missing view. reset nulls the four button fields so the dialog stops
 * holding them once its views are gone.
 */
package br.com.lanlador.lmbike.views.modals;

import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CadastroDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CadastroDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCadastroJuridica, "field 'mBtnCadastroJuridica' and method 'acoesModal'");
    target.mBtnCadastroJuridica = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Every listener casts the clicked view to Button, so all four ids must be Buttons in
          // the layout.
          target.acoesModal((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCadastroDados, "field 'mBtnCadastroDados' and method 'acoesModal'");
    target.mBtnCadastroDados = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.acoesModal((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCadastroFisica, "field 'mBtnCadastroFisica' and method 'acoesModal'");
    target.mBtnCadastroFisica = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.acoesModal((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCadastroFacebook, "field 'mBtnCadastroFacebook' and method 'acoesModal'");
    target.mBtnCadastroFacebook = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.acoesModal((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCancelar, "method 'cancelaAcao'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancelaAcao();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  public static void reset(CadastroDialog target) {
    target.mBtnCadastroJuridica = null;
    target.mBtnCadastroDados = null;
    target.mBtnCadastroFisica = null;
    target.mBtnCadastroFacebook = null;
  }
}
