/*
 * Binds the quantity dialog's text field and sends its four buttons to the two alteraQuantidade
 * overloads. Accept and cancel reach the Button version, plus and minus reach the ImageButton
 * version, and the cast in each listener picks the overload. reset clears only the text field.
 */
package br.com.lanlador.lmbike.views.modals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class QuantidadeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuantidadeDialog target, Object source) {
    View view;
    // The field is looked up as optional, so a layout without it leaves mQuantidade null instead
    // of failing here.
    view = finder.findOptionalView(source, R.id.txtQuantidade);
    target.mQuantidade = (EditText) view;
    view = finder.findRequiredView(source, R.id.btnAceitar, "method 'alteraQuantidade'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.alteraQuantidade((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnCancelar, "method 'alteraQuantidade'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.alteraQuantidade((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnMenosItens, "method 'alteraQuantidade'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Casting to ImageButton selects the overload that steps the count, so both step ids
          // must be ImageButtons.
          target.alteraQuantidade((ImageButton)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnMaisItens, "method 'alteraQuantidade'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.alteraQuantidade((ImageButton)p0);
        }
      });
  }

  public static void reset(QuantidadeDialog target) {
    target.mQuantidade = null;
  }
}
