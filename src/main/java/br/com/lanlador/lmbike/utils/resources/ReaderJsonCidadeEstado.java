/*
 * Loads a JSON asset of states and their cities into a static string once, and answers lookups
 * from it, including list positions and spinner adapters. init must run before any lookup, because
 * every reader parses the shared json field again on each call. lerEstados and lerCidadesPorEstado
 * do the parsing, and the position and adapter methods build on their lists.
 */
package br.com.lanlador.lmbike.utils.resources;

import android.widget.ArrayAdapter;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderJsonCidadeEstado extends Utils {

	private static String json;

	public static void init(){
		try { json = lerArquivosJson("estados-cidades.json");
		} catch (IOException e) { e.printStackTrace(); }
	}

	public static List<String> lerEstados() {
		List<String> estados = new ArrayList<String>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray gjestados = jobj.getJSONArray("estados");
			for (int i = 0; i < gjestados.length(); i++) {
				JSONObject gestado = gjestados.getJSONObject(i);
				String nome = gestado.getString("nome");
				estados.add(nome);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return estados;
	}

	/**
	 * Collects the cities of every state whose "nome" equals estado exactly. An unknown name gives
	 * an empty list, and a JSON error partway through keeps the cities gathered so far.
	 */
	public static List<String> lerCidadesPorEstado(String estado) {
		List<String> cidades_por_estado = new ArrayList<String>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray gjestados = jobj.getJSONArray("estados");
			for (int i = 0; i < gjestados.length(); i++) {
				JSONObject gestado = gjestados.getJSONObject(i);
				String nome = gestado.getString("nome");
				if(nome.equals(estado)) {
					JSONArray gjcidades = gestado.getJSONArray("cidades");
					for (int j = 0; j < gjcidades.length(); j++) {
						String nome_cidade = gjcidades.getString(j);
						cidades_por_estado.add(nome_cidade);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cidades_por_estado;
	}

	/**
	 * Returns the index within lerEstados, or 0 when the name is absent, which is the same answer
	 * as for the first state.
	 */
	public static int getPosicaoEstadoByName(String name){
		int i = 0;
		for(String est : lerEstados()){
			if(est.equals(name)) return i;
			i++;
		}
		return 0;
	}

	public static int getPosCidadeByNameAndEstadoName(String cidade_name, String estado_name){
		// An empty city name returns 0 without reading the data; a null name throws
		// NullPointerException.
		if(!cidade_name.equals("")){
			int i = 0;
			for(String s : lerCidadesPorEstado(estado_name)){
				if(s.equals(cidade_name))
					return i;
				i++;
			}
		}
		return 0;
	}

	private static String lerArquivosJson(String filenamejson) throws IOException {
		InputStream is = getContext().getAssets().open(filenamejson);
		// The buffer is sized from available() and filled by a single read, then decoded as UTF-8.
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		return new String(buffer, "UTF-8");
	}

	public static ArrayAdapter<String> carregaEstadosOnSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item);
		for(String est : lerEstados()) adapter.add(est);
		adapter.notifyDataSetChanged();
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		return adapter;
	}

	public static ArrayAdapter<String> loadCidadesOnSpinner(String estado_name) {
		List<String> cidades_do_estado = lerCidadesPorEstado(estado_name);
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, cidades_do_estado);
		dataAdapter.notifyDataSetChanged();
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		return dataAdapter;
	}
}
