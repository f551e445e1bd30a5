/*
 * Modal for editing a list item's quantity. It starts from the quantidade and position arguments,
 * and plus and minus step the number in the text field. Accept sends the text back to the target
 * fragment along with the position, and both accept and cancel close the dialog.
 */
package br.com.lanlador.lmbike.views.modals;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import br.com.lanlador.lmbike.R;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

@SuppressLint("InflateParams")
public class QuantidadeDialog extends BaseDialogFragment {

	@InjectView(R.id.txtQuantidade)
	@Optional
	EditText mQuantidade;
	private int positionElementOnListview;

	public QuantidadeDialog() {
		super(R.layout.modal_altera_quantidade);
	}

	@OnClick({ R.id.btnMaisItens, R.id.btnMenosItens })
	void alteraQuantidade(ImageButton button) {
		int atual = Integer.parseInt(mQuantidade.getText().toString());
		if (button.getId() == R.id.btnMenosItens) {
			int res = 1;
			// The floor is 1: from 3, minus gives 2, but from 2, 1 or 0 it gives 1.
			if ((atual - 1) > 1) {
				res = atual - 1;
			}
			mQuantidade.setText(String.valueOf(res));
		} else {
			mQuantidade.setText(String.valueOf(atual + 1));
		}
	}

	@Override
	protected void inicializaComponentes(View modalContent) {
		this.positionElementOnListview = getArguments().getInt("position");
		mQuantidade.setText(String.valueOf(getArguments().getInt("quantidade")));
	}

	@OnClick({ R.id.btnAceitar, R.id.btnCancelar })
	void alteraQuantidade(Button button) {
		if (button.getId() == R.id.btnAceitar) {
			sendResult(1);
		}
		dismiss();
	}

	private void sendResult(int INT_CODE) {
		Intent i = new Intent();
		i.putExtra("quantidade", mQuantidade.getText().toString());
		i.putExtra("position", positionElementOnListview);
		// The quantity goes back as a string, and the result code is the value passed in, which is
		// 1 from accept.
		getTargetFragment().onActivityResult(getTargetRequestCode(), INT_CODE, i);
	}
}
