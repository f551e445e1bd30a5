/*
 * Base for media list screens on the fragment_midia layout. Subclasses fill the list in
 * inicializaComponentsMidia, and every row tap is forwarded to their eventoItemList with the
 * parent, row view, position and id unchanged.
 */
package br.com.lanlador.lmbike.views.main.midia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.views.base.BaseFragment;

import butterknife.InjectView;

public abstract class MidiaBaseFragment extends BaseFragment {

    protected abstract void inicializaComponentsMidia(View parent, View view);

    protected abstract void eventoItemList(AdapterView<?> parent, View view, int position, long id);

    @InjectView(R.id.listaMidia)
    ListView list;

    public MidiaBaseFragment(int title) {
        super(R.layout.fragment_midia, title);
    }

    @Override
    protected void inicializaComponents(View parent, View view) {
        // Subclass setup runs before the click listener is attached, so it can set the adapter on
        // list first.
        inicializaComponentsMidia(parent, view);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                eventoItemList(parent, v, position, id);
            }
        });
    }

    protected ListView getListMidia(){
        return list;
    }
}
