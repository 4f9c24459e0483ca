package com.music.tunerradio.ui.widget.sivin;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The items of a Banner: binds each item's page and the tips line shown under it.
 */
public abstract class BannerAdapter<T> {
    private final List<T> datas;

    public BannerAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract void bindView(View view, T item);

    protected abstract void bindTips(TextView tips, T item);

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    void bindPage(View page, int position) {
        bindView(page, datas.get(position));
    }

    void bindTipsAt(TextView tips, int position) {
        bindTips(tips, datas.get(position));
    }
}
