/*
 * Reuses the plain list layout, hiding its info text and showing its check box as the only
 * setting. The box starts from the stored "is_downloading_back" value, read with true passed as
 * the default. Each change writes the new state back through SPUtil at once.
 */
package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;
import com.music.tunerradio.util.SPUtil;

/**
 * The settings the app reads: whether downloads go on after the app is left ("is_downloading_back").
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_list, container, false);
        view.findViewById(R.id.scr_info).setVisibility(View.GONE);
        CheckBox keepDownloading = view.findViewById(R.id.scr_check);
        keepDownloading.setVisibility(View.VISIBLE);
        keepDownloading.setText(R.string.scr_keep_downloading);
        // The returned Object is cast, so the stored key must hold a boolean.
        keepDownloading.setChecked((boolean) SPUtil.getData(inflater.getContext(), "is_downloading_back", true));
        keepDownloading.setOnCheckedChangeListener((button, checked) ->
                SPUtil.saveData(button.getContext(), "is_downloading_back", checked));
        return view;
    }
}
