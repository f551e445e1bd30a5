/*
 * Shows the fale_conosco layout under the fale_conosco title; setup has no work, so the screen is
 * whatever the layout itself holds.
 */
package br.com.lanlador.lmbike.views.main.empresa.faleconosco;

import android.view.View;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment;

public class FaleConoscoFragment extends BaseFragment {

    public FaleConoscoFragment() {
        super(R.layout.fragment_fale_conosco, R.string.fale_conosco);
    }

    @Override
    protected void inicializaComponents(View parent, View view) {
    }
}
