/*
 * Individual-person registration form. It passes its layout to the base class, adds a CPF field
 * with an input mask, and on submit stores the CPF and tipo "fisica" only when that field is
 * non-empty.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.widget.EditText;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.data.PreferencesWrapper;
import br.com.lanlador.lmbike.utils.ui.Mask;

import butterknife.InjectView;

public class CadastroPessoaFisicaFragment extends CadastroPessoaBaseFragment{

   @InjectView(R.id.inputCPF)
    EditText mInputCPF;

    public CadastroPessoaFisicaFragment(){
        super(R.layout.fragment_cadastro_pessoa_fisica);
    }

    @Override
    protected boolean saveEspecificUser() {

        boolean saved;
        String cpf = mInputCPF.getText().toString();
        // Only emptiness is checked; the text is stored as it appears in the field, mask
        // characters included.
        if(!cpf.equals("") ){
            PreferencesWrapper.put("cpf", cpf);
            PreferencesWrapper.put("tipo","fisica");
            saved=true;
        }else{
            saved=false;
        }
        return saved;

    }

    @Override
    protected void loadEspecificData() {

    // The watcher is added before setText, so the stored CPF also goes through the mask.
    mInputCPF.addTextChangedListener(Mask.insert("###.###.###-##", mInputCPF));
    mInputCPF.setText(PreferencesWrapper.get("cpf"));
    }
}
