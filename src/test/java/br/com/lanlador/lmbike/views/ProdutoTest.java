/*
 * Robolectric tests of the product screen, reached by tapping the first home banner. Before each
 * test, the cart is emptied, a fresh container activity is built and the screen is opened. The
 * tests check what the screen shows, how the quantity dialog changes the cart, and the three share
 * channels. Tests that open a dialog do it through dialogo(), which taps a button on the product
 * screen and returns the view of the DialogFragment found by its tag.
 */
package br.com.lanlador.lmbike.views;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.views.main.ContainerActivity;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProdutoTest {

    private ContainerActivity activity;

    /** The first home banner opens product 1, "Corrente 9 velocidades". */
    @Before
    public void abreProduto() throws Exception {
        // The cart from Carrinho.init() is emptied first because two tests assert its exact
        // contents: one a single entry, one an empty map.
        Carrinho.init().limpaCarrinho();
        activity = TestApp.container();
        ((ViewFlipper) tela().findViewById(R.id.flipperHome)).getChildAt(0).performClick();
        // Every test reads the product screen through tela(), so setup fails here if the banner
        // tap did not open it.
        assertTrue(TestApp.atual(activity) instanceof ProdutoFragment);
    }

    /**
     * Looked up on each call rather than kept, so it follows whatever fragment is current, e.g.
     * after a dialog closes.
     */
    private View tela() {
        return TestApp.atual(activity).getView();
    }

    private String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps the button on the product screen, then returns the root view of the dialog shown under
     * that tag, so the tests can find and tap its buttons.
     */
    private View dialogo(int botao, String tag) {
        TestApp.clica(tela(), botao);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void showsPhotosBrandCodesAndDescription() {
        View tela = tela();
        // Two children in the flipper, i.e. two photos for product 1.
        assertEquals(2, ((ViewFlipper) tela.findViewById(R.id.flipperHome)).getChildCount());
        assertEquals("Corrente 9 velocidades", texto(tela, R.id.txtNome));
        assertEquals("Pedal Forte", texto(tela, R.id.txtMarca));
        // Each code is shown as brand then code, and the entries are joined with " | ".
        assertEquals("Pedal Forte LM-1001 | Catraca Brasil CB-9001", texto(tela, R.id.txtCodigo));
        assertEquals("Corrente 9 velocidades da linha Pedal Forte, para uso em trilha e estrada.", texto(tela, R.id.txtDescricao));
    }

    @Test
    public void addsToCartThroughTheQuantityDialog() {
        View dialogo = dialogo(R.id.btnAddCart, "Quantidade Dialog");
        // The quantity starts at 1.
        assertEquals("1", texto(dialogo, R.id.txtQuantidade));
        // 1, +1, +1, −1 gives 2, so accepting stores product 1 with quantity 2, i.e. {1=2}.
        TestApp.clica(dialogo, R.id.btnMaisItens);
        TestApp.clica(dialogo, R.id.btnMaisItens);
        TestApp.clica(dialogo, R.id.btnMenosItens);
        TestApp.clica(dialogo, R.id.btnAceitar);
        assertEquals(Collections.singletonMap(1L, 2), Carrinho.init().getProdutos());
        // Accept also dismisses the dialog, so its tag is no longer found.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Quantidade Dialog"));
        // The cart-size badge shows once the cart holds a product.
        assertEquals(View.VISIBLE, tela().findViewById(R.id.sizeCart).getVisibility());
    }

    @Test
    public void quantityStaysAtLeastOneAndCancelAddsNothing() {
        View dialogo = dialogo(R.id.btnAddCart, "Quantidade Dialog");
        // Minus at 1 leaves 1, so the quantity never goes below one.
        TestApp.clica(dialogo, R.id.btnMenosItens);
        assertEquals("1", texto(dialogo, R.id.txtQuantidade));
        ((EditText) dialogo.findViewById(R.id.txtQuantidade)).setText("5");
        // Cancel ignores the 5 typed into the field and adds nothing.
        TestApp.clica(dialogo, R.id.btnCancelar);
        assertTrue(Carrinho.init().getProdutos().isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Quantidade Dialog"));
    }

    @Test
    public void sharesByFacebookTwitterAndEmail() {
        View dialogo = dialogo(R.id.btnShare, "Compartilhamento Dialog");

        TestApp.clica(dialogo, R.id.btnShareTwitter);
        // The Twitter chooser is read from the application's started-activity queue, and the email
        // chooser below from the activity's queue; each is unwrapped from EXTRA_INTENT.
        Intent twitter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, twitter.getAction());
        assertEquals("LM BIKE - Corrente 9 velocidades", twitter.getStringExtra(Intent.EXTRA_TEXT));

        TestApp.clica(dialogo, R.id.btnShareEmail);
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // message/rfc822 is the MIME type of an email message.
        assertEquals("message/rfc822", email.getType());
        assertEquals("Produto LM BIKE - Corrente 9 velocidades", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // The Facebook share is seen only through the log: the test passes if any entry under tag
        // "Activity" reads "Success!".
        TestApp.clica(dialogo, R.id.btnShareFacebook);
        boolean compartilhado = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Activity")) {
            // OR-ing over every entry means one match anywhere in the log is enough, whatever
            // order the entries come in.
            compartilhado |= log.msg.equals("Success!");
        }
        assertTrue(compartilhado);
    }
}
