/*
 * Company registration form. It supplies its layout to the base class and fills in CNPJ, razao
 * social and nome fantasia from preferences. On submit it writes all three values plus tipo
 * "juridica" only when none of them is empty.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.widget.EditText;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.ui.Mask;

import butterknife.InjectView;

public class CadastroPessoaJuridicaFragment extends CadastroPessoaBaseFragment{

    @InjectView(R.id.inputRazaoSocial)
    EditText mInputRazaoSocial;
    @InjectView(R.id.inputNomeFantasia)
    EditText mInputNomeFantasia;
    @InjectView(R.id.inputCNPJ)
    EditText mInputCNPJ;



    public CadastroPessoaJuridicaFragment(){
        super(R.layout.fragment_cadastro_pessoa_juridica);
    }

    @Override
    protected boolean saveEspecificUser() {
        String cnpj = mInputCNPJ.getText().toString();
        String razao_social = mInputRazaoSocial.getText().toString();
        String nome_fantasia = mInputNomeFantasia.getText().toString();
        boolean saved;


        // All or nothing: if any of the three fields is empty, nothing is written and the base
        // class skips the common fields. For example, a filled CNPJ and razao social with an empty
        // nome fantasia returns false and writes nothing.
        if(!cnpj.equals("") &&  !razao_social.equals("") &&  !nome_fantasia.equals("")) {
            PreferencesWrapper.put("razao_social", razao_social);
            PreferencesWrapper.put("nome_fantasia", nome_fantasia);
            PreferencesWrapper.put("cnpj", cnpj);
            PreferencesWrapper.put("tipo","juridica");
            saved=true;
        } else{
            saved=false;
        }



        return saved;

    }

    @Override
    protected void loadEspecificData() {
    // The CNPJ mask is added before setText, so the stored value is formatted too; the other two
    // fields have no mask.
    mInputCNPJ.addTextChangedListener(Mask.insert("##.###.###/####-##", mInputCNPJ));
    mInputCNPJ.setText(PreferencesWrapper.get("cnpj"));
    mInputRazaoSocial.setText(PreferencesWrapper.get("razao_social"));
    mInputNomeFantasia.setText(PreferencesWrapper.get("nome_fantasia"));
    }
}
