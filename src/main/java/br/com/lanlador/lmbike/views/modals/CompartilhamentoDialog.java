/*
 * Share modal for one product, package or post, chosen by the tipo and id arguments. Each share
 * button loads that record by id, builds a text and an image (for Facebook, a parameter bundle)
 * and hands them to ShareUtils. Facebook uses the native dialog when it is present; otherwise it
 * opens a session first and then shows the web dialog. The dialog must be shown from a
 * ContainerActivity with tipo and id arguments, since the activity supplies the Facebook lifecycle
 * helper.
 */
package br.com.lanlador.lmbike.views.modals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Pacote;
import br.com.lanlador.lmbike.models.Post;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.resources.FileUtils;
import br.com.lanlador.lmbike.utils.resources.ShareUtils;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import butterknife.OnClick;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

public class CompartilhamentoDialog extends BaseDialogFragment {
	/**
	 * Holds produto, pacote or post, compared ignoring case. Any other value makes Twitter and
	 * e-mail do nothing and leaves the Facebook bundle null.
	 */
	private String tipo;
	private Long id;
	private UiLifecycleHelper fbHelper;
	private Activity container;

	public CompartilhamentoDialog() {
		super(R.layout.modal_compartilhamento);
	}

	@Override
	protected void inicializaComponentes(View modalContent) {
		this.tipo = getArguments().getString("tipo");
		this.id = getArguments().getLong("id");
		// The cast requires the host activity to be a ContainerActivity, whose helper is used
		// rather than one created here.
		this.fbHelper = ((ContainerActivity) getActivity()).getUiHelper();
		this.container = getActivity();
		setFBParams();
	}

	@OnClick(R.id.btnCancelar)
	void cancelaAcao(Button button) {
		dismiss();
	}

	@OnClick(R.id.btnShareFacebook)
	void compartilharFacebook() {
		if (ShareUtils.isFacebookNativePresent()) {
			ShareUtils.openFacebookNativeDialog(container, fbHelper, setFBParams());
		} else {
			// With no native app, this opens or reuses a session with login UI allowed and builds
			// the web dialog only once the session is open.
			Session.openActiveSession(container, true, new Session.StatusCallback() {
				@Override
				public void call(final Session session, final SessionState state, final Exception exception) {
					if (session.isOpened()) {
                        ShareUtils.openWebNativeDialog(container, setFBParams());
					}
				}
			});
		}
	}

	@OnClick(R.id.btnShareTwitter)
	void compartilharTwitter() {
		if (tipo.equalsIgnoreCase("produto")) {
			Produto prod = Produto.obterPorId(id);
			// The tweet is the brand prefix plus the record's name, with the record's local image
			// path resolved to an external file.
			ShareUtils.openTwitterShareDialog("LM BIKE - " + prod.getDescricao(), FileUtils.createExternalFile(prod.obterThumbPath()).getPath());
		} else if (tipo.equalsIgnoreCase("pacote")) {
			Pacote pac = Pacote.obterPorId(id);
			ShareUtils.openTwitterShareDialog("LM BIKE - " + pac.getNome(), FileUtils.createExternalFile(pac.obterPathImagem()).getPath());
		} else if(tipo.equalsIgnoreCase("post")){
            Post post = Post.obterPorId(id);
            ShareUtils.openTwitterShareDialog("Not\u00edcia LM BIKE - " + post.getTitulo(), FileUtils.createExternalFile(post.obterPathImagem()).getPath());
        }
	}

	@OnClick(R.id.btnShareEmail)
	void compartilharEmail() {
		if (tipo.equalsIgnoreCase("produto")) {
			Produto prod = Produto.obterPorId(id);
			ShareUtils.openEmailDialog(container, "Produto LM BIKE - " + prod.getDescricao(),
                    FileUtils.createExternalFile(prod.obterThumbPath()).getPath());
		} else if (tipo.equalsIgnoreCase("pacote")) {
			Pacote pac = Pacote.obterPorId(id);
			ShareUtils.openEmailDialog(container, "Pacote LM BIKE - " + pac.getNome(), FileUtils.createExternalFile(pac.obterPathImagem()).getPath());
		} else if(tipo.equalsIgnoreCase("post")){
            Post post = Post.obterPorId(id);
            // Posts are e-mailed with their full text instead of an image file.
            ShareUtils.openEmailDialogWithText(container, "Not\u00edcia LM BIKE - " + post.getTitulo(), post.getTexto());
        }
	}

	private Bundle setFBParams() {
		Bundle bundle = null;
		// Per type, products pass their thumbnail and photo image URLs, packages pass their single
		// image twice, and posts pass their summary as the last argument.
		if (tipo.equalsIgnoreCase("produto")) {
            Produto prod = Produto.obterPorId(id);
            bundle = ShareUtils.createFBBundleParams(prod.getThumbnail_src(), "LM BIKE - " + prod.getDescricao()
                    , prod.getFotoThumbnail().getImagem_src(), "Produto LM BIKE - " + prod.getDescricao(), prod.getDescricao());
		} else if (tipo.equalsIgnoreCase("pacote")) {
            Pacote pac = Pacote.obterPorId(id);
            bundle = ShareUtils.createFBBundleParams(pac.getImagem_src(), "LM BIKE - " + pac.getNome(), pac.getImagem_src(), "Pacote LM BIKE - " + pac.getNome(), pac.getNome());
		} else if(tipo.equalsIgnoreCase("post")){
            Post post = Post.obterPorId(id);
            bundle = ShareUtils.createFBBundleParams(post.getImagem_src(), "LM BIKE - " + post.getTitulo(), post.getImagem_src(), "Not\u00edcia LM BIKE - " + post.getTitulo(), post.getResumo());
        }
		return bundle;
	}
}
