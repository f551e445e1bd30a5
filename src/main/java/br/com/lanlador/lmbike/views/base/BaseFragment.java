/*
 * Common base for the app's screens. It inflates a parent layout that holds the header, fills the
 * content stub with the subclass layout, binds the header views with ButterKnife and seeds the
 * notification dropdown. Header clicks go back, open the container menu, open the cart or toggle
 * the notifications. While resumed, it observes the cart object returned by Carrinho.init() and
 * keeps a cart badge in step through update. Subclasses finish setup in inicializaComponents,
 * which runs at the end of onCreateView after the header is ready.
 */
package br.com.lanlador.lmbike.views.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.models.Carrinho;
import br.com.lanlador.lmbike.models.Notificacao;
import br.com.lanlador.lmbike.utils.CustomUtilsApp;
import br.com.lanlador.lmbike.utils.ui.ViewHelper;
import br.com.lanlador.lmbike.views.base.notification.NotificationWrapper;
import br.com.lanlador.lmbike.views.main.ContainerActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends Fragment implements Observer {
    @InjectView(R.id.sizeCart) TextView mTxtSizeCart;
    @InjectView(R.id.logoImage) ImageView mLogoImage;
    @InjectView(R.id.txtNoNotification) TextView mTxtNoNotification;
    @InjectView(R.id.btnMenu) ImageButton mBtnMenu;
    @InjectView(R.id.btnVoltar) ImageButton mBtnVoltar;
    @InjectView(R.id.tituloPagina) TextView mTitlePage;
    @InjectView(R.id.unreadNotification) TextView mTxtUnreadNotifications;
    @InjectView(R.id.listNotification) ListView listNotification;
    @InjectView(R.id.wrapperListNotification) LinearLayout mWrapperListNotification;

    private NotificationWrapper mNotificationWrapper;
    /**
     * Layout placed in the content stub; 0 or less means no content is inflated.
     */
    private int mFragmentLayout;
    private int mParentLayout;
    /**
     * String resource id for the page title; 0, the default, shows the logo instead.
     */
    private int mTitle;

    public BaseFragment(int fragment) {
        mFragmentLayout = fragment;
        mParentLayout = R.layout.fragment_base;
    }

    public BaseFragment(int fragment, int title) {
        mFragmentLayout = fragment;
        mParentLayout = R.layout.fragment_base;
        mTitle = title;
    }

    public BaseFragment(int fragment, int title, int parent) {
        mFragmentLayout = fragment;
        mTitle = title;
        mParentLayout = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mParentLayout, container, false);
        // Content is inflated before injection so that its views are already in the tree
        // ButterKnife searches.
        View child = inicializaComponenteConteudo(view);

        ButterKnife.inject(this, view);

        // Needs the injected list and text views, so it must come after inject.
        mNotificationWrapper = new NotificationWrapper(listNotification, mTxtUnreadNotifications, mTxtNoNotification);

        inicializaComponentsHeader(view);
        inicializaComponents(view, child);

        // java.util.Observable ignores a second add of the same observer, so the later add in
        // onResume does not register this fragment twice.
        Carrinho.init().addObserver(this);
        // Draws the badge once from the current cart total, since no change event has arrived yet.
        update(null, null);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the addObserver in onCreateView or onResume. Until the next onResume, cart
        // changes do not reach the badge.
        Carrinho.init().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watches the cart again and catches up with changes made while paused.
        Carrinho.init().addObserver(this);
        update(null, null);
    }

    @OnClick({ R.id.btnVoltar, R.id.btnMenu, R.id.btnCart, R.id.btnNotification })
    void headerBtnFunction(ImageButton button) {
        switch (button.getId()) {
            case R.id.btnVoltar:
                getFragmentManager().popBackStack();
                break;

            case R.id.btnMenu:
                ((ContainerActivity) getActivity()).alteraMenu();
                break;

            case R.id.btnCart:
                actionBtnCart(button);
                break;

            case R.id.btnNotification:
                actionBtnNotification(button);
                break;

            default:
                break;
        }
    }

    private void actionBtnNotification(ImageButton button) {
        // isShown is also false when an ancestor is hidden, and in that case a press opens the
        // dropdown.
        if (mWrapperListNotification.isShown()) {
            mWrapperListNotification.setVisibility(View.GONE);
        } else {
            mWrapperListNotification.setVisibility(View.VISIBLE);

            mTxtUnreadNotifications.setVisibility(View.GONE);

            Notificacao.atualizaNaoVistas();
        }

        // Checked after either branch, so an empty list stays hidden even when the dropdown is
        // opened.
        if (mNotificationWrapper.notificacaoVazia())
            listNotification.setVisibility(View.GONE);
    }

    private void actionBtnCart(ImageButton button) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        CustomUtilsApp.abreCarrinho(ft);
    }

    private void inicializaComponentsHeader(View view) {
        mostraLogoOuTitulo();
        seedNotification();
    }

    private View inicializaComponenteConteudo(View view) {
        View content;

        if (mFragmentLayout > 0) {
            ViewStub stub = ViewHelper.getViewById(view, R.id.layout_content);
            stub.setLayoutResource(mFragmentLayout);
            content = stub.inflate();
            ButterKnife.inject(content);
        } else {
            content = view;
        }

        return content;
    }

    private void mostraLogoOuTitulo() {
        if (mTitle > 0) {
            mLogoImage.setVisibility(View.GONE);
            mTitlePage.setVisibility(View.VISIBLE);

            // Upper-casing uses the default locale.
            String title = getString(mTitle).toUpperCase();

            mTitlePage.setText(title);
        } else {
            mTitlePage.setVisibility(View.GONE);
            mLogoImage.setVisibility(View.VISIBLE);
        }
    }

    private void seedNotification() {
        // Adds each stored notification in the order ordenadasPorData returns, then redraws the
        // dropdown once.
        for (Notificacao not : Notificacao.ordenadasPorData())
            mNotificationWrapper.newNotification(not);

        mNotificationWrapper.updateScreen();
    }

    protected void changeTitleBy(String title) {
        mTitlePage.setText(title);
    }

    /**
     * Swaps the menu button for the back button, which pops the fragment back stack when pressed.
     */
    protected void useButtonVoltar() {
        mBtnMenu.setVisibility(View.GONE);
        mBtnVoltar.setVisibility(View.VISIBLE);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The badge shows a fixed "!" instead of a count. INVISIBLE rather than GONE keeps its
        // space in the header: a cart total of 3 shows "!", and a total of 0 hides it.
        mTxtSizeCart.setText("!");
        mTxtSizeCart.setVisibility(Carrinho.init().obterTotalDeItens() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Called last in onCreateView with the parent view and the inflated content, or with the
     * parent itself when no content layout was given.
     */
    protected abstract void inicializaComponents(View view, View child);
}
