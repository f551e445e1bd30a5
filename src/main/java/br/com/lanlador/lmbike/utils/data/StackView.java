/*
 * Process-wide key/value store reached through static methods. set creates the map on first use,
 * and get returns null until something has been set.
 */
package br.com.lanlador.lmbike.utils.data;

import java.util.HashMap;
import java.util.Map;

public final class StackView {
	private static Map<String,Object> dados = null;

	public static void init() {
		if (dados == null) {
			dados = new HashMap<String, Object>();
		}
	}

	public static void set(String chave,Object dado) {
		if (dados == null) {
			init();
		}

		dados.put(chave,dado);
	}

	public static <T> T get(String chave) {
		if (dados == null) {
			return null;
		}
		// The cast is unchecked, so a wrong expected type fails at the caller's assignment rather
		// than here.
		return (T) dados.get(chave);
	}
}
