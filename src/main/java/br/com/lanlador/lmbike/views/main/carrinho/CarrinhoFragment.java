/*
 * Shows the cart held by the Carrinho singleton: seed fills a CarrinhoAdapter with one row per
 * product, and manipulaTextoVazio shows either the list or the empty text, enabling the send
 * button only when products exist. addMessage stores the typed text in mensagem and adds it as a
 * timestamped row. The send button runs PedidoTask in the background when a client id is stored,
 * and opens the registration dialog otherwise. Quantity changes come back through onActivityResult
 * and update both the adapter row and the cart.
 */
package br.com.lanlador.lmbike.views.main.carrinho;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Marca;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.PedidoUtils;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.views.adapters.CarrinhoAdapter;
import br.com.lanlador.lmbike.views.base.BaseFragment;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;

@SuppressLint("CommitTransaction")
public class CarrinhoFragment extends BaseFragment {

	private CarrinhoAdapter mAdapter;

	@InjectView(R.id.listCart) ListView mList;
	@InjectView(R.id.txtNoItens) TextView mTxtNoItens;
	@InjectView(R.id.btnEnviaOrcamentoCarrinho) ImageButton mBotaoSolicitar;
	@InjectView(R.id.txtMensagem) EditText mEdtMensagem;
	/**
	 * Text from the last addMessage, sent with the cart by PedidoTask. It is reset to empty at
	 * start and after a successful send.
	 */
	private String mensagem;

	public CarrinhoFragment() {
		super(R.layout.fragment_carrinho, R.string.meu_carrinho);
	}

    @Override
	protected void inicializaComponents(View mParent, View mView) {
		((ContainerActivity) getActivity()).ativeButtonCarrinho();

		seed();
		// Starts empty, so an order sent without pressing the message button carries an empty
		// string.
		mensagem = "";
		manipulaTextoVazio();
	}

	private void manipulaTextoVazio() {
		// Uses the cart's own product count, not the adapter count, so message rows in the adapter
		// do not keep the list visible.
		if(Carrinho.init().getProdutos().size() == 0) {
			mList.setVisibility(View.GONE);
			mTxtNoItens.setVisibility(View.VISIBLE);
			mBotaoSolicitar.setEnabled(false);
		} else {
			mList.setVisibility(View.VISIBLE);
			mTxtNoItens.setVisibility(View.GONE);
			mBotaoSolicitar.setEnabled(true);
		}
	}

	private void seed() {
		mAdapter = new CarrinhoAdapter(getActivity(), this);
		mList.setAdapter(mAdapter);
		// Each entry maps a product id to its quantity. The product, its thumbnail path and its
		// brand name are looked up per entry to build one row.
		for(Map.Entry<Long, Integer> entry : Carrinho.init().getProdutos().entrySet()) {
			Produto produto = Produto.obterPorId(entry.getKey());
			mAdapter.addItem(produto.getId(), produto.getId(),
					produto.getFotoThumbnail().obterPathImagem(),
					Marca.obterMarcaPorId(produto.getMarca_id()).getNome(),
					produto.getDescricao(), produto.getCodigoFormatado(),
					entry.getValue());
		}
	}

	@OnClick(R.id.btnEnviaMensagem) void addMessage(Button btn) {
		// Allows at most two message rows. Once getNumMessages reaches 2, the click does nothing.
		if (mAdapter.getNumMessages() < 2) {
			Calendar horarioAtual = Calendar.getInstance();
			int horas = horarioAtual.get(Calendar.HOUR_OF_DAY);
			int minutos = horarioAtual.get(Calendar.MINUTE);
			// Pads minutes to two digits but leaves hours unpadded: 9h05 becomes "9:05", and 14h30
			// becomes "14:30".
			String minutosString = (minutos < 10) ? ("0" + String.valueOf(minutos)) : String.valueOf(minutos);
			String horario = String.valueOf(horas) + ":" + minutosString;
			mensagem = mEdtMensagem.getText().toString();
			mAdapter.addItem(mensagem, horario);
			// After sending, the input is cleared and disabled. ativeEnvioMensagem is the only way
			// shown to turn it back on with given text.
			desativaEnvioMensagem();
			CustomUtilsApp.goToBottomOf(mList, mAdapter);
		}
	}

	private void desativaEnvioMensagem() {
		mEdtMensagem.setText(null);
		mEdtMensagem.setEnabled(false);
	}

	public void ativeEnvioMensagem(String conteudo) {
		mEdtMensagem.setText(conteudo);
		mEdtMensagem.setEnabled(true);
	}

	@OnClick(R.id.btnEnviaOrcamentoCarrinho) void enviaOrcamento(ImageButton btn) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// An empty stored cliente_id leads to the registration dialog; any other value sends the
		// order. ft is used only by the dialog branch.
		if(!PreferencesWrapper.get("cliente_id").equals("")) {
			new PedidoTask().execute();
		} else {
			CustomUtilsApp.abreCadastroDialog(ft, this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 carries the new quantity as a string extra and the row position as an int
		// extra. Both the adapter row and the cart entry for that row's product id are updated.
		if(requestCode == 1) {
			int quantidade = Integer.parseInt(data.getExtras().getString("quantidade"));
			int position = data.getExtras().getInt("position");

			Map<String, Object> dados = mAdapter.getItem(position);
			mAdapter.updateQuantidadeElemento(position, quantidade);

			Carrinho.init().addProduto(Long.parseLong(dados.get("id").toString()), quantidade);
		}
	}

	private class PedidoTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
				// Runs off the UI thread. A JSONException while building the order is printed and
				// reported as a failed send.
				return PedidoUtils.enviaPedido(Carrinho.init(), mensagem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            return false;
        }

		@Override
		protected void onPostExecute(Boolean sucesso) {
			if(sucesso) {
				new AlertDialog.Builder(getActivity())
						.setTitle("Sucesso")
						.setMessage("Seu pedido foi enviado com sucesso!")
						.setPositiveButton(R.string.fechar, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The cart is cleared only when the success dialog's button is
								// pressed. The message input is then re-enabled and the empty-cart
								// state redrawn.
								Carrinho.init().limpaCarrinho();
								mAdapter.cleanData();
								mEdtMensagem.setEnabled(true);
								mensagem = "";
								manipulaTextoVazio();
							}
						})
						.show();
			} else {
				// On failure nothing is cleared, so the cart and the message stay in place for
				// another attempt.
				new AlertDialog.Builder(getActivity())
						.setTitle("Erro")
						.setMessage("Envie seu pedido novamente!")
						.show();
			}

		}
	}

}
