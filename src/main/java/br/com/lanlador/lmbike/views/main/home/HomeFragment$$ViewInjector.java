/*
 * Binds HomeFragment's banner flipper, slide progress bar and search field to the views
 * flipperHome, progressSlide and search after the BaseFooterFragment bindings; reset runs the base
 * reset first and then nulls all three fields.
 */
package br.com.lanlador.lmbike.views.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final br.com.lanlador.lmbike.views.main.home.HomeFragment target, Object source) {
    br.com.lanlador.lmbike.views.base.BaseFooterFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Each lookup is required, so a layout lacking any of the three ids makes inject throw before
    // the later fields are set.
    view = finder.findRequiredView(source, R.id.flipperHome, "field 'slide'");
    target.slide = (ViewFlipper) view;
    view = finder.findRequiredView(source, R.id.progressSlide, "field 'mProgressSlide'");
    target.mProgressSlide = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchInput'");
    target.mSearchInput = (EditText) view;
  }

  public static void reset(br.com.lanlador.lmbike.views.main.home.HomeFragment target) {
    br.com.lanlador.lmbike.views.base.BaseFooterFragment$$ViewInjector.reset(target);
    target.slide = null;
    target.mProgressSlide = null;
    target.mSearchInput = null;
  }
}
