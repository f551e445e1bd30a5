/*
 * Binds a BaseFooterFragment to its layout. It first runs the BaseFragment binding for the shared
 * header, then looks up the four footer buttons and routes each click to footerBtnFunction, with
 * the clicked view cast to Button. reset only delegates, because no footer field is stored.
 */
package br.com.lanlador.lmbike.views.base;

import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class BaseFooterFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseFooterFragment target, Object source) {
        BaseFragment$$ViewInjector.inject(finder, target, source);

        View view;
        // findRequiredView fails if the id is absent, so the footer layout must contain all four
        // buttons; the string names what required the view.
        view = finder.findRequiredView(source, R.id.btnCatalogo, "method 'footerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.footerBtnFunction((Button) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnMaisPedidos, "method 'footerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.footerBtnFunction((Button) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnLancamento, "method 'footerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.footerBtnFunction((Button) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSugestoes, "method 'footerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.footerBtnFunction((Button) p0);
            }
        });
    }

    public static void reset(BaseFooterFragment target) {
        BaseFragment$$ViewInjector.reset(target);
    }
}
