/*
 * Lists subgroup names keyed by id. The list is created by clearData in the constructor. addItem
 * appends one map per subgroup and notifies at once. getView reuses recycled views and sets the
 * name only.
 */
package br.com.lanlador.lmbike.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubgrupoAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, Object>> mListData;

    public SubgrupoAdapter(Context context) {
        mContext = context;
        clearData();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The cast needs a boxed Long, which addItem always stores.
        return (long) mListData.get(position).get("id");
    }

    public void addItem(long id, String nome) {
        HashMap<String, Object> object = new HashMap<>();
        object.put("id", id);
        object.put("nome", nome);

        mListData.add(object);
        notifyDataSetChanged();
    }

    /**
     * Notifies at once, so the view also empties when no addItem follows.
     */
    public void clearData() {
        mListData = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_subgrupo, parent, false);
        }

        // Recupera os views
        final TextView txtNome = ViewHolder.get(view, R.id.txtNome);

        // Set on every call, because a recycled view still holds an earlier row's name.
        txtNome.setText((String) getItem(position).get("nome"));

        return view;
    }
}
