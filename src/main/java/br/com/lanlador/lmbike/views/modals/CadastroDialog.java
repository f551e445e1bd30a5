/*
 * Registration modal that works in two steps. First the user picks a person type, fisica or
 * juridica, which hides those two buttons and reveals the next options. Then the user either opens
 * the registration screen with that type or, for fisica only, signs in with Facebook to prefill
 * it. The chosen type is held in tipo between clicks. The Facebook path opens a session, fetches
 * the profile asynchronously and starts the registration activity with name, avatar URL and e-mail
 * extras.
 */
package br.com.lanlador.lmbike.views.modals;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.application.LmBikeService;
import br.com.lanlador.lmbike.utils.resources.AppEnvironment;
import br.com.lanlador.lmbike.views.cadastro.CadastroActivity;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class CadastroDialog extends BaseDialogFragment {

    protected static final String[] PERMISSIONS = { "public_profile" };
    /**
     * Set to the empty string in inicializaComponentes and changed only by the two type buttons.
     */
    private String tipo;

    @InjectView(R.id.btnCadastroJuridica)
    Button mBtnCadastroJuridica;

    @InjectView(R.id.btnCadastroDados)
    Button mBtnCadastroDados;

    @InjectView(R.id.btnCadastroFisica)
    Button mBtnCadastroFisica;

    @InjectView(R.id.btnCadastroFacebook)
    Button mBtnCadastroFacebook;

    public CadastroDialog() {
        super(R.layout.modal_cadastro);
    }

    @Override
    protected void inicializaComponentes(View modalContent) {
        tipo = "";
    }

    @OnClick({R.id.btnCadastroJuridica, R.id.btnCadastroDados, R.id.btnCadastroFisica, R.id.btnCadastroFacebook})
    void acoesModal(Button btn) {

        // One handler serves the four buttons and the view id picks the branch; an id not listed
        // does nothing.
        switch (btn.getId()) {
            case R.id.btnCadastroFisica:
                tipo = "fisica";
                trocaBotoes();
                break;
            case R.id.btnCadastroJuridica:
                tipo = "juridica";
                trocaBotoes();
                break;
            case R.id.btnCadastroDados:
                // Passes whatever tipo holds at click time, which is the empty string if no type
                // button was pressed.
                abrePaginaCadastro(tipo);
                break;
            case R.id.btnCadastroFacebook:
                abrePaginaCadastroFacebook();
                break;
        }
    }

    private void abrePaginaCadastro(String tipo) {
        Intent i = new Intent(getActivity(), CadastroActivity.class);
        i.putExtra("tipo",tipo);
        startActivity(i);
        dismiss();
    }

    private void abrePaginaCadastroFacebook() {
        List<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");
        // The true argument allows the login UI to be shown. The callback runs on session state
        // changes, and only an open session goes on to the profile request.
        Session.openActiveSession(getActivity(), true, permissions, new Session.StatusCallback() {

            // callback when session changes state
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    Request.newMeRequest(session, new Request.GraphUserCallback() {

                        // callback after Graph API response with user object
                        @Override
                        public void onCompleted(GraphUser user, Response response) {
                            if (user != null) {
                                String nome_user = user.getName();
                                user.getLocation();
                                // The picture URL is built from the user's id, so id 42 gives
                                // base/42/picture?type=large. In development the base is the app's
                                // dev endpoint instead of the Graph host.
                                String img_value = (AppEnvironment.isDevelopment() ? LmBikeService.WebService.ENDPOINT_DEV : "https://graph.facebook.com") + "/" + user.getId()
                                        + "/picture?type=large";

                                Log.i("picture", img_value);

                                Intent cadastroIntent = new Intent(getActivity(), CadastroActivity.class);
                                // This path always registers a fisica account, whatever tipo
                                // holds.
                                cadastroIntent.putExtra("tipo","fisica");
                                cadastroIntent.putExtra("nome",nome_user);
                                cadastroIntent.putExtra("avatar", img_value);
                                // the e-mail is missing when the user does not grant that permission
                                Object email = user.asMap().get("email");
                                cadastroIntent.putExtra("email", email != null ? email.toString() : null);
                                startActivity(cadastroIntent);
                                dismiss();
                            }
                        }
                    }).executeAsync();
                }
            }
        });

    }

    @OnClick(R.id.btnCancelar)
    void cancelaAcao() {
        dismiss();
    }

    private void trocaBotoes() {
        // Reveals the next step. Because the Facebook button appears only for fisica, a juridica
        // registration can only go through the data form.
        mBtnCadastroDados.setVisibility(View.VISIBLE);

        if (tipo.equalsIgnoreCase("fisica")) {
            mBtnCadastroFacebook.setVisibility(View.VISIBLE);
        }

        mBtnCadastroFisica.setVisibility(View.GONE);
        mBtnCadastroJuridica.setVisibility(View.GONE);
    }
}
