/*
 * Binds the WebView with id contentView to InstitucionalFragment's content field after the
 * BaseFragment bindings, and reset nulls it after the base reset.
 */
package br.com.lanlador.lmbike.views.main.empresa.institucional;

import android.view.View;
import android.webkit.WebView;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class InstitucionalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.empresa.institucional.InstitucionalFragment target, Object source) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // A missing view makes findRequiredView throw, with "field 'content'" in the message.
    view = finder.findRequiredView(source, R.id.contentView, "field 'content'");
    target.content = (WebView) view;
  }

  public static void reset(br.com.lanlador.lmbike.views.main.empresa.institucional.InstitucionalFragment target) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.reset(target);
    target.content = null;
  }
}
