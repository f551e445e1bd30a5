/*
 * Hosts the main screens in content_frame beside a side drawer menu, starting with HomeFragment.
 * Each menu button runs abreItemMenu. It removes the current fragment, builds the one matching the
 * button, highlights that button and toggles the drawer. The fields ft and destino carry the
 * latest transaction and fragment between calls. prevButton tracks the highlighted button.
 * Lifecycle events and activity results are forwarded to the Facebook UiLifecycleHelper.
 */
package br.com.lanlador.lmbike.views.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.data.StackView;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.main.carrinho.CarrinhoFragment;
import br.com.lanlador.lmbike.views.main.catalogo.CatalogoFragment;
import br.com.lanlador.lmbike.views.main.empresa.institucional.InstitucionalFragment;
import br.com.lanlador.lmbike.views.main.home.HomeFragment;
import br.com.lanlador.lmbike.views.main.midia.noticias.NoticiasFragment;
import br.com.lanlador.lmbike.views.main.midia.video.VideosFragment;
import br.com.lanlador.lmbike.views.main.produtos.lancamentos.LancamentosFragment;
import br.com.lanlador.lmbike.views.main.produtos.maispedidos.MaisPedidosFragment;
import br.com.lanlador.lmbike.views.main.produtos.sugestoes.SugestoesFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ContainerActivity extends FragmentActivity {

	@InjectView(R.id.drawer_list) RelativeLayout mMenu;
	@InjectView(R.id.btnCatalogo) Button btnCatalogoMenu;
	@InjectView(R.id.btnMaisPedidos) Button btnMaisPedidosMenu;
	@InjectView(R.id.btnMeuCarrinho) Button btnMeuCarrinho;
	@InjectView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
	@InjectView(R.id.btnLancamento) Button btnLancamentoMenu;
	/**
	 * Starts as the Home button; setBtnAtivo later makes it hold whichever button was highlighted
	 * last.
	 */
	@InjectView(R.id.btnHome) Button prevButton;
	@InjectView(R.id.btnSugestoes) Button btnSugestoesMenu;
	
	private UiLifecycleHelper uiHelper;
	
	/**
	 * Replaced on each navigation; destino is the fragment that the next abreItemMenu call
	 * removes.
	 */
	FragmentTransaction ft;
	Fragment destino;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		ButterKnife.inject(this);
		
		ft = getSupportFragmentManager().beginTransaction();
		destino = new HomeFragment();
		
		// Created with a null status callback. Every lifecycle override below forwards to it, so
		// it must exist before onResume runs.
		uiHelper = new UiLifecycleHelper(this, null);
	    uiHelper.onCreate(savedInstanceState);
		
		ViewHelper.abreFragment(ft, R.id.content_frame, destino);
	}

	@OnClick({ R.id.btnHome, R.id.btnCatalogo, R.id.btnMaisPedidos,
		R.id.btnMeuCarrinho, R.id.btnInstitucional, R.id.btnLancamento, R.id.btnSugestoes, R.id.btnNoticias, R.id.btnVideos})
	void abreItemMenu(Button button) {
		ft = getSupportFragmentManager().beginTransaction();
		// The previous fragment is removed in the same transaction that ViewHelper.abreFragment
		// will use to add the new one.
		ft.remove(destino);
		// This default is kept for btnHome and any id without a case, so those buttons show
		// HomeFragment.
		destino = new HomeFragment();
		
		switch (button.getId()) {
			case R.id.btnCatalogo :
				// Only the catalog entry clears the "backState" value in StackView before opening.
				StackView.set("backState", null);
				destino = new CatalogoFragment();
				break;
			case R.id.btnMaisPedidos :
				destino = new MaisPedidosFragment();
				break;
			case R.id.btnLancamento :
				destino = new LancamentosFragment();
				break;
			case R.id.btnSugestoes :
				destino = new SugestoesFragment();
				break;
			case R.id.btnInstitucional :
				destino = new InstitucionalFragment();
				break;
			case R.id.btnNoticias :
				destino = new NoticiasFragment();
				break;
			case R.id.btnVideos :
				destino = new VideosFragment();
				break;
			case R.id.btnMeuCarrinho :
				destino = new CarrinhoFragment();
				break;
			default:
				break;
		}
		
		// Highlight first, then show the fragment, then toggle the drawer. A click from inside an
		// open drawer therefore closes it.
		setBtnAtivo(button);
		ViewHelper.abreFragment(ft, R.id.content_frame, destino);
		alteraMenu();
	}
	
	@OnClick(R.id.btnCloseMenu) void aFechaMenu() { fechaMenu(); }
	
	@Override
	protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
	
	/**
	 * Example: Home is highlighted and Catalogo is pressed. Home gets botao_menu, Catalogo gets
	 * botao_menu_hover, and prevButton becomes Catalogo. Pressing the same button again resets it
	 * and then re-highlights it, so it stays hover.
	 */
	private void setBtnAtivo(Button btnAtivo) {
		prevButton.setBackgroundColor(getResources().getColor(R.color.botao_menu));
		btnAtivo.setBackgroundColor(getResources().getColor(R.color.botao_menu_hover));
		prevButton = btnAtivo;
	}
	
	/**
	 * Opens the drawer when it is closed and closes it when it is open.
	 */
	public void alteraMenu() {
		if (!mDrawerLayout.isDrawerOpen(mMenu)) {
			abreMenu();
		} else {
			fechaMenu();
		}
	}
	
	public void abreMenu() {
		mDrawerLayout.openDrawer(mMenu);
	}
	
	public void fechaMenu() {
		mDrawerLayout.closeDrawer(mMenu);
	}
	
	/**
	 * These let other code highlight a menu entry without navigating, keeping prevButton in step
	 * so the next click clears the right button.
	 */
	public void ativeButtonCatalogo() {
		setBtnAtivo(btnCatalogoMenu);
	}
	
	public void ativeButtonMaisPedidos() {
		setBtnAtivo(btnMaisPedidosMenu);
	}
	
	public void ativeButtonLancamento() {
		setBtnAtivo(btnLancamentoMenu);
	}
	
	public void ativeButtonSugestoes() {
		setBtnAtivo(btnSugestoesMenu);
	}
	
	public void ativeButtonCarrinho() {
		setBtnAtivo(btnMeuCarrinho);
	}	
	
	/**
	 * Exposes the shared helper so code using this activity can reach the same Facebook lifecycle
	 * state.
	 */
	public UiLifecycleHelper getUiHelper() {
		return uiHelper;
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onDestroy checks for null, but onPause and onResume call uiHelper directly.
		if (uiHelper != null) {
			uiHelper.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the helper, and its callback only logs failures and successes.
        uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
            @Override
            public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
                Log.e("Activity", String.format("Error: %s", error.toString()));
            }

            @Override
            public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
                Log.i("Activity", "Success!");
            }
        });
    }

}
