/*
 * Binds MidiaBaseFragment's list field to the ListView with id listaMidia after the BaseFragment
 * bindings, and clears it on reset.
 */
package br.com.lanlador.lmbike.views.main.midia;

import android.view.View;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class MidiaBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.midia.MidiaBaseFragment target, Object source) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The lookup is required, so the inflated layout must contain listaMidia or inject throws.
    view = finder.findRequiredView(source, R.id.listaMidia, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(br.com.lanlador.lmbike.views.main.midia.MidiaBaseFragment target) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.reset(target);
    target.list = null;
  }
}
