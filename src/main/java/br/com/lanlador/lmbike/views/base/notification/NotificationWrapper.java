/*
 * Ties a notification ListView to two TextViews: an unread counter and an empty-state message.
 * Both constructors fill the data list first and then call setup, which hands that same list to a
 * NotificationAdapter and attaches the adapter to the list view. newNotification counts unseen
 * items and appends them to the adapter. updateScreen then sets visibility from the counter and
 * the adapter size, so it belongs after any change to the data.
 */
package br.com.lanlador.lmbike.views.base.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lanlador.lmbike.models.Notificacao;
import br.com.lanlador.lmbike.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NotificationWrapper extends Utils {


    private TextView mTxtUnreadNotifications,mTxtNoNotification;
    private ListView mListNotification;
    private NotificationAdapter mNotificationAdapter;
    /**
     * Counts only the notifications passed to newNotification whose getVista() is false. Both
     * constructors start it at 0, even when they receive a filled list.
     */
    private int notificationsCount;
    private List<HashMap<String, Object>> mDataNotification;


    public NotificationWrapper(ListView listNotification, TextView destineCount, TextView txtNoNotification) {
        this.mDataNotification = new ArrayList<HashMap<String, Object>>();
        notificationsCount=0;
        setup(listNotification,destineCount,txtNoNotification);
    }

    public NotificationWrapper(ListView listNotification, TextView destineCount,ArrayList<HashMap<String, Object>> notifications, TextView txtNoNotification) {
        // The caller's list object is shared with the adapter, so items that addItem appends also
        // appear in the caller's list.
        this.mDataNotification=notifications;
        this.notificationsCount=0;
        setup(listNotification,destineCount,txtNoNotification);
    }

    private void setup(ListView listNotification, TextView destineCount,TextView txtNoNotification){
        mNotificationAdapter = new NotificationAdapter(getContext(), this.mDataNotification);
        mListNotification=listNotification;
        mTxtUnreadNotifications=destineCount;
        mTxtNoNotification=txtNoNotification;
        mListNotification.setAdapter(mNotificationAdapter);
    }

    public void updateScreen(){
        // INVISIBLE keeps the counter's space in the layout, while the list and the empty message
        // use GONE and take each other's place.
        mTxtUnreadNotifications.setVisibility(notificationsCount == 0 ? View.INVISIBLE : View.VISIBLE);
        mTxtNoNotification.setVisibility(mNotificationAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        mListNotification.setVisibility(mNotificationAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void newNotification(Notificacao notificacao){
        // A seen notification leaves the counter as it is; a counter of 2 plus one unseen item
        // becomes 3.
        notificationsCount = notificacao.getVista() ? notificationsCount : notificationsCount + 1;
        mTxtUnreadNotifications.setText(String.valueOf(notificationsCount));
        // The counter is shown here even when it is 0, and it stays visible until updateScreen
        // hides it.
        mTxtUnreadNotifications.setVisibility(View.VISIBLE);
        // getCriada_em is read as a millisecond timestamp for the Date.
        mNotificationAdapter.addItem(notificacao.getConteudo(), new Date(notificacao.getCriada_em()));
    }

    /**
     * Returns true only when the adapter holds no rows.
     */
    public boolean notificacaoVazia(){
        if(mNotificationAdapter.getCount() > 0){
            return false;
        }
        return true;
    }


}
