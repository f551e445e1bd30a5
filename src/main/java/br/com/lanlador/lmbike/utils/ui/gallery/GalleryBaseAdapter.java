/*
 * Base for gallery controllers tied to a GalleryFlipper. The constructor binds annotated views
 * from the root view, then calls the subclass's getView hook, which therefore runs before any
 * subclass field initializers.
 */
package br.com.lanlador.lmbike.utils.ui.gallery;

import android.view.View;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.Utils;
import br.com.lanlador.lmbike.utils.ui.Animations;

import butterknife.ButterKnife;

public abstract class GalleryBaseAdapter extends Utils {

    private View mView;
    protected GalleryFlipper slider;

    public GalleryBaseAdapter(GalleryFlipper slider, View rootView) {
        this.slider = slider;
        this.mView = rootView;
        ButterKnife.inject(this, rootView);
        getView();
    }

    public void toggleControls(View ...caption) {
        for (View v : caption) {
            // Each given view is faded out if it is showing and faded in otherwise, so one call
            // toggles every caption independently.
            if (v.isShown()) {
                Animations.fadeOut(v);
            } else {
                Animations.fadeIn(v);
            }
        }
    }

    protected void setAnimationBackOff() {
        // Backward moves use the right-side transitions, while setAnimationGoOn restores the
        // left-side ones that GalleryFlipper uses for going forward.
        slider.setInAnimation(R.anim.transition_in_right);
        slider.setOutAnimation(R.anim.transition_out_right);
    }

    protected void setAnimationGoOn() {
        slider.setInAnimation(R.anim.transition_left_in);
        slider.setOutAnimation(R.anim.transition_out_left);
    }

    protected abstract void getView();

}
