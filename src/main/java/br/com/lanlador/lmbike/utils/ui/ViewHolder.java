package br.com.lanlador.lmbike.utils.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * View holder pattern: the row's tag keeps its child views by id, so each id is looked up once
 * per row view. The row's tag must not be used for anything else.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            row.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
