/*
 * Sends the cart as an order. enviaPedido combines the stored cliente_id and the message with a
 * text rendering of the cart's product-to-quantity map, posts it when online and reports the
 * server's sucesso flag.
 */
package br.com.lanlador.lmbike.utils;

import android.util.Log;

import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.net.RestHelper;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.utils.sync.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe que encapsula os método para envio dos pedidos
 */
public final class PedidoUtils {

	public static final String PEDIDO_URL = AppEnvironment.isDevelopment() ? LmBikeService.WebService.ENDPOINT_DEV + "/pedidos/cadastra-pedido" : "https://api.example/pedidos/cadastra-pedido";

	public static boolean enviaPedido(Carrinho carrinho, String mensagem) throws JSONException {
		boolean enviado = false;
		Map<String, Object> data = new HashMap<String, Object>();
		String produtos = "{ ";
		data.put("cliente_id",PreferencesWrapper.get("cliente_id"));
		data.put("descricao",mensagem);
		for (Map.Entry<Long, Integer> produto : carrinho.getProdutos().entrySet()) {
			produtos += produto.getKey()+" => "+produto.getValue()+", ";
		}
		// Removes the trailing ", " and closes the brace. For example, entries 5→2 and 9→1 give "{
		// 5 => 2, 9 => 1 }". An empty cart cuts "{ " down to "" and gives " }".
		produtos = produtos.substring(0,produtos.length()-2) + " }";
		data.put("produtos",produtos);
		if (NetworkHelper.isOnline()) {
			JSONObject json = RestHelper.sendPostGetJson(PEDIDO_URL, data);
			// A null response, or being offline, leaves enviado false.
			if (json != null) {
				Log.i("Json", json.toString());
				enviado = json.getBoolean("sucesso");
			}
		} else {
			Log.i("Json","Não conectado");
		}
		return enviado;
	}
}
