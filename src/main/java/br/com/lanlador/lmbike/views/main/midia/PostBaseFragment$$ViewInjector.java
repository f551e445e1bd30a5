/*
 * Binds the post screen's views after the BaseFragment bindings: the required navigation bar and
 * content WebView, plus optional previous, next and share buttons. Each optional button that
 * exists gets a listener passing it, cast to ImageButton, to botoesNavegacao; share gets no field.
 * Reset clears the four fields after the base reset.
 */
package br.com.lanlador.lmbike.views.main.midia;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class PostBaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.midia.PostBaseFragment target, Object source) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findOptionalView returns null when the layout lacks the view, leaving btnNext null and
    // attaching no listener.
    view = finder.findOptionalView(source, R.id.btnNext);
    target.btnNext = (ImageButton) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          public void onClick(
            android.view.View p0
          ) {
            target.botoesNavegacao((android.widget.ImageButton) p0);
          }
        });
    }
    // Required lookups throw when the id is missing, naming the field in the message.
    view = finder.findRequiredView(source, R.id.navNews, "field 'mNavNews'");
    target.mNavNews = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'content'");
    target.content = (WebView) view;
    view = finder.findOptionalView(source, R.id.btnPrev);
    target.btnPrev = (ImageButton) view;
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          public void onClick(
            android.view.View p0
          ) {
            target.botoesNavegacao((android.widget.ImageButton) p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.btnShare);
    if (view != null) {
      view.setOnClickListener(
        new android.view.View.OnClickListener() {
          public void onClick(
            android.view.View p0
          ) {
            target.botoesNavegacao((android.widget.ImageButton) p0);
          }
        });
    }
  }

  /**
   * Listeners set on the buttons are not removed here; only the field references are cleared.
   */
  public static void reset(br.com.lanlador.lmbike.views.main.midia.PostBaseFragment target) {
    br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector.reset(target);
    target.btnNext = null;
    target.mNavNews = null;
    target.content = null;
    target.btnPrev = null;
  }
}
