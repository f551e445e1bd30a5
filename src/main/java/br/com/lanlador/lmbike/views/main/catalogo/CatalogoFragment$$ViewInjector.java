/*
 * Binds CatalogoFragment's three filter buttons, search input, list and empty-text view, calling
 * the BaseFooterFragment binder first in both inject and reset. Each of btnTodos, btnMarca and
 * btnGrupo sends its clicks to selectData, passing the clicked Button, so one handler chooses the
 * catalog mode from the button's id.
 */
package br.com.lanlador.lmbike.views.main.catalogo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFooterFragment$$ViewInjector;

import butterknife.ButterKnife;

import com.costum.android.widget.LoadMoreListView;

public class CatalogoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CatalogoFragment target, Object source) {
    BaseFooterFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnTodos, "field 'mBtnTodos' and method 'selectData'");
    target.mBtnTodos = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectData(
            (android.widget.Button) p0
          );
        }
      }
    );
    // The search field is bound to a field only; no listener is attached here.
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchInput'");
    target.mSearchInput = (EditText) view;
    // One view fills two fields: mPrevButton and mBtnMarca both start as the btnMarca button, and
    // it gets a single click listener.
    view = finder.findRequiredView(source, R.id.btnMarca, "field 'mPrevButton', field 'mBtnMarca', and method 'selectData'");
    target.mPrevButton = (Button) view;
    target.mBtnMarca = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectData(
            (android.widget.Button) p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.listCatalogo, "field 'mListViewCatalogo'");
    // The cast to LoadMoreListView succeeds only if the layout declares that widget for
    // listCatalogo.
    target.mListViewCatalogo = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.txtNoItens, "field 'mNoItens'");
    target.mNoItens = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnGrupo, "field 'mBtnGrupo' and method 'selectData'");
    target.mBtnGrupo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.selectData(
            (android.widget.Button) p0
          );
        }
      }
    );
  }

  /**
   * Nulls every bound field, including both fields that point to btnMarca.
   */
  public static void reset(CatalogoFragment target) {
    BaseFooterFragment$$ViewInjector.reset(target);

    target.mBtnTodos = null;
    target.mSearchInput = null;
    target.mPrevButton = null;
    target.mBtnMarca = null;
    target.mListViewCatalogo = null;
    target.mNoItens = null;
    target.mBtnGrupo = null;
  }
}
