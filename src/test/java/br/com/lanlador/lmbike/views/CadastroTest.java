/*
 * Robolectric tests of client registration: the dialog that sending the cart opens, the person and
 * company forms with their summary, edit and send steps, the avatar choice, and the Facebook
 * prefill. The fields container, controle and cadastro hold the screens a test is on. abreCadastro
 * starts CadastroActivity from the intent the container launched, and tela re-reads whichever
 * fragment fills R.id.tipoCadastro, since form and summary swap there. The outcome of a send is
 * read from the alert that envia returns and from the cliente_id preference.
 */
package br.com.lanlador.lmbike.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.TestApp;
import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.views.cadastro.CadastroActivity;
import br.com.lanlador.lmbike.views.cadastro.CadastroPessoaFisicaFragment;
import br.com.lanlador.lmbike.views.cadastro.DadosCadastradosFragment;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CadastroTest {

    ContainerActivity container;
    ActivityController<CadastroActivity> controle;
    CadastroActivity cadastro;

    /** Sends the cart with no client id, which opens the registration dialog. */
    DialogFragment dialogo() throws Exception {
        Carrinho.init().addProduto(1L, 1);
        container = TestApp.container();
        TestApp.clica(container.getWindow().getDecorView(), R.id.btnMeuCarrinho);
        TestApp.clica(TestApp.atual(container).getView(), R.id.btnEnviaOrcamentoCarrinho);
        // The registration dialog is found by its tag.
        return Tela.dialogo(container, "Cadastro Dialog");
    }

    /**
     * Builds CadastroActivity through its full lifecycle with the given intent and keeps the
     * controller so a test can destroy the activity later.
     */
    View abreCadastro(Intent intent) {
        controle = Robolectric.buildActivity(CadastroActivity.class, intent).setup();
        cadastro = controle.get();
        return tela();
    }

    /**
     * Idles, then returns the view of the fragment now in the registration container; callers read
     * it again after every action that swaps form and summary.
     */
    View tela() {
        TestApp.idle();
        return cadastro.getSupportFragmentManager().findFragmentById(R.id.tipoCadastro).getView();
    }

    static void digita(View tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    static String texto(View tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /**
     * Each summary row is a map with label and item keys, joined as "label: item" so the summary
     * can be compared in order.
     */
    static List<String> linhas(View resumo) {
        List<String> linhas = new ArrayList<>();
        ListView lista = resumo.findViewById(R.id.dadosUsuario);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            Map<?, ?> linha = (Map<?, ?>) lista.getAdapter().getItem(i);
            linhas.add(linha.get("label") + ": " + linha.get("item"));
        }
        return linhas;
    }

    /**
     * Selects the item equal to the text (the last match if there are several, none if there is no
     * match), then idles so selection listeners run, such as the city list refreshing after a
     * state is picked.
     */
    static void escolhe(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (spinner.getAdapter().getItem(i).equals(item)) spinner.setSelection(i);
        TestApp.idle();
    }

    /**
     * Shown alerts are reset first, so the alert returned belongs to this send.
     */
    AlertDialog envia(View resumo) throws Exception {
        ShadowAlertDialog.reset();
        TestApp.clica(resumo, R.id.btnContinuar);
        return Tela.aguardaAlerta();
    }

    @Test
    public void personFormSummaryEditAndSend() throws Exception {
        DialogFragment dialogo = dialogo();
        // For a person, the Facebook option shows and the company choice is hidden.
        Tela.clicaDialogo(dialogo, R.id.btnCadastroFisica);
        assertEquals(View.VISIBLE, dialogo.getDialog().findViewById(R.id.btnCadastroFacebook).getVisibility());
        assertEquals(View.GONE, dialogo.getDialog().findViewById(R.id.btnCadastroJuridica).getVisibility());
        Tela.clicaDialogo(dialogo, R.id.btnCadastroDados);

        View form = abreCadastro(shadowOf(container).getNextStartedActivity());
        assertEquals("Pessoa Física", texto(cadastro.getWindow().getDecorView(), R.id.tituloPagina));
        digita(form, R.id.inputNome, "Ana Souza");
        digita(form, R.id.inputEmail, "ana@example.com");
        digita(form, R.id.inputTel, "11987654321");
        assertEquals("(11)9876-54321", texto(form, R.id.inputTel));
        // Picking Bahia reloads the cities, with Salvador first.
        escolhe((Spinner) form.findViewById(R.id.inputEstado), "Bahia");
        Spinner cidades = form.findViewById(R.id.inputCidade);
        assertEquals("Salvador", cidades.getAdapter().getItem(0));
        escolhe(cidades, "Ilhéus");
        // Without a CPF the form is refused with a toast and stays on the person form.
        TestApp.clica(form, R.id.btnCadastrar);
        assertEquals("Preencha todos os dados!", ShadowToast.getTextOfLatestToast());
        assertTrue(cadastro.getSupportFragmentManager().findFragmentById(R.id.tipoCadastro) instanceof CadastroPessoaFisicaFragment);

        digita(form, R.id.inputCPF, "12345678901");
        // The CPF mask formats the 11 digits.
        assertEquals("123.456.789-01", texto(form, R.id.inputCPF));
        TestApp.clica(form, R.id.btnCadastrar);
        View resumo = tela();
        assertEquals("Ana Souza", texto(resumo, R.id.txtNomeUsuario));
        // The summary lists the fields in this order, with masked values.
        assertEquals(Arrays.asList("E-mail: ana@example.com", "Tel: (11)9876-54321", "CPF: 123.456.789-01",
                "Estado: Bahia", "Cidade: Ilhéus"), linhas(resumo));

        // Editing brings back the form with every value filled in, the city selection included.
        TestApp.clica(resumo, R.id.btnEditar);
        form = tela();
        assertEquals("Ana Souza", texto(form, R.id.inputNome));
        assertEquals("Ilhéus", ((Spinner) form.findViewById(R.id.inputCidade)).getSelectedItem());
        TestApp.clica(form, R.id.btnCadastrar);

        // A successful send stores a client id, and confirming the alert finishes the activity.
        AlertDialog sucesso = envia(tela());
        assertEquals("Seu cadastro foi concluído com sucesso!", shadowOf(sucesso).getMessage().toString());
        assertNotEquals("", PreferencesWrapper.get("cliente_id"));
        sucesso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(cadastro.isFinishing());
    }

    @Test
    public void companyFormIsCheckedAndSentAgain() throws Exception {
        DialogFragment dialogo = dialogo();
        Tela.clicaDialogo(dialogo, R.id.btnCadastroJuridica);
        assertEquals(View.GONE, dialogo.getDialog().findViewById(R.id.btnCadastroFacebook).getVisibility());
        Tela.clicaDialogo(dialogo, R.id.btnCadastroDados);

        View form = abreCadastro(shadowOf(container).getNextStartedActivity());
        assertEquals("Pessoa Jurídica", texto(cadastro.getWindow().getDecorView(), R.id.tituloPagina));
        digita(form, R.id.inputCNPJ, "12345678000190");
        assertEquals("12.345.678/0001-90", texto(form, R.id.inputCNPJ));
        digita(form, R.id.inputNomeFantasia, "Pedal Forte");
        digita(form, R.id.inputEmail, "loja@example.com");
        // Ten phone digits fill the mask up to (11)3333-4444, leaving its last digit slot empty.
        digita(form, R.id.inputTel, "1133334444");
        TestApp.clica(form, R.id.btnCadastrar);
        assertEquals("Preencha todos os dados!", ShadowToast.getTextOfLatestToast());

        digita(form, R.id.inputRazaoSocial, "Pedal Forte Ltda");
        // With the company name filled in, the form is still refused.
        TestApp.clica(form, R.id.btnCadastrar);
        // The contact name is still empty.
        assertEquals(2, ShadowToast.shownToastCount());
        digita(form, R.id.inputNome, "Bruno Lima");
        TestApp.clica(form, R.id.btnCadastrar);
        View resumo = tela();
        assertEquals("Pedal Forte", texto(resumo, R.id.txtNomeUsuario));
        assertEquals(Arrays.asList("E-mail: loja@example.com", "Tel: (11)3333-4444", "Nome: Bruno Lima",
                "Razão Social: Pedal Forte Ltda", "CNPJ: 12.345.678/0001-90"), linhas(resumo));
        // Offline nothing is sent.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline send.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("Envie seu cadastro novamente!", shadowOf(envia(resumo)).getMessage().toString());
        // A failed send asks the user to send again and leaves cliente_id empty.
        assertEquals("", PreferencesWrapper.get("cliente_id"));

        shadowOf(cm).setActiveNetworkInfo(rede);
        TestApp.clica(resumo, R.id.btnEditar);
        form = tela();
        assertEquals("Bruno Lima", texto(form, R.id.inputNome));
        TestApp.clica(form, R.id.btnCadastrar);
        resumo = tela();
        assertEquals("Seu cadastro foi concluído com sucesso!", shadowOf(envia(resumo)).getMessage().toString());
        String id = PreferencesWrapper.get("cliente_id");
        assertNotEquals("", id);

        // Sent again, and the screen closed before the answer: the new client id is kept all the same.
        resumo.findViewById(R.id.btnContinuar).performClick();
        // The activity is torn down before the async tasks are awaited, so the id can only change
        // through work that finishes after destroy.
        controle.pause().stop().destroy();
        TestApp.aguardaAsyncTasks();
        TestApp.idle();
        assertNotEquals(id, PreferencesWrapper.get("cliente_id"));
    }

    /**
     * Writes a blank 400x300 PNG, creating the parent folders first in case the target folder does
     * not exist yet.
     */
    File foto(File arquivo) throws Exception {
        arquivo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return arquivo;
    }

    /**
     * Taps the avatar button, picks camera or gallery in the dialog tagged "Quantidade Dialog",
     * and checks the intent started for a result. For the camera, the test writes the photo to the
     * path extra itself and returns no data; for the gallery, the result carries the file URI.
     * Afterwards the avatar preference must name an existing file.
     */
    void escolheAvatar(View form, int botao, Intent resposta) throws Exception {
        TestApp.clica(form, R.id.btnAvatar);
        Tela.clicaDialogo(Tela.dialogo(cadastro, "Quantidade Dialog"), botao);
        Intent pedido = shadowOf(cadastro).getNextStartedActivityForResult().intent;
        if (botao == R.id.btnCamera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.getAction());
            foto(new File(pedido.getStringExtra("path")));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, pedido.getAction());
            assertEquals("image/*", pedido.getType());
        }
        shadowOf(cadastro).receiveResult(pedido, Activity.RESULT_OK, resposta);
        TestApp.idle();
        File avatar = new File(PreferencesWrapper.get("avatar"));
        assertTrue(avatar.getName(), avatar.isFile());
    }

    @Test
    public void avatarFromGalleryOrCamera() throws Exception {
        // The activity opens directly with tipo set to fisica, skipping the cart dialog.
        View form = abreCadastro(new Intent().putExtra("tipo", "fisica"));
        File galeria = foto(new File(cadastro.getCacheDir(), "galeria.png"));
        escolheAvatar(form, R.id.btnGaleria, new Intent().setData(Uri.fromFile(galeria)));
        escolheAvatar(form, R.id.btnCamera, null);
    }

    /**
     * Native graphics mode gives real pixel values, which the colour checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void facebookPrefillsNameEmailAndAvatar() throws Exception {
        DialogFragment dialogo = dialogo();
        // Choosing person and then Facebook launches registration with tipo fisica and an avatar
        // URL built from ENDPOINT_DEV, user 1 and type=large.
        Tela.clicaDialogo(dialogo, R.id.btnCadastroFisica, R.id.btnCadastroFacebook);
        Intent intent = shadowOf(container).getNextStartedActivity();
        assertEquals("fisica", intent.getStringExtra("tipo"));
        String imagem = intent.getStringExtra("avatar");
        assertEquals(LmBikeService.WebService.ENDPOINT_DEV + "/1/picture?type=large", imagem);
        View form = abreCadastro(intent);
        assertEquals("Usuário Facebook", texto(form, R.id.inputNome));
        assertEquals("usuario.facebook@example.com", texto(form, R.id.inputEmail));

        // Waits for the avatar download, then decodes the saved avatar and the image served at
        // that URL.
        TestApp.aguardaAsyncTasks();
        Bitmap avatar, enviada;
        try (InputStream in = new FileInputStream(PreferencesWrapper.get("avatar")); InputStream web = new URL(imagem).openStream()) {
            avatar = BitmapFactory.decodeStream(in);
            enviada = BitmapFactory.decodeStream(web);
        }
        // The avatar is scaled to 150 pixels wide. Its centre must match the source's centre
        // within 10 per channel, and the source centre is checked not to be white so that the
        // match means something.
        assertEquals(150, avatar.getWidth());
        int centro = avatar.getPixel(75, 75), esperado = enviada.getPixel(enviada.getWidth() / 2, enviada.getHeight() / 2);
        assertNotEquals(Color.WHITE, esperado);
        for (int desvio : new int[]{ Color.red(centro) - Color.red(esperado), Color.green(centro) - Color.green(esperado),
                Color.blue(centro) - Color.blue(esperado) }) {
            assertTrue(String.format("%08x != %08x", centro, esperado), Math.abs(desvio) < 10);
        }
        // OR with 0x0f0f0f sets the low four bits of each colour channel, so the result equals
        // opaque white only when alpha is 0xff and every channel is at least 0xf0; the corner must
        // therefore stay near-white.
        assertEquals(Color.WHITE, avatar.getPixel(2, 2) | 0x0f0f0f);
    }
}
