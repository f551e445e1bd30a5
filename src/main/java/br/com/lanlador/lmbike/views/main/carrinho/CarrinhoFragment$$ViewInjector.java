/*
 * Binds the cart screen's views to CarrinhoFragment fields and click handlers: inject looks up
 * each view by id in source, casts it to the field's type and assigns it, then attaches listeners
 * that forward clicks to the fragment's methods. reset clears those fields. Both call the
 * BaseFragment binder first, so inherited views are bound and cleared along with these.
 */
package br.com.lanlador.lmbike.views.main.carrinho;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector;

import butterknife.ButterKnife;

public class CarrinhoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarrinhoFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method for that error.
    view = finder.findRequiredView(source, R.id.txtNoItens, "field 'mTxtNoItens'");
    target.mTxtNoItens = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtMensagem, "field 'mEdtMensagem'");
    target.mEdtMensagem = (EditText) view;
    view = finder.findRequiredView(source, R.id.listCart, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.btnEnviaOrcamentoCarrinho, "field 'mBotaoSolicitar' and method 'enviaOrcamento'");
    target.mBotaoSolicitar = (ImageButton) view;
    // Forwards the click to enviaOrcamento, casting the clicked view to ImageButton because the
    // handler takes that type.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.enviaOrcamento(
            (android.widget.ImageButton) p0
          );
        }
      }
    );
    // This button is not kept in a field. Only its click is routed to addMessage, cast to Button,
    // so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnEnviaMensagem, "method 'addMessage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.addMessage(
            (android.widget.Button) p0
          );
        }
      }
    );
  }

  public static void reset(CarrinhoFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.mTxtNoItens = null;
    target.mEdtMensagem = null;
    target.mList = null;
    target.mBotaoSolicitar = null;
  }
}
