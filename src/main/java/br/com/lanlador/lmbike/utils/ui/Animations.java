package br.com.lanlador.lmbike.utils.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * The visibility changes at once, so isShown() reflects the new state while the fade plays.
 */
public class Animations {

    public static void fadeIn(View v) {
        v.setVisibility(View.VISIBLE);
        v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in));
    }

    public static void fadeOut(View v) {
        v.setVisibility(View.INVISIBLE);
        v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_out));
    }
}
