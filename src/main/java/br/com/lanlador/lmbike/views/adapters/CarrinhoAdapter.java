/*
 * Backs the cart screen with one list holding two kinds of row, products and sent messages, each a
 * map whose "tipo" key selects the layout in getView. Every row is inflated anew on each call.
 * Product rows open the product screen, open the quantity dialog through the owning
 * CarrinhoFragment, or delete the item from both the Carrinho model and this list. Message rows
 * can be removed or sent back to the fragment's message field for editing. The mensagemSend
 * counter supplies message ids and is incremented and decremented alongside the message rows.
 */
package br.com.lanlador.lmbike.views.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;
import br.com.lanlador.lmbike.views.main.carrinho.CarrinhoFragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarrinhoAdapter extends BaseAdapter {

    private Context mContext;
    private FragmentActivity mContainerAcitivity;
    private List<HashMap<String, Object>> mListDatas;

    /**
     * Set only by the two-argument constructor; the quantity, edit-message and remove-message
     * listeners all pass it on or call it.
     */
    private CarrinhoFragment mContextFragment;

    /**
     * Starts at 1 and is used as the id of the next message, so it stays one above the message
     * count: after two messages are added, their ids are 1 and 2 and this value is 3.
     */
    private int mensagemSend = 1;


    public CarrinhoAdapter(FragmentActivity fragmentActivity) {
        this.mContainerAcitivity = fragmentActivity;
        this.mContext = fragmentActivity;

        // The list is not initialised at its declaration, so cleanData must run here before
        // getCount or addItem is used.
        cleanData();
    }

    public CarrinhoAdapter(FragmentActivity fragmentActivity, CarrinhoFragment _context) {
        this.mContainerAcitivity = fragmentActivity;
        this.mContext = fragmentActivity;
        this.mContextFragment = _context;

        cleanData();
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
        // The cast needs a boxed Long under "id"; both addItem overloads store one, so this works
        // for product and message rows alike.
        return (long) getItem(position).get("id");
    }

    public long getProdutoItemId(int position) {
        // Only product rows hold "produto_id", so this applies only to positions whose "tipo" is
        // "produto".
        return (long) getItem(position).get("produto_id");
    }

    /**
     * retorna o contador de mensagens do carrinho
     */
    public int getNumMessages() {
        return mensagemSend;
    }

    public void addItem(long id, long produto_id, String avatar, String marca, String nome, String codigos, int quantidade) {
        HashMap<String, Object> data = new HashMap<>();

        data.put("id", id);
        data.put("produto_id", produto_id);
        data.put("avatar", avatar);
        data.put("marca", marca);
        data.put("nome", nome);
        data.put("codigos", codigos);
        data.put("quantidade", quantidade);
        // getView dispatches on this marker; message rows get "mensagem" instead.
        data.put("tipo", "produto");

        mListDatas.add(data);
        notifyDataSetChanged();
    }

    public void addItem(String mensagem, String horario) {
        HashMap<String, Object> data = new HashMap<>();

        // Cast to long so that getItemId can read message rows the same way it reads product rows;
        // the current counter becomes this message's id.
        data.put("id", (long) mensagemSend);
        data.put("mensagem", mensagem);
        data.put("horario", horario);
        data.put("tipo", "mensagem");

        mListDatas.add(data);
        mensagemSend++;
        notifyDataSetChanged();
    }

    public void cleanData() {
        mListDatas = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mListDatas.remove(position);
        notifyDataSetChanged();
    }

    public void updateQuantidadeElemento(int position, int quantidade) {
        // The map returned is the one held in the list, so changing it in place and notifying is
        // enough to redraw the new quantity.
        HashMap<String, Object> data = getItem(position);
        data.put("quantidade", quantidade);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        HashMap<String, Object> data = getItem(position);
        String tipo = (String) data.get("tipo");

        // Any "tipo" other than "produto" is drawn as a message row.
        return tipo.equals("produto") ? imprimeProduto(view, parent, data, position) : imprimeMensagem(view, parent, data, position);
    }

    /**
     * Ignores the recycled view and inflates a fresh row each time, because product and message
     * rows use different layouts.
     */
    private View imprimeProduto(View view, ViewGroup parent, HashMap<String, Object> data, int position) {

        // View container
        view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_carrinho, parent, false);

        // Recupera dados
        ImageView ImgViewAvatar = ViewHolder.get(view, R.id.ImgAvatar);
        TextView TxtViewMarca = ViewHolder.get(view, R.id.txtMarca);
        TextView TxtViewNome = ViewHolder.get(view, R.id.txtNome);
        TextView TxtViewCodigos = ViewHolder.get(view, R.id.txtCodigos);
        TextView TxtQuantidade = ViewHolder.get(view, R.id.txtQuantidade);
        ImageView ImgArrowNext = ViewHolder.get(view, R.id.arrowNext);
        ImageButton btnChangeQuantity = ViewHolder.get(view, R.id.btnMudaQuantidade);
        ImageButton btnExcluirProduto = ViewHolder.get(view, R.id.btnExcluirProduto);

        String avatar = (String) data.get("avatar");
        String marca = (String) data.get("marca");
        String nome = (String) data.get("nome");
        String codigos = (String) data.get("codigos");
        // Unboxing needs an Integer under "quantidade", which addItem and updateQuantidadeElemento
        // both store.
        int quantidade = (int) data.get("quantidade");

        // Popular dados
        Picasso.with(mContext).load(new File(avatar)).into(ImgViewAvatar);
        TxtViewMarca.setText(marca);
        TxtViewNome.setText(nome);
        TxtViewCodigos.setText(codigos);
        TxtQuantidade.setText(String.valueOf(quantidade));

        // Adiciona listeners
        btnChangeQuantity.setOnClickListener(new QuantidadeClickListener(position, quantidade));

        // The five tappable views all capture the product id, which is distinct from the row's own
        // "id" that the delete listener uses.
        TxtViewMarca.setOnClickListener(new ProdutoClickListener(getProdutoItemId(position)));
        TxtViewNome.setOnClickListener(new ProdutoClickListener(getProdutoItemId(position)));
        TxtViewCodigos.setOnClickListener(new ProdutoClickListener(getProdutoItemId(position)));
        ImgViewAvatar.setOnClickListener(new ProdutoClickListener(getProdutoItemId(position)));
        ImgArrowNext.setOnClickListener(new ProdutoClickListener(getProdutoItemId(position)));

        // The position is captured at bind time; every removal calls notifyDataSetChanged, which
        // rebinds the rows with their new positions.
        btnExcluirProduto.setOnClickListener(new ExcluirItemListener(position));

        return view;
    }

    /**
     * Also inflates a fresh view, for the same reason as imprimeProduto.
     */
    private View imprimeMensagem(View view, ViewGroup parent, HashMap<String, Object> data, int position) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_mensagem_carrinho, parent, false);

        TextView TxtMensagemEnviada = ViewHolder.get(view, R.id.txtMensagemEnviada);
        TextView TxtHorarioEnviado = ViewHolder.get(view, R.id.txtHorarioEnviado);

        ImageButton btnEditar = ViewHolder.get(view, R.id.btnEditar);
        ImageButton btnRemover = ViewHolder.get(view, R.id.btnRemover);

        btnEditar.setOnClickListener(new EditarMensagemListener(position));
        btnRemover.setOnClickListener(new ExcluirMensagemListener(position));

        String mensagem = (String) data.get("mensagem");
        String horario = (String) data.get("horario");

        TxtMensagemEnviada.setText(mensagem);
        TxtHorarioEnviado.setText(horario);

        return view;
    }


    /**
     * LISTENERS
     */
    // Envia apara o menu produto
    private class ProdutoClickListener implements View.OnClickListener {
        private long id;

        public ProdutoClickListener(long _id) {
            id = _id;
        }

        @Override
        public void onClick(View v) {
            // The transaction comes from the container activity's fragment manager, and
            // CustomUtilsApp is left to fill it and commit it.
            FragmentTransaction ft = mContainerAcitivity.getSupportFragmentManager().beginTransaction();
            CustomUtilsApp.abreProduto(ft, id);
        }
    }

    // Exibe a dialog para perguntar quantidade
    private class QuantidadeClickListener implements View.OnClickListener {
        private int position;
        private int quantidade;

        public QuantidadeClickListener(int _position, int _quantidade) {
            position = _position;
            quantidade = _quantidade;
        }

        @Override
        public void onClick(View v) {
            FragmentTransaction ft = mContainerAcitivity.getSupportFragmentManager().beginTransaction();
            // Passes the fragment, the row position and the quantity shown, so the dialog starts
            // from the current value.
            CustomUtilsApp.abreQuantidadeDialog(ft, mContextFragment, position, quantidade);
        }
    }

    // Excluir item
    private class ExcluirItemListener implements View.OnClickListener {
        private int position;

        public ExcluirItemListener(int _position) {
            position = _position;
        }

        @Override
        public void onClick(View v) {
            // The row id is read before removeItem; after removal the same position points at the
            // next row, or is out of range for the last row.
            Carrinho.init().removeProduto(getItemId(position));
            removeItem(position);
        }
    }

    // Editar mensagem
    private class EditarMensagemListener implements View.OnClickListener {
        private int position;

        public EditarMensagemListener(int _position) {
            position = _position;
        }

        @Override
        public void onClick(View v) {
            // The map is read before removal, for the same reason as in ExcluirItemListener.
            HashMap<String, Object> obj = getItem(position);

            // Remove item da lista
            removeItem(position);
            // Keeps the counter one above the number of message rows, so the next message reuses
            // the freed id.
            mensagemSend--;

            // Coloca a mensagem na parte de enviar
            mContextFragment.ativeEnvioMensagem((String) obj.get("mensagem"));
        }
    }

    // Remover mensagem
    private class ExcluirMensagemListener implements View.OnClickListener {
        private int position;

        public ExcluirMensagemListener(int _position) {
            position = _position;
        }

        @Override
        public void onClick(View v) {
            removeItem(position);
            mensagemSend--;
            // Passes null rather than the removed text, unlike EditarMensagemListener.
            mContextFragment.ativeEnvioMensagem(null);
        }
    }

}
