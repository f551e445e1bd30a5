/*
 * Builds a customer registration from values kept in preferences, posts it to the registration
 * endpoint and saves the customer id that the server returns. cadastraCliente gathers the contact
 * fields and runs the free-text ones through convertToUTF8. It adds one document number chosen by
 * the stored type and contacts the server only when NetworkHelper reports being online.
 */
package br.com.lanlador.lmbike.utils;

import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.net.RestHelper;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.utils.sync.NetworkHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe que encapsula os método para interação com os dados dos clientes
 */
public class ClienteUtils extends Utils {

	/**
	 * Chosen once, when the class loads: development builds use the dev endpoint plus this path,
	 * and any other build uses the fixed address.
	 */
	public static final String CLIENTE_URL = AppEnvironment.isDevelopment() ? LmBikeService.WebService.ENDPOINT_DEV + "/cliente/cadastra-cliente" : "https://api.example/cliente/cadastra-cliente";

	public static boolean cadastraCliente() throws JSONException {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("nome", convertToUTF8(PreferencesWrapper.get("nome")));
		data.put("email", PreferencesWrapper.get("email"));
		data.put("telefone", PreferencesWrapper.get("tel"));
		data.put("cidade", convertToUTF8(PreferencesWrapper.get("cidade")));
		data.put("estado", convertToUTF8(PreferencesWrapper.get("estado")));

		// Any value of "tipo" other than "juridica" (case ignored) sends "cpf" instead of "cnpj".
		if (PreferencesWrapper.get("tipo").equalsIgnoreCase("juridica")) {
			data.put("cnpj",PreferencesWrapper.get("cnpj"));
		} else {
			data.put("cpf",PreferencesWrapper.get("cpf"));
		}

		data.put("razao_social",PreferencesWrapper.get("razao_social"));
		data.put("nome_fantasia",PreferencesWrapper.get("nome_fantasia"));

		if (NetworkHelper.isOnline()) {
			JSONObject json = RestHelper.sendPostGetJson(CLIENTE_URL,data);

			// The method returns true only when the response's sucesso flag is true. The
			// cliente_id stored here is the value PedidoUtils.enviaPedido later sends with each
			// order. A missing flag or id throws JSONException to the caller.
			if (json.getBoolean("sucesso")) {
				PreferencesWrapper.put("cliente_id",String.valueOf(json.getInt("cliente_id")));
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a string whose chars are the UTF-8 bytes of the input read back as ISO-8859-1, so
	 * each non-ASCII char becomes two. For example, "ã" (U+00E3) encodes to bytes C3 A3 and comes
	 * back as "Ã£". A null input throws NullPointerException from getBytes.
	 */
	public static String convertToUTF8(String original) {
		String nova = null;
		try {
			nova = new String(original.getBytes("UTF-8"), "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
		}
		return nova;
	}
}
