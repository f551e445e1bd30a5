/*
 * Navigation and layout helpers for the app's screens. The abre* methods build a fragment or
 * dialog, and most pack their inputs into an arguments Bundle. Fragments are handed to
 * ViewHelper.abreFragment to fill R.id.content_frame, and dialogs are shown on the given
 * transaction with a target fragment and request code. The remaining methods scroll a list to its
 * end, size a ListView to its rows and wrap a title and body in an HTML page.
 */
package br.com.lanlador.lmbike.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Produto;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.base.BaseFragment;
import br.com.lanlador.lmbike.views.main.carrinho.CarrinhoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.ProdutosCatalogoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.subgrupo.SubgruposFragment;
import br.com.lanlador.lmbike.views.main.midia.noticias.NoticiaFragment;
import br.com.lanlador.lmbike.views.main.midia.video.VideoFragment;
import br.com.lanlador.lmbike.views.main.produtos.ProdutoFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.PacoteFragment;
import br.com.lanlador.lmbike.views.modals.AvatarDialog;
import br.com.lanlador.lmbike.views.modals.CadastroDialog;
import br.com.lanlador.lmbike.views.modals.CompartilhamentoDialog;
import br.com.lanlador.lmbike.views.modals.QuantidadeDialog;

import java.util.List;

public class CustomUtilsApp extends Utils {
	/**
	 * Used by the screens that need only an id: the id goes under the "id" key, and the same
	 * instance is returned so the call can be passed straight to abreFragment. Any arguments set
	 * earlier on the fragment are replaced.
	 */
	private static <T extends BaseFragment> T setExtras(long id, T instancia) {
		Bundle args = new Bundle();
		args.putLong("id", id);
		instancia.setArguments(args);
		return instancia;
	}

	public static void abreProduto(FragmentTransaction ft, long id) {
		ViewHelper.abreFragment(ft, R.id.content_frame, setExtras(id, new ProdutoFragment()));
	}

	public static void abrePacote(FragmentTransaction ft, long id) {
		ViewHelper.abreFragment(ft, R.id.content_frame, setExtras(id, new PacoteFragment()));
	}

	public static void abreSubgrupo(FragmentTransaction ft, long id) {
		ViewHelper.abreFragment(ft, R.id.content_frame, setExtras(id, new SubgruposFragment()));
	}

	/**
	 * Unlike the setExtras screens, this one also passes tipo, so ProdutosCatalogoFragment
	 * receives both the parent id under "id" and the type string.
	 */
	public static void abreProdutosCatalogo(FragmentTransaction ft, long parent_id, String tipo) {
		ProdutosCatalogoFragment instancia = new ProdutosCatalogoFragment();
		Bundle args = new Bundle();
		args.putLong("id", parent_id);
		args.putString("tipo", tipo);
		instancia.setArguments(args);
		ViewHelper.abreFragment(ft, R.id.content_frame, instancia);
	}

	public static void abreNoticia(FragmentTransaction ft, long id) {
		ViewHelper.abreFragment(ft,R.id.content_frame,setExtras(id,new NoticiaFragment()));
	}

	public static void abreCarrinho(FragmentTransaction ft) {
		ViewHelper.abreFragment(ft,R.id.content_frame,new CarrinhoFragment());
	}

	public static void abreQuantidadeDialog(FragmentTransaction ft, Fragment mContextFragment, int position, int quantidade) {
		QuantidadeDialog newFragment = new QuantidadeDialog();
		// The target fragment and request code 1 tell the dialog where to report its result, and
		// position and quantidade travel as ints in its arguments.
		newFragment.setTargetFragment(mContextFragment, 1);
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("quantidade", quantidade);
		newFragment.setArguments(args);
		newFragment.show(ft, "Quantidade Dialog");
	}

