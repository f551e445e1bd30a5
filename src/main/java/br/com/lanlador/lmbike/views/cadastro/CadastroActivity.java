/*
 * Hosts the registration screen. It reads the "tipo" extra from the launching intent, sets the
 * page title, and places either the individual form fragment or the company form fragment into
 * R.id.tipoCadastro. The back button finishes the activity.
 */
package br.com.lanlador.lmbike.views.cadastro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

@SuppressLint("CommitTransaction")
public class CadastroActivity extends FragmentActivity {

    @InjectView(R.id.tituloPagina)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cadastro);

        // Must run after setContentView because the views are looked up in the inflated layout;
        // mTitle is null until this call.
        ButterKnife.inject(this);


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment instancia;
        // The launching intent must carry extras with a "tipo" string. Any value other than
        // "fisica" selects the company form.
        if(getIntent().getExtras().getString("tipo").equals("fisica")) {
            mTitle.setText(R.string.pessoa_fisica);
            instancia = new CadastroPessoaFisicaFragment();
            // Only the individual form receives the intent extras, which its base class reads to
            // fill in fields.
            instancia.setArguments(getIntent().getExtras());
        }
        else {
            mTitle.setText(R.string.pessoa_juridica);
            instancia = new CadastroPessoaJuridicaFragment();
        }

        // The container id must match the one that CadastroPessoaBaseFragment.proximoPasso later
        // replaces.
        ViewHelper.abreFragment(ft, R.id.tipoCadastro, instancia);

    }




    @OnClick(R.id.btnVoltar)
    void voltar(){
        finish();
    }
}
