/*
 * Connects the share dialog's e-mail, Twitter and Facebook buttons, plus its cancel button, to the
 * matching methods on the dialog. Each lookup fails if the view is missing from the given source.
 * reset does nothing because the dialog has no injected fields.
 */
package br.com.lanlador.lmbike.views.modals;

import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class CompartilhamentoDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompartilhamentoDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnShareEmail, "method 'compartilharEmail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The share handlers take no argument, so these listeners ignore the clicked view.
          target.compartilharEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.btnShareTwitter, "method 'compartilharTwitter'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.compartilharTwitter();
        }
      });
    view = finder.findRequiredView(source, R.id.btnShareFacebook, "method 'compartilharFacebook'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.compartilharFacebook();
        }
      });
    // Cancel is bound to cancelaAcao, which only dismisses. The cast requires
    // btnCancelar to be a Button.
    view = finder.findRequiredView(source, R.id.btnCancelar, "method 'cancelaAcao'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancelaAcao((Button)p0);
        }
      });
  }

  public static void reset(CompartilhamentoDialog target) {
  }
}