	public static void abreCompartilhamentoDialog(FragmentTransaction ft, Fragment mContextFragment, Long id, String tipo) {
		CompartilhamentoDialog frag = new CompartilhamentoDialog();
		frag.setTargetFragment(mContextFragment, 1);
		Bundle args = new Bundle();
		// putLong takes a primitive, so a null id throws NullPointerException while unboxing.
		args.putLong("id", id);
		args.putString("tipo", tipo);
		frag.setArguments(args);
		frag.show(ft, "Compartilhamento Dialog");
	}

	public static void abreCadastroDialog(FragmentTransaction ft, Fragment mContextFragment) {
		CadastroDialog instancia = new CadastroDialog();
		// Request code 2 keeps this dialog's result apart from the code-1 dialogs opened above.
		instancia.setTargetFragment(mContextFragment, 2);
		instancia.show(ft, "Cadastro Dialog");
	}

	public static void abreVideo(FragmentTransaction ft,String url) {
		VideoFragment instancia = new VideoFragment();
		Bundle args = new Bundle();
		args.putString("video", url);
		instancia.setArguments(args);
		ViewHelper.abreFragment(ft,R.id.content_frame,instancia);
	}

	public static void abreAvatarDialog(FragmentTransaction ft, Fragment mContextFragment, int avatarDialogCode) {
		AvatarDialog newFragment = new AvatarDialog();
		// Here the caller supplies the request code instead of a fixed one.
		newFragment.setTargetFragment(mContextFragment, avatarDialogCode);
		newFragment.show(ft, "Quantidade Dialog");
	}

	public static void abreListaProdutos(FragmentTransaction ft, Fragment mContextFragment, List<Produto> produtos) {
		// The product list goes straight to the constructor rather than through a Bundle.
		ProdutosCatalogoFragment instancia = new ProdutosCatalogoFragment(produtos);
		ViewHelper.abreFragment(ft, R.id.content_frame, instancia);
	}

	/**
	 * Selects the last index, count minus one: for 10 items that is position 9.
	 */
	public static void goToBottomOf(ListView mList, BaseAdapter adapter) {
		// move para o final da lista
		mList.setSelection(adapter.getCount() - 1);
	}

	/***
	 * Ajusta a altura de uma ListView à soma das alturas dos seus itens
	 * @param myListView
	 */
	public static void getListViewSize(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		//set listAdapter in loop to get detail of item one by one
		int totalHeight = 0;
		for (int size = 0; size < myListAdapter.getCount(); size++) {
			// Passing null as the convertView makes the adapter build a fresh view for each row,
			// so the measured heights do not depend on recycled views.
			View listItem = myListAdapter.getView(size, null, myListView);
			// A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so each row reports its natural
			// height without a width limit.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, 3 rows of 50px with a 2px
		// divider give 150 + 2 * 2 = 154px, and no rows give 0. The view must already have layout
		// params.
		params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
		myListView.setLayoutParams(params);
		// print height of adapter on log
		Log.i("height of listItem:", String.valueOf(totalHeight));
	}

	/**
	 * The scale is fixed at 1, so the title is 24px and the body is 12px. titulo and texto are
	 * inserted without escaping, so any markup in them is rendered as HTML.
	 */
	public static String formatTextoHtml(String titulo, String texto) {
		final float scaleDp = 1F;
		int titleSize = (int) (24 * scaleDp);
		int textSize = (int) (12 * scaleDp);

		String str = "<html><head><style type='text/css'>";
		str += "@font-face {";
		str += "font-family: 'Roboto';";
		// The relative font path resolves only when the page is loaded with a base URL under which
		// fonts/Roboto/Roboto-Regular.ttf exists.
		str += "src: url('fonts/Roboto/Roboto-Regular.ttf');";
		str += "}";
		str += "body {font-family: 'Roboto';}";
		str += "h2 {font-size: "+String.valueOf(titleSize)+"px;}";
		str += "div {font-size: "+String.valueOf(textSize)+"px;}";
		str += "</style></head><body>";
		str += "<h2 style='color: #5c5c5c;'>"+titulo+"</h2>";
		str += "<div style=\"color:#6e6e6e;'\">"+texto+"</div>";
		str += "</body></html>";
		return str;
	}
}
