/*
 * Shows the user's details as rows, each a label with an icon drawn to its left and a value beside
 * it. addItem appends a map with the icon resource, label and value and notifies the view. getView
 * reuses recycled views and rebinds them from the map. Item ids are simply positions.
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

public class DadoUsuarioAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, Object>> mData;

    public DadoUsuarioAdapter (Context context) {
        mContext = context;
        cleanData();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void cleanData() {
        // Does not notify the view, so an emptied list shows on screen only after a later addItem
        // or an explicit notification.
        mData = new ArrayList<>();
    }

    public void addItem(int avatar, String label, String item) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("avatar", avatar);
        obj.put("label", label);
        obj.put("item", item);

        mData.add(obj);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view==null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_dados_usuario, parent, false);
        }

        TextView labelItem = ViewHolder.get(view, R.id.labelItem);
        TextView inputItem = ViewHolder.get(view, R.id.inputItem);

        HashMap<String, Object> obj = getItem(position);
        // The avatar is a drawable resource id placed on the left; the zeros leave the top, right
        // and bottom without a drawable.
        labelItem.setCompoundDrawablesWithIntrinsicBounds((int) obj.get("avatar"), 0, 0, 0);
        labelItem.setText((CharSequence) obj.get("label"));
        inputItem.setText((CharSequence) obj.get("item"));

        return view;
    }
}
