/*
 * Callback that Search invokes with the submitted text; Search ignores the returned list.
 */
package br.com.lanlador.lmbike.utils.ui.search;

import java.util.List;

public interface SearchListener {
    List<Object> callbackFilter(String _value);
}
