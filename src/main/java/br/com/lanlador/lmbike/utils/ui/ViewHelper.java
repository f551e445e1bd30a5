/*
 * Small view helpers: opening a fragment in a container, locking the screen to portrait when a
 * resource flag asks for it, reading screen size, typed view lookup and measuring a wrapped text
 * view's height.
 */
package br.com.lanlador.lmbike.utils.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.Utils;

public class ViewHelper extends Utils {

    public static Fragment abreFragment(FragmentTransaction ft, int layout, Fragment instanciaAlvo) {
        // The fragment's simple class name serves both as its tag and as the back stack entry
        // name, so back pops this replacement.
        ft.replace(layout, instanciaAlvo, instanciaAlvo.getClass().getSimpleName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(instanciaAlvo.getClass().getSimpleName());
        // The transaction is committed here, so the caller must not commit or reuse ft afterwards.
        ft.commit();
        return instanciaAlvo;
    }

    public static void setOrientation(Activity act) {
        // Orientation is set only when the boolean resource is true; otherwise the activity keeps
        // its current setting.
        if (getContext().getResources().getBoolean(R.bool.portrait_only)) {
            act.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static int getScreenSize() {
        // Returns the display width in pixels.
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static <T extends View> T getViewById(View view, int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view.findViewById(id);
    }

    /**
     * Pega a altura do TextView quando ele possui um wordWrap = true;
     */
    public static int getTextViewWrappedHeight(TextView v) {
        // Width is capped at the view's current width and height is left free, so measuring yields
        // the height the wrapped text needs; before layout getWidth is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        return v.getMeasuredHeight();
    }
}
