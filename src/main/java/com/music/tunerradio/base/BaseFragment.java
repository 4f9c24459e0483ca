/*
 * Fragments that extend this give a layout id and a text hook. onCreateView inflates the layout
 * without attaching it to the container, binds the ButterKnife views to it, then calls
 * setViewText, so every bound view exists before texts are set. onDestroyView drops the bindings,
 * so no view is held after its view tree is gone.
 */
package com.music.tunerradio.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the layout-id fragments: inflates getLayoutId(), binds the views and sets the texts.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder baseUnbinder;

    protected abstract int getLayoutId();

    protected abstract void setViewText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        baseUnbinder = ButterKnife.bind(this, view);
        setViewText();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            // Nulling the unbinder means a second onDestroyView does nothing.
            baseUnbinder = null;
        }
    }
}
