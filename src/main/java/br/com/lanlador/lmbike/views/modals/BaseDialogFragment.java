/*
 * Base for the app's modals, which wraps a subclass's layout inside a shared modal frame.
 * onCreateView sets the window options and inflates the frame. It then replaces the frame's stub
 * with the content layout given to the constructor, injects views, and calls inicializaComponentes
 * with the inflated content.
 */
package br.com.lanlador.lmbike.views.modals;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    private int contentLayout;

    public BaseDialogFragment(int _contentLayout) {
        contentLayout = _contentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the view is returned, because requestWindowFeature must be called
        // before the dialog's content is set.
        setaOpcoesParaModal();

        View content = inflater.inflate(R.layout.modal_base, null);
        View modalContent = iniciaContent(content);
        ButterKnife.inject(modalContent);
        // Binding against the whole frame lets a subclass's injected fields and click handlers
        // reach views both in the frame and in its own content.
        ButterKnife.inject(this, content);
        inicializaComponentes(modalContent);
        return content;
    }

    protected abstract void inicializaComponentes(View modalContent);

    private void setaOpcoesParaModal() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_modal);
    }

    private View iniciaContent(View view) {
        ViewStub stub = ViewHelper.getViewById(view, R.id.modalContent);
        stub.setLayoutResource(contentLayout);
        return stub.inflate();
    }
}
