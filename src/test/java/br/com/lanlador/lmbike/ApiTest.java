/*
 * Checks client registration and order submission through ClienteUtils and PedidoUtils, using as
 * input the form values stored in PreferencesWrapper. Each test fills those values the way the
 * registration screens would, then checks an accepted case and a refused one.
 */
package br.com.lanlador.lmbike;

import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.ClienteUtils;
import br.com.lanlador.lmbike.utils.PedidoUtils;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** Keeps the form as CadastroPessoaBaseFragment and CadastroPessoaFisicaFragment do. */
    private static void preenchePessoaFisica(String tel) {
        // Each call overwrites the same keys, so the phone argument alone separates the cases
        // below.
        PreferencesWrapper.put("estado", "São Paulo");
        PreferencesWrapper.put("cidade", "Ribeirão Preto");
        PreferencesWrapper.put("email", "joao@exemplo.com.br");
        PreferencesWrapper.put("tel", tel);
        PreferencesWrapper.put("nome", "João Conceição");
        PreferencesWrapper.put("cadastrado", "sim");
        PreferencesWrapper.put("cpf", "123.456.789-09");
        PreferencesWrapper.put("tipo", "fisica");
    }

    @Test
    public void cadastroAceitoERecusado() throws Exception {
        preenchePessoaFisica("");
        // With an empty phone the registration is refused and no client id is stored.
        assertFalse(ClienteUtils.cadastraCliente());
        assertEquals("", PreferencesWrapper.get("cliente_id"));

        preenchePessoaFisica("(16) 5555-0101");
        // With a phone the same data is accepted and an id is stored.
        assertTrue(ClienteUtils.cadastraCliente());
        String pessoa = PreferencesWrapper.get("cliente_id");
        assertNotEquals("", pessoa);

        // A company, as CadastroPessoaJuridicaFragment keeps it, is sent with its CNPJ.
        PreferencesWrapper.put("cpf", "");
        // The individual's other keys stay in place. Only cpf is cleared, and the company fields
        // and tipo are set.
        PreferencesWrapper.put("razao_social", "Pedal Comércio de Bicicletas Ltda");
        PreferencesWrapper.put("nome_fantasia", "Pedal Bikes");
        PreferencesWrapper.put("cnpj", "12.345.678/0001-95");
        PreferencesWrapper.put("tipo", "juridica");
        assertTrue(ClienteUtils.cadastraCliente());
        // The company gets an id of its own, distinct from the individual's.
        assertNotEquals(pessoa, PreferencesWrapper.get("cliente_id"));
    }

    @Test
    public void pedidoAceitoERecusado() throws Exception {
        preenchePessoaFisica("(16) 5555-0101");
        // An order needs a registered client, so registration comes first.
        assertTrue(ClienteUtils.cadastraCliente());
        // The cart holds product 2 with quantity 3 and product 21 with quantity 1.
        Carrinho.init().addProduto(2L, 3);
        Carrinho.init().addProduto(21L, 1);
        assertTrue(PedidoUtils.enviaPedido(Carrinho.init(), "Entregar pela manhã"));

        PreferencesWrapper.put("cliente_id", "999999");
        // With cliente_id replaced by 999999, the same cart and note must be refused.
        assertFalse(PedidoUtils.enviaPedido(Carrinho.init(), "Entregar pela manhã"));
    }
}
