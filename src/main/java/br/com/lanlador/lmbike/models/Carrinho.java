/*
 * Holds one shared shopping cart that maps each product id to a quantity. Each add, remove or
 * clear marks the cart changed and notifies registered observers. The total sums all the stored
 * quantities.
 */
package br.com.lanlador.lmbike.models;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public final class Carrinho extends Observable {
    private Map<Long, Integer> produtos;
    private static Carrinho instancia;

    @SuppressLint("UseSparseArrays")
    private Carrinho() {
        produtos = new HashMap<Long, Integer>();
    }

    public static Carrinho init() {
        if (Carrinho.instancia == null) {
            Carrinho.instancia = new Carrinho();
        }

        return Carrinho.instancia;
    }

    public void addProduto(Long produto_id, Integer quantidade) {
        // Replaces any earlier quantity for the same id rather than adding to it, so adding 2 and
        // then 3 of one id leaves 3.
        produtos.put(produto_id, quantidade);
        // setChanged must come first, or notifyObservers sends nothing.
        setChanged();
        notifyObservers();
    }

    public void removeProduto(Long produto_id) {
        produtos.remove(produto_id);
        setChanged();
        notifyObservers();
    }

    public void limpaCarrinho() {
        produtos.clear();
        setChanged();
        notifyObservers();
    }

    public Map<Long, Integer> getProdutos() {
        return produtos;
    }

    public int obterTotalDeItens() {
        int total = 0;

        for (Integer in : produtos.values()) {
            total += in;
        }

        return total;
    }
}
