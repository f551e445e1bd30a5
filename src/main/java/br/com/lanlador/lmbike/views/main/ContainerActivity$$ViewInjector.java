/*
 * Binds ContainerActivity's drawer layout, its menu panel and its menu buttons. Nine buttons route
 * clicks to abreItemMenu with the view cast to Button, and the close button calls aFechaMenu. Six
 * of the menu buttons are also stored in fields so the activity can change their background
 * colours later. reset nulls every stored field.
 */
package br.com.lanlador.lmbike.views.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class ContainerActivity$$ViewInjector {
  /**
   * Fields are filled in the order the views are looked up. The drawer layout is bound partway
   * through, but it is read only after inject returns, so the order has no effect.
   */
  public static void inject(ButterKnife.Finder finder, final ContainerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_list, "field 'mMenu'");
    target.mMenu = (RelativeLayout) view;
    // The annotation string names both the field and the method because this one view is used for
    // both purposes.
    view = finder.findRequiredView(source, R.id.btnCatalogo, "field 'btnCatalogoMenu' and method 'abreItemMenu'");
    target.btnCatalogoMenu = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnMaisPedidos, "field 'btnMaisPedidosMenu' and method 'abreItemMenu'");
    target.btnMaisPedidosMenu = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnMeuCarrinho, "field 'btnMeuCarrinho' and method 'abreItemMenu'");
    target.btnMeuCarrinho = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.btnLancamento, "field 'btnLancamentoMenu' and method 'abreItemMenu'");
    target.btnLancamentoMenu = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    // The Home button fills prevButton, so it starts as the highlighted entry that the first
    // setBtnAtivo call resets.
    view = finder.findRequiredView(source, R.id.btnHome, "field 'prevButton' and method 'abreItemMenu'");
    target.prevButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnSugestoes, "field 'btnSugestoesMenu' and method 'abreItemMenu'");
    target.btnSugestoesMenu = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    // aFechaMenu takes no argument, so this listener ignores the clicked view.
    view = finder.findRequiredView(source, R.id.btnCloseMenu, "method 'aFechaMenu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.aFechaMenu();
        }
      }
    );
    // Institucional, Noticias and Videos get listeners only, with no field. The activity therefore
    // cannot highlight them through its ativeButton methods.
    view = finder.findRequiredView(source, R.id.btnInstitucional, "method 'abreItemMenu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnNoticias, "method 'abreItemMenu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btnVideos, "method 'abreItemMenu'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.abreItemMenu((Button) p0);
        }
      }
    );
  }

  /**
   * Clears the eight stored fields; the listeners stay on their buttons.
   */
  public static void reset(ContainerActivity target) {
    target.mMenu = null;
    target.btnCatalogoMenu = null;
    target.btnMaisPedidosMenu = null;
    target.btnMeuCarrinho = null;
    target.mDrawerLayout = null;
    target.btnLancamentoMenu = null;
    target.prevButton = null;
    target.btnSugestoesMenu = null;
  }
}
