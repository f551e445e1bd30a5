/*
 * Wires the avatar dialog's three buttons to its handlers, so that clicks on camera, cancel and
 * gallery each call the matching method on the dialog. inject looks up each view in the given
 * source and fails if one is absent. reset clears nothing because the dialog keeps no injected
 * fields.
 */
package br.com.lanlador.lmbike.views.modals;

import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class AvatarDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AvatarDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCamera, "method 'abreCamera'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.abreCamera();
        }
      });
    view = finder.findRequiredView(source, R.id.btnCancelar, "method 'cancelaAcao'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The cast means btnCancelar must be a Button in the layout.
          target.cancelaAcao((Button)p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnGaleria, "method 'abreGaleria'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.abreGaleria();
        }
      });
  }

  public static void reset(AvatarDialog target) {
  }
}
