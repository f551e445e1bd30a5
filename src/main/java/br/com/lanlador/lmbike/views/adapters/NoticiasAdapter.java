/*
 * Lists news posts from a list the caller supplies. Each row shows the post's image from a local
 * file path, rounded by Picasso, along with its title, summary and creation date. getView reuses
 * recycled views, and item ids come from the posts' own ids. clearData empties the caller's list
 * itself.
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
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.utils.resources.DateUtils;
import br.com.lanlador.lmbike.utils.ui.RoundedTransformation;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.sql.Timestamp;
import java.util.List;

/**
 * Adapter para notícias
 */
public class NoticiasAdapter extends BaseAdapter {

    // Estrutura interna de dados
    private Context mContext;
    private List<Post> mListData;

    public NoticiasAdapter(Context _context, List<Post> postList) {
        mContext = _context;
        // The caller's list is kept by reference, so posts the caller adds show up after the next
        // notification.
        mListData = postList;
    }


    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Post getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        Post obj = getItem(position);
        return obj.getId();
    }

    public void clearData() {
        // Clears the shared list in place, so the caller's list is emptied as well.
        mListData.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_noticia, parent, false);
        }

        // Recupera os views
        final ImageView avatar = ViewHolder.get(view, R.id.ImgAvatar);
        final TextView titulo = ViewHolder.get(view, R.id.txtTitulo);
        final TextView descricao = ViewHolder.get(view, R.id.txtDescricao);
        final TextView data = ViewHolder.get(view, R.id.txtData);

        // Recupera os dados
        Post obj = getItem(position);

        // Insere os dados
        Picasso.with(mContext)
                .load(new File(obj.obterPathImagem()))
                .transform(new RoundedTransformation(5, 0))
                .into(avatar);
        titulo.setText(obj.getTitulo());
        descricao.setText(obj.getResumo());
        // The stored creation time is multiplied by 1000 to turn seconds into milliseconds; the
        // 1000L keeps the arithmetic in long, so it cannot overflow int even if the getter returns
        // an int.
        data.setText(DateUtils.formatTimestamp(new Timestamp(obj.getCriado_em() * 1000L), "dd/MM/yyyy"));

        return view;
    }
}
