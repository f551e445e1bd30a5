/*
 * Shared base for the two registration forms. A subclass passes its layout id to the constructor.
 * onCreateView inflates that layout, binds the views, fills the state and city spinners, fills
 * fields from PreferencesWrapper and the fragment arguments, and then lets the subclass load its
 * own fields. On submit, the subclass's saveEspecificUser runs first, then the common fields are
 * checked and written to preferences, and on success the form is replaced by
 * DadosCadastradosFragment. Picking a state reloads the city spinner, and an avatar chosen through
 * the dialog is stored as a file path under "avatar".
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.resources.MobileGalleryWrapper;
import br.com.lanlador.lmbike.utils.resources.ReaderJsonCidadeEstado;
import br.com.lanlador.lmbike.utils.ui.Keyboard;
import br.com.lanlador.lmbike.utils.ui.Mask;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.io.File;

@SuppressLint("CommitTransaction")
public abstract class CadastroPessoaBaseFragment extends Fragment implements AdapterView.OnItemSelectedListener{
    /**
     * Request code that marks the avatar dialog's result in onActivityResult.
     */
    private static final int AVATAR_DIALOG_CODE = 3;


    @InjectView(R.id.btnAvatar)
    ImageButton mAvatar;
    @InjectView(R.id.inputEstado)
    Spinner mInputEstado;
    @InjectView(R.id.inputEmail)
    EditText mInputEmail;
    @InjectView(R.id.inputNome)
    EditText mInputNome;
    @InjectView(R.id.inputTel)
    EditText mInputTel;
    @InjectView(R.id.inputCidade)
    Spinner mInputCidade;

    /**
     * Local file path of the current avatar, set either by the download from an argument or by the
     * dialog result.
     */
    private String foto_path;
    /**
     * Layout resource id, supplied by the subclass and inflated in onCreateView.
     */
    private int mFragment;

    public CadastroPessoaBaseFragment(int fragment){
        super();
        mFragment=fragment;
    }

    @OnClick(R.id.btnCadastrar)
    void cadastrar() {
        Keyboard.hideSoftKeyboard(mInputTel);
        if (savingUser()){
            proximoPasso();
        }else{
            Toast.makeText(getActivity(),"Preencha todos os dados!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the view.
        View view = inflater.inflate(mFragment, container, false);
        ButterKnife.inject(this, view);
        // Initialised before loadSpinners and the selection helpers query ReaderJsonCidadeEstado.
        ReaderJsonCidadeEstado.init();
        // The listener is set before loadSpinners and loadUserData, so the state selections made
        // there reach onItemSelected, which reloads the cities.
        mInputEstado.setOnItemSelectedListener(this);
        loadSpinners();
        loadUserData();
         // Subclass fields are loaded last, after the shared ones.
         loadEspecificData();
        return view;

    }

    protected abstract void loadEspecificData();


    private void proximoPasso(){

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Places DadosCadastradosFragment into R.id.tipoCadastro, the same container the activity
        // filled with this form.
        ViewHelper.abreFragment(ft, R.id.tipoCadastro, new DadosCadastradosFragment());


    }
    private boolean savingUser() {
        // Subclass fields are checked and stored first, and if they are incomplete the common
        // fields are neither read nor saved. The reverse does not hold: a CPF that is filled in
        // with an empty name still writes cpf and tipo, yet the method returns false.
        boolean saved=false;
        if (saveEspecificUser()){
        String nome = mInputNome.getText().toString();
        String email = mInputEmail.getText().toString();
        String tel = mInputTel.getText().toString();
        String estado = mInputEstado.getSelectedItem().toString();
        String cidade = mInputCidade.getSelectedItem().toString();

        // Estado and cidade are not checked, and "cadastrado" becomes "sim" only when name, email
        // and phone are all non-empty.
        if(!nome.equals("") && !email.equals("") && !tel.equals("")) {
            PreferencesWrapper.put("estado", estado);
            PreferencesWrapper.put("cidade", cidade);
            PreferencesWrapper.put("email", email);
            PreferencesWrapper.put("tel", tel);
            PreferencesWrapper.put("nome", nome);
            PreferencesWrapper.put("cadastrado", "sim");
            saved=true;
        }

        }

        return saved;
    }

    protected abstract boolean saveEspecificUser();

    /**
     * Fills fields from the fragment arguments, each key only when it is present. The city is
     * applied only when a state is also given, because the city lookup needs the state name.
     */
    private void loadDataFacebook(){
        if(getArguments()!=null){
            String nome = getArguments().getString("nome");
            if(nome!=null){
                mInputNome.setText(nome);
            }
            String email = getArguments().getString("email");
            if(email!=null){
                mInputEmail.setText(email);
            }
            String avatar=getArguments().getString("avatar");
            if(avatar!=null){
                // The path of the downloaded file is both kept in foto_path and saved under
                // "avatar".
                foto_path = MobileGalleryWrapper.downloadFromWebAvatar(avatar,mAvatar);
                salvaAvatar(foto_path);
            }
            String estado=getArguments().getString("estado");
            if(estado!=null){
                selectEstadoByName(estado);

                String cidade=getArguments().getString("cidade");
                if(cidade!=null){
                    selectCidadeByNameAndEstadoName(cidade, estado);
                }

            }


        }
    }
    private void loadUserData() {
        // The mask watcher is added before setText, so the stored phone also passes through it.
        mInputTel.addTextChangedListener(Mask.insert("(##)####-#####", mInputTel));
        mInputNome.setText(PreferencesWrapper.get("nome"));
        mInputEmail.setText(PreferencesWrapper.get("email"));
        mInputTel.setText(PreferencesWrapper.get("tel"));
        // Name and email from the arguments override the values from preferences because they are
        // set afterwards. The state from preferences is applied next, overriding any state given
        // in the arguments.
        loadDataFacebook();
        selectEstadoByName(PreferencesWrapper.get("estado"));

        String avatar = PreferencesWrapper.get("avatar");

        // An empty string is what a cancelled dialog stores, so it is skipped here just like null.
        if(avatar != null && !avatar.equals("")) {
            Picasso.with(getActivity()).load(new File(avatar)).into(mAvatar);
        }


    }

    @OnClick(R.id.btnAvatar)
    void loadAvatar() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The dialog's result comes back through onActivityResult under AVATAR_DIALOG_CODE.
        CustomUtilsApp.abreAvatarDialog(ft, this, AVATAR_DIALOG_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == AVATAR_DIALOG_CODE) {

            if(resultCode == Activity.RESULT_OK) {

                // Clears the previous image before Picasso loads the new file.
                mAvatar.setImageResource(0);

                // The dialog must return its file path in the "foto_path" extra.
                foto_path = (String) data.getExtras().get("foto_path");

                Picasso.with(getActivity()).load(new File(foto_path)).into(mAvatar);

                salvaAvatar(foto_path);

            }else{
                // Any result other than OK clears the stored avatar path, while mAvatar keeps the
                // image it already shows.
                PreferencesWrapper.put("avatar", "");
            }

        }
    }

    private void salvaAvatar(String path) {
        PreferencesWrapper.put("avatar", path);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching this fragment also closes the hosting activity.
        getActivity().finish();
    }


    private void loadSpinners(){
        mInputEstado.setAdapter(ReaderJsonCidadeEstado.carregaEstadosOnSpinner());
        // The city list starts with the cities of "Acre" until a state selection reaches
        // onItemSelected and replaces it.
        mInputCidade.setAdapter(ReaderJsonCidadeEstado.loadCidadesOnSpinner("Acre"));
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String nome_estado;
        // The toString of the spinner item is the state name used for the lookups.
        nome_estado=parent.getItemAtPosition(position).toString();
        mInputCidade.setAdapter(ReaderJsonCidadeEstado.loadCidadesOnSpinner(nome_estado));
        // Reselects the city saved in preferences within the new state's list; the position from
        // the lookup goes straight to setSelection.
        selectCidadeByNameAndEstadoName(PreferencesWrapper.get("cidade"), nome_estado);

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void selectEstadoByName(String estado_name){
        int pos_estado = ReaderJsonCidadeEstado.getPosicaoEstadoByName(estado_name);
        mInputEstado.setSelection(pos_estado);


    }
    private void selectCidadeByNameAndEstadoName(String cidade_name, String estado_name ){
        int pos_cidade = ReaderJsonCidadeEstado.getPosCidadeByNameAndEstadoName(cidade_name, estado_name);
        mInputCidade.setSelection(pos_cidade);
    }
}
