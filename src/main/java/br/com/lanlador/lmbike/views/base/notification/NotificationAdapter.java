/*
 * Backs a list view of notification rows, each stored as a map that holds a description string and
 * a Date. addItem appends a map and calls notifyDataSetChanged so the list redraws. getView
 * inflates a row or reuses one, reads both values back by the same keys, and shows the Date as a
 * time span relative to now. The two-argument constructor uses the caller's list as its store, so
 * whoever holds that list sees the entries that are appended.
 */
package br.com.lanlador.lmbike.views.base.notification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lanlador.lmbike.R;
import br.com.lanlador.lmbike.utils.ui.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    /**
     * Each entry must hold a String under "txtDescricao" and a Date under "txtTime", because
     * getView casts both values to those types.
     */
    private List<HashMap<String, Object>> mData;
    private Context mContext;
    public NotificationAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<HashMap<String, Object>>();
    }

    public NotificationAdapter(Context context, List<HashMap<String, Object>> data){
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, not stable keys tied to an entry.
        return position;
    }


    public void addItem(String descricao, Date time) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("txtDescricao",descricao);
        // The key "txtTime" must match the one getView reads back.
        obj.put("txtTime", time);
        mData.add(obj);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list supplies one, and a row is inflated only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_notification, parent, false);
        }
        TextView txtDescricao = ViewHolder.get(convertView, R.id.txtDescription);
        TextView txtTempo = ViewHolder.get(convertView, R.id.txtTime);
        HashMap<String, Object> obj= (HashMap<String, Object>) getItem(position);
        txtDescricao.setText((String)obj.get("txtDescricao"));
        Date time = (Date) obj.get("txtTime");
        // The stored Date is turned into milliseconds and DateUtils phrases it relative to the
        // current time, so a Date five minutes old reads as "5 minutes ago" in an English locale.
        String humizeTime = (String) DateUtils.getRelativeTimeSpanString(time.getTime());
        txtTempo.setText(humizeTime);
        return convertView;
    }

}
