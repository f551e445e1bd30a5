/*
 * Drives the cart screen of the container activity by clicks and checks both the rows shown and
 * the Carrinho state behind them. Both tests start from the same two-product cart built in
 * abreCarrinho. The first covers quantity changes, removal, a note on the order and opening a
 * product. The second covers sending: registration first, then a refused client id, then a
 * successful send that empties the cart.
 */
package br.com.lanlador.lmbike.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.ClienteUtils;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.views.cadastro.CadastroActivity;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarrinhoTest {

    ContainerActivity activity;
    View tela;
    ListView lista;

    /**
     * The cart is cleared first because Carrinho.init() returns shared state that would otherwise
     * keep items from an earlier test. The screen is opened only after product 1 (quantity 2) and
     * product 7 (quantity 1) are added, so its list is built from them.
     */
    @Before
    public void abreCarrinho() throws Exception {
        Carrinho.init().limpaCarrinho();
        Carrinho.init().addProduto(1L, 2);
        Carrinho.init().addProduto(7L, 1);
        activity = TestApp.container();
        TestApp.clica(activity.getWindow().getDecorView(), R.id.btnMeuCarrinho);
        tela = TestApp.atual(activity).getView();
        lista = tela.findViewById(R.id.listCart);
    }

    /**
     * Finds a product's row by id rather than a fixed position, so the tests do not depend on the
     * adapter's order. The long is boxed to Long for List.indexOf, which gives -1 when the id is
     * absent.
     */
    int linhaDo(long produto) {
        return Tela.ids(lista).indexOf(produto);
    }

    @Test
    public void itemsQuantitiesRemovalMessageAndProduct() throws Exception {
        assertEquals(2, lista.getAdapter().getCount());
        // Each row item is a map, and the quantidade entry for product 1 must equal the 2 added in
        // abreCarrinho.
        assertEquals(2, ((java.util.Map<?, ?>) lista.getAdapter().getItem(linhaDo(1L))).get("quantidade"));

        // Product 7 starts at 1. One tap on minus leaves the field at 1, so the quantity does not
        // drop below 1. Two taps on plus then give 3, and accepting stores it in the cart.
        Tela.clicaNaLinha(lista, linhaDo(7L), R.id.btnMudaQuantidade);
        DialogFragment quantidade = Tela.dialogo(activity, "Quantidade Dialog");
        Tela.clicaDialogo(quantidade, R.id.btnMenosItens);
        assertEquals("1", ((EditText) quantidade.getDialog().findViewById(R.id.txtQuantidade)).getText().toString());
        Tela.clicaDialogo(quantidade, R.id.btnMaisItens, R.id.btnMaisItens, R.id.btnAceitar);
        assertEquals(3, (int) Carrinho.init().getProdutos().get(7L));

        Tela.clicaNaLinha(lista, linhaDo(1L), R.id.btnExcluirProduto);
        assertEquals(Collections.singletonMap(7L, 3), Carrinho.init().getProdutos());
        assertEquals(1, lista.getAdapter().getCount());

        // Sending a note adds it as a list row (1 to 2) and disables the text field. Editing that
        // row takes it out of the list and puts its text back in the field.
        EditText mensagem = tela.findViewById(R.id.txtMensagem);
        mensagem.setText("Entregar pela manhã");
        TestApp.clica(tela, R.id.btnEnviaMensagem);
        assertEquals(2, lista.getAdapter().getCount());
        assertFalse(mensagem.isEnabled());
        Tela.clicaNaLinha(lista, 1, R.id.btnEditar);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Entregar pela manhã", mensagem.getText().toString());
        // Two sends in a row still give a single note row. Removing that row enables the field
        // again.
        TestApp.clica(tela, R.id.btnEnviaMensagem);
        TestApp.clica(tela, R.id.btnEnviaMensagem);
        assertEquals(2, lista.getAdapter().getCount());
        Tela.clicaNaLinha(lista, 1, R.id.btnRemover);
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(mensagem.isEnabled());

        // Tapping the name in the only product row opens the product screen with id 7 as its
        // argument.
        Tela.clicaNaLinha(lista, 0, R.id.txtNome);
        assertTrue(TestApp.atual(activity) instanceof ProdutoFragment);
        assertEquals(7L, TestApp.atual(activity).getArguments().getLong("id"));
    }

    @Test
    public void sendingAsksForRegistrationThenGoesToTheServer() throws Exception {
        // With no registered client, sending opens the registration dialog. Choosing a person and
        // then the data button starts CadastroActivity.
        TestApp.clica(tela, R.id.btnEnviaOrcamentoCarrinho);
        DialogFragment cadastro = Tela.dialogo(activity, "Cadastro Dialog");
        Tela.clicaDialogo(cadastro, R.id.btnCadastroFisica, R.id.btnCadastroDados);
        assertEquals(CadastroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An id the server never gave out: the order is refused.
        PreferencesWrapper.put("cliente_id", "999999");
        TestApp.clica(tela, R.id.btnEnviaOrcamentoCarrinho);
        // The refused order shows an alert asking to send again, and both products stay in the
        // cart.
        assertEquals("Envie seu pedido novamente!", shadowOf(Tela.aguardaAlerta()).getMessage().toString());
        assertEquals(2, Carrinho.init().getProdutos().size());

        // Clears Robolectric's record of the latest alert, so aguardaAlerta below returns the new
        // alert rather than the error one.
        ShadowAlertDialog.reset();
        for (String[] campo : new String[][]{{"nome", "Ana"}, {"email", "ana@example.com"}, {"tel", "(11)9876-54321"},
                {"cidade", "Salvador"}, {"estado", "Bahia"}, {"tipo", "fisica"}, {"cpf", "123.456.789-01"}})
            PreferencesWrapper.put(campo[0], campo[1]);
        // Registration with these preferences must succeed before the order is sent again.
        assertTrue(ClienteUtils.cadastraCliente());
        TestApp.clica(tela, R.id.btnEnviaOrcamentoCarrinho);
        AlertDialog sucesso = Tela.aguardaAlerta();
        assertEquals("Seu pedido foi enviado com sucesso!", shadowOf(sucesso).getMessage().toString());
        // Confirming the success alert and running queued work empties the cart, shows the
        // no-items text and disables the send button.
        sucesso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(Carrinho.init().getProdutos().isEmpty());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.txtNoItens).getVisibility());
        assertFalse(tela.findViewById(R.id.btnEnviaOrcamentoCarrinho).isEnabled());
    }
}
