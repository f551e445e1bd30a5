/*
 * Base for screens with a bottom bar of four buttons, each of which opens a new catalog,
 * most-ordered, launches or suggestions fragment in R.id.content_frame. Subclasses give only their
 * content layout and optionally a title, while the parent layout is fixed to fragment_base_footer.
 * Subclasses call ativeButton to highlight their own tab.
 */
package br.com.lanlador.lmbike.views.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.data.StackView;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.main.catalogo.CatalogoFragment;
import br.com.lanlador.lmbike.views.main.produtos.lancamentos.LancamentosFragment;
import br.com.lanlador.lmbike.views.main.produtos.maispedidos.MaisPedidosFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.SugestoesFragment;

import butterknife.OnClick;

public abstract class BaseFooterFragment extends BaseFragment {

    /**
     * Passing title 0 makes BaseFragment show the logo instead of a page title.
     */
    public BaseFooterFragment(int contentFragment) {
        super(contentFragment, 0, R.layout.fragment_base_footer);
    }

    public BaseFooterFragment(int contentFragment, int string) {
        super(contentFragment, string, R.layout.fragment_base_footer);
    }

    @OnClick({R.id.btnCatalogo, R.id.btnMaisPedidos, R.id.btnLancamento, R.id.btnSugestoes})
    void footerBtnFunction(Button button) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Stays this only for ids outside the four cases, which the click binding never sends.
        Fragment destino = this;

        switch (button.getId()) {
            case R.id.btnCatalogo:
                // Only the catalog button clears the "backState" entry in StackView before opening
                // its screen.
                StackView.set("backState", null);
                destino = new CatalogoFragment();
                break;

            case R.id.btnMaisPedidos:
                destino = new MaisPedidosFragment();
                break;

            case R.id.btnLancamento:
                destino = new LancamentosFragment();
                break;

            case R.id.btnSugestoes:
                destino = new SugestoesFragment();
                break;
        }

        ViewHelper.abreFragment(ft, R.id.content_frame, destino);
    }

    protected void ativeButton(View view, int id, int drawable_ativo) {
        Button button = ViewHelper.getViewById(view, id);

        // The drawable goes in the top slot; the zeros leave the left, right and bottom slots
        // empty.
        button.setCompoundDrawablesWithIntrinsicBounds(0, drawable_ativo, 0, 0);
        button.setTextColor(getResources().getColor(R.color.footer_ativo));
    }
}
