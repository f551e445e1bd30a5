/*
 * Backs a list of videos for a list widget: callers fill it through addItem, which stores one row
 * as a map of string keys and notifies the widget, and clearData empties it. getView inflates or
 * reuses a row layout. It then loads the row's thumbnail URL into the image with Picasso and shows
 * the title, description and date text.
 */
package br.com.lanlador.lmbike.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class VideosAdapter extends BaseAdapter {
    /**
     * Rows are kept in insertion order; the constructor's clearData call creates this list, so it
     * is never null after construction.
     */
    private List<HashMap<String, Object>> mListData;
    private Context mContext;

    public VideosAdapter(Context context) {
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
        // addItem stores the id as a boxed Long, so this cast holds for rows added there; a row
        // added with id 7 returns 7.
        return (Long) getItem(position).get("id");
    }

    public void addItem(long id, String thumbnail, String video, String titulo, String descricao, String data, String tipo) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("id", id);
        obj.put("thumbnail", thumbnail);
        obj.put("video", video);
        obj.put("titulo", titulo);
        obj.put("descricao", descricao);
        obj.put("data", data);
        obj.put("tipo", tipo);
        mListData.add(obj);
        this.notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, then tells the widget, so
     * getCount now returns 0.
     */
    public void clearData() {
        mListData = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A null convertView means no recycled row is available; otherwise the old row's views are
        // reused and overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_video, parent, false);
        }

        ImageView avatar = ViewHolder.get(convertView, R.id.webViewVideo);
        TextView titulo = ViewHolder.get(convertView, R.id.txtTitulo);
        TextView descricao = ViewHolder.get(convertView, R.id.txtDescricao);
        TextView data = ViewHolder.get(convertView, R.id.txtData);

        HashMap<String, Object> obj = getItem(position);

        Picasso.with(mContext)
                .load((String) obj.get("thumbnail"))
                .into(avatar);

        titulo.setText((String) obj.get("titulo"));
        descricao.setText((String) obj.get("descricao"));
        data.setText((String) obj.get("data"));

        return convertView;
    }
}
