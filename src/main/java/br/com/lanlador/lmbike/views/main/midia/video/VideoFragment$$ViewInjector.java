/*
 * Stores the video screen's loadVideo WebView in mWebview after the base fragment binding runs,
 * and clears that field on reset.
 */
package br.com.lanlador.lmbike.views.main.midia.video;

import android.view.View;
import android.webkit.WebView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment$$ViewInjector;

import butterknife.ButterKnife;

public class VideoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VideoFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loadVideo, "field 'mWebview'");
    // The unchecked cast throws if loadVideo is not a WebView.
    target.mWebview = (WebView) view;
  }

  public static void reset(VideoFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    // Nulling it lets the unbound fragment drop its WebView reference.
    target.mWebview = null;
  }
}
