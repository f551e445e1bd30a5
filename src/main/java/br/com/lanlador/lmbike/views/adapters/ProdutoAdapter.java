/*
 * Lists the products of a subgroup on top of LoadMoreAdapter. Each row is a map with id, image
 * path, brand, name, codes and a "cart" flag that records whether Carrinho already held the
 * product when the row was added. addItem does not notify, so callers add a batch and then
 * refresh. The add button opens the quantity dialog for that position starting at 1, and setCart
 * marks a row as being in the cart.
 */
package br.com.lanlador.lmbike.views.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.ui.LoadMoreAdapter;
import br.com.lanlador.lmbike.utils.ui.LoadMoreListViewListener;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import com.costum.android.widget.LoadMoreListView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * INDEX dentro de um subgrupo
 * Aqui c0loca o adapter para produtos.
 */
public class ProdutoAdapter extends LoadMoreAdapter {

    private Context mContext;
    private Fragment mActual;
    private List<HashMap<String, Object>> mListDatas;

    // Vai controlar os eventos automagicamente
    public ProdutoAdapter(Context _context, Fragment actual, LoadMoreListView _listView, LoadMoreListViewListener _listener) {
        // Hands the list view and its listener to LoadMoreAdapter, which handles loading further
        // pages.
        super(_listView, _listener);
        mContext = _context;
        mActual = actual;
        mListDatas = new ArrayList<>();
    }

    // Não controlar os eventos manualmente
    public ProdutoAdapter(Context _context, Fragment actual) {
        // Without that, LoadMoreAdapter's no-argument constructor runs, and loading more is left
        // to the caller.
        mContext = _context;
        mActual = actual;
        mListDatas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mListDatas.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return mListDatas.get(position);
    }

    public List<HashMap<String, Object>> getmListDatas() {
        // Returns the live list, so changes made through it affect what the adapter shows.
        return mListDatas;
    }

    @Override
    public long getItemId(int position) {
        return (long) getItem(position).get("id");
    }

    public void addItem(long id, String avatar, String marca, String nome, String codigos) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("avatar", avatar);
        data.put("marca", marca);
        data.put("nome", nome);
        data.put("codigos", codigos);
        // A snapshot taken once; later changes to Carrinho do not reach this row unless setCart is
        // called.
        data.put("cart", Carrinho.init().getProdutos().containsKey(id) ? 1 : 0);

        // No notification here, so the caller has to call notifyDataSetChanged after adding.
        mListDatas.add(data);
    }

    public void cleanData() {
        // Replaces the list instead of clearing it, so a list obtained earlier from getmListDatas
        // keeps its old rows.
        mListDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCart(int position) {
        HashMap<String, Object> data = getItem(position);
        // Sets the flag to 1 in place, so the cart tag becomes visible on the next redraw.
        data.put("cart", 1);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_produto, parent, false);
        }

        // Recupera os views
        final ImageView ImgViewAvatar = ViewHolder.get(view, R.id.ImgAvatar);
        final TextView TxtViewMarca = ViewHolder.get(view, R.id.txtMarca);
        final TextView TxtViewNome = ViewHolder.get(view, R.id.txtNome);
        final TextView TxtViewCodigos = ViewHolder.get(view, R.id.txtCodigos);
        final ImageButton btnAdicionaProduto = ViewHolder.get(view, R.id.btnAdicionaProduto);

        final ImageView iconeTagCarrinho = ViewHolder.get(view, R.id.iconeTagCarrinho);

        // Recupera os dados
        HashMap<String, Object> data = getItem(position);

        String avatar = data.get("avatar").toString();
        String marca = data.get("marca").toString();
        String nome = data.get("nome").toString();
        String codigos = data.get("codigos").toString();
        // The ternary in addItem autoboxes an Integer, 1 or 0, which this cast unboxes.
        int cart =  (int) data.get("cart");


        // Insere os dados
        Picasso.with(mContext)
                .load(new File(avatar))
                .into(ImgViewAvatar);
        TxtViewMarca.setText(marca);
        TxtViewNome.setText(nome);
        TxtViewCodigos.setText(codigos);

        btnAdicionaProduto.setOnClickListener(new AdicionaProdutoListener(position));

        // Both branches are needed, because a recycled view may still show the previous row's tag.
        if (cart > 0) {
            iconeTagCarrinho.setVisibility(View.VISIBLE);
        } else {
            iconeTagCarrinho.setVisibility(View.GONE);
        }

        return view;
    }

    private class AdicionaProdutoListener implements View.OnClickListener {
        private int position;

        public AdicionaProdutoListener(int _position) {
            position = _position;
        }

        @Override
        public void onClick(View v) {
            // Uses the fragment's own fragment manager and passes the fragment as the dialog's
            // target.
            FragmentTransaction ft = mActual.getFragmentManager().beginTransaction();
            // The quantity dialog starts at 1 for a product that has not yet been added.
            CustomUtilsApp.abreQuantidadeDialog(ft, mActual, position, 1);
        }
    }
}
