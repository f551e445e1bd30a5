/*
 * Supplies rows for brands, groups and subgroups, each a map with an id, the path of a local image
 * file, a name and a type. Rows come from addItem or from a list handed to the constructor.
 * getView reuses recycled views, loads the image from the file through Picasso with a rounded
 * transformation, and sets the name.
 */
package br.com.lanlador.lmbike.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.RoundedTransformation;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Marcas & grupos & subgrupos
 */
public class MarcaGrupoAdapter extends BaseAdapter {

    private Context mContext;
    private List<HashMap<String, Object>> mListDatas;

    public MarcaGrupoAdapter(Context _context) {
        mContext = _context;
        mListDatas = new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's list, so later addItem calls append to that list, until
     * cleanData swaps in a new one.
     */
    public MarcaGrupoAdapter(Context _context, List<HashMap<String, Object>> _listData) {
        mContext = _context;
        mListDatas = _listData;
    }

    @Override
    public int getCount() {
        return mListDatas.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return mListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The cast needs a boxed Long under "id"; entries passed in through the constructor must
        // follow the same rule.
        return (long) getItem(position).get("id");
    }

    /**
     * Tags the row as a brand; the four-argument overload lets the caller choose the type.
     */
    public void addItem(long id, String avatar, String nome) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("avatar", avatar);
        data.put("nome", nome);
        data.put("tipo", "marca");

        mListDatas.add(data);
        notifyDataSetChanged();
    }

    public void addItem(long id, String avatar, String nome, String tipo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("avatar", avatar);
        data.put("nome", nome);
        data.put("tipo", tipo);

        mListDatas.add(data);
        notifyDataSetChanged();
    }

    public void cleanData() {
        // Replaces the list rather than clearing it, so a list given to the constructor is left
        // unchanged.
        mListDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_marca_grupo, parent, false);
        }

        // Recupera os views
        final ImageView imgAvatar = ViewHolder.get(view, R.id.ImgAvatar);
        final TextView txtViewNome = ViewHolder.get(view, R.id.txtNome);

        // Recupera os dados
        HashMap<String, Object> data = getItem(position);

        // Each entry must have "avatar", "nome" and "tipo"; calling toString on a missing key
        // throws.
        String avatar = data.get("avatar").toString();
        String nome = data.get("nome").toString();
        String tipo = data.get("tipo").toString();

        // Inseri os dados
        Picasso.with(mContext)
                .load(new File(avatar))
                .transform(new RoundedTransformation(10, 0))
                .into(imgAvatar);

        // The name is set on every call because recycled views still show an earlier row's text.
        txtViewNome.setText(nome);

        return view;
    }
}
