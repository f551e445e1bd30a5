/*
 * Wires a BaseFragment to its inflated header. Each required id is looked up in source and stored
 * in the matching field, and the four header buttons get listeners that call headerBtnFunction.
 * reset nulls the nine stored fields but does not remove the click listeners from the views.
 */
package br.com.lanlador.lmbike.views.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;

import butterknife.ButterKnife;

public class BaseFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseFragment target, Object source) {
        View view;
        // Every lookup here is required, so any layout used as a BaseFragment parent must contain
        // all these ids, or injection fails at the first missing one.
        view = finder.findRequiredView(source, R.id.sizeCart, "field 'mTxtSizeCart'");
        target.mTxtSizeCart = (TextView) view;
        view = finder.findRequiredView(source, R.id.logoImage, "field 'mLogoImage'");
        target.mLogoImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.txtNoNotification, "field 'mTxtNoNotification'");
        target.mTxtNoNotification = (TextView) view;
        // Menu and back are both stored and made clickable, because useButtonVoltar later swaps
        // their visibility.
        view = finder.findRequiredView(source, R.id.btnMenu, "field 'mBtnMenu' and method 'headerBtnFunction'");
        target.mBtnMenu = (ImageButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.headerBtnFunction((ImageButton) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnVoltar, "field 'mBtnVoltar' and method 'headerBtnFunction'");
        target.mBtnVoltar = (ImageButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.headerBtnFunction((ImageButton) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tituloPagina, "field 'mTitlePage'");
        target.mTitlePage = (TextView) view;
        view = finder.findRequiredView(source, R.id.unreadNotification, "field 'mTxtUnreadNotifications'");
        target.mTxtUnreadNotifications = (TextView) view;
        // The list, the unread counter and the empty-message text are later handed together to
        // NotificationWrapper in onCreateView.
        view = finder.findRequiredView(source, R.id.listNotification, "field 'listNotification'");
        target.listNotification = (ListView) view;
        view = finder.findRequiredView(source, R.id.wrapperListNotification, "field 'mWrapperListNotification'");
        target.mWrapperListNotification = (LinearLayout) view;
        // Notification and cart buttons are only given listeners, not stored; the cast to
        // ImageButton in the callback requires these views to be ImageButtons.
        view = finder.findRequiredView(source, R.id.btnNotification, "method 'headerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.headerBtnFunction((ImageButton) p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnCart, "method 'headerBtnFunction'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.headerBtnFunction((ImageButton) p0);
            }
        });
    }

    public static void reset(BaseFragment target) {
        target.mTxtSizeCart = null;
        target.mLogoImage = null;
        target.mTxtNoNotification = null;
        target.mBtnMenu = null;
        target.mBtnVoltar = null;
        target.mTitlePage = null;
        target.mTxtUnreadNotifications = null;
        target.listNotification = null;
        target.mWrapperListNotification = null;
    }
}
