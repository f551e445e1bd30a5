/*
 * Shows the registration data kept in PreferencesWrapper: an avatar, a heading name and a list of
 * icon, label and value rows. The preference "tipo" selects person fields or company fields. Edit
 * swaps the matching registration form into the tipoCadastro container. Continue runs
 * CadastroTask, which calls ClienteUtils.cadastraCliente off the UI thread and then shows a
 * success or error dialog. The adapter is filled once, in onCreateView.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ClienteUtils;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.adapters.DadoUsuarioAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONException;

/**
 * Lint flags transactions that are begun without a commit in the same method; here each
 * transaction is handed to ViewHelper.abreFragment instead.
 */
@SuppressLint("CommitTransaction")
public class DadosCadastradosFragment extends Fragment {

	@InjectView(R.id.imgAvatar) ImageView mImgAvatar;
	@InjectView(R.id.txtNomeUsuario) TextView mTxtNomeUsuario;
	@InjectView(R.id.dadosUsuario) ListView mListUsuarios;
	private DadoUsuarioAdapter mAdapter;
	/**
	 * Set in onCreateView; CadastroTask uses it to check whether the fragment still has an
	 * activity before building a dialog.
	 */
	private DadosCadastradosFragment instancia;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dados_cadastrados, container, false);
		// Injection must come before any use of mListUsuarios or the other bound fields.
		ButterKnife.inject(this, view);
		
		mAdapter = new DadoUsuarioAdapter(getActivity());
		mListUsuarios.setAdapter(mAdapter);
		instancia = this;
		
		// The shared rows are added first, so a "fisica" user sees E-mail, Tel, CPF, Estado,
		// Cidade and a company sees E-mail, Tel, Nome, Razão Social, CNPJ.
		seedUser();
		// Any "tipo" value other than "fisica" is treated as a company.
		if (PreferencesWrapper.get("tipo").equals("fisica")) {
			seedFisica();
		} else {
			seedJuridica();
		}
		
		return view;
	}

	private void seedUser() {
		String avatar = PreferencesWrapper.get("avatar");
		// The avatar preference is a file path; if it is null or empty the layout's default image
		// stays.
		if (avatar != null && !avatar.equals("")) {
			Picasso.with(getActivity()).load(new File(avatar)).into(mImgAvatar);
		}
		String email = PreferencesWrapper.get("email");
		String tel = PreferencesWrapper.get("tel");

		mAdapter.addItem(R.drawable.icon_email, "E-mail", email);
		mAdapter.addItem(R.drawable.icon_telefone, "Tel", tel);
	}

	private void seedJuridica() {
		String razao_social = PreferencesWrapper.get("razao_social");
		String nome_fantasia = PreferencesWrapper.get("nome_fantasia");
		String cnpj = PreferencesWrapper.get("cnpj");
		String nome = PreferencesWrapper.get("nome");

		// For companies the heading shows the trade name, while the contact name goes into the
		// list instead.
		mTxtNomeUsuario.setText(nome_fantasia);
		
		mAdapter.addItem(R.drawable.icon_nome, "Nome", nome);
		mAdapter.addItem(R.drawable.icon_razao_social, "Razão Social", razao_social);
		mAdapter.addItem(R.drawable.icon_cpf_cnpj, "CNPJ", cnpj);
	}

	private void seedFisica() {
		String nome = PreferencesWrapper.get("nome");
		String cpf = PreferencesWrapper.get("cpf");
		String estado = PreferencesWrapper.get("estado");
		String cidade = PreferencesWrapper.get("cidade");

		mTxtNomeUsuario.setText(nome);
		
		mAdapter.addItem(R.drawable.icon_cpf_cnpj, "CPF", cpf);
		mAdapter.addItem(R.drawable.icon_estado_cidade, "Estado", estado);
		mAdapter.addItem(R.drawable.icon_estado_cidade, "Cidade", cidade);
	}
	
	/**
	 * The button id travels with the task so the success dialog can tell which button started the
	 * submission.
	 */
	@OnClick(R.id.btnContinuar) void continuarCadastro(Button btn) {
		new CadastroTask(btn.getId()).execute();
	}
	
	/**
	 * Opens the same form type that seedFisica or seedJuridica chose, so the user edits the data
	 * shown here.
	 */
	@OnClick(R.id.btnEditar) void editarDados(Button btn) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (PreferencesWrapper.get("tipo").equals("fisica")) {			
			ViewHelper.abreFragment(ft, R.id.tipoCadastro, new CadastroPessoaFisicaFragment());
		} else {
			ViewHelper.abreFragment(ft, R.id.tipoCadastro, new CadastroPessoaJuridicaFragment());
		}
	}
	
	/**
	 * Sends the stored registration in the background and shows a success or error dialog on the
	 * UI thread while this fragment is still attached.
	 */
	private class CadastroTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Compared in the dialog's button handler to choose between closing the activity and
		 * reopening the form.
		 */
		private int buttonId;
		
		public CadastroTask(int buttonId) {
			this.buttonId = buttonId; 
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean b = null;
			try {
				// Runs on the background thread; a JSONException is logged and turned into false,
				// so the error dialog appears instead of a crash.
				b = ClienteUtils.cadastraCliente();
			} catch (JSONException e) {
				e.printStackTrace();
				b = false;
			}
			
			return b;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Once the user has left this screen there is no activity for a dialog. A success is
			// already kept in "cliente_id".
			if (instancia.getActivity() == null) return;
			// On success, pressing the close button finishes the activity when the task came from
			// Continue, and otherwise opens the registration form for the stored "tipo".
			if (result)	new AlertDialog.Builder(instancia.getActivity()) 
				.setTitle("Sucesso") 
				.setMessage("Seu cadastro foi concluído com sucesso!") 
				.setPositiveButton(R.string.fechar, new DialogInterface.OnClickListener() { 
					
					@Override 
					public void onClick(DialogInterface dialog, int which) {
						if (buttonId == R.id.btnContinuar) {
							getActivity().finish(); 
						} else {
							FragmentTransaction ft = getFragmentManager().beginTransaction();
							if (PreferencesWrapper.get("tipo").equals("fisica")) {			
								ViewHelper.abreFragment(ft, R.id.tipoCadastro, new CadastroPessoaFisicaFragment());
							} else {
								ViewHelper.abreFragment(ft, R.id.tipoCadastro, new CadastroPessoaJuridicaFragment());
							}
						}
					} 
				}).show();
			else {
				// The error dialog has no buttons; the user dismisses it and can press Continue
				// again.
				new AlertDialog.Builder(instancia.getActivity()) 
					.setTitle("Erro") 
					.setMessage("Envie seu cadastro novamente!")
					.show();
			}
		}
	}

}
