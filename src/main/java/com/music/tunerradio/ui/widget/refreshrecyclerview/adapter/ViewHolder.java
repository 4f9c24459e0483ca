/*
 * Caches the child views of one row so that rebinding skips repeated findViewById searches.
 * getView fills the SparseArray the first time each id is asked for, and setOnclickListener goes
 * through getView, so setting a listener uses the same cache.
 */
package com.music.tunerradio.ui.widget.refreshrecyclerview.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that looks each child view up by id once and keeps it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id that is not found is stored as null, and SparseArray.get then returns null again,
        // so each later call searches once more.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
