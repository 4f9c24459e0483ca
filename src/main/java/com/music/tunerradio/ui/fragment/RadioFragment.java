/*
 * Inflates the plain list layout and sets its info text to the radio title. The public
 * showScreenDialog opens RadioCountryActivity to choose the country rather than showing a dialog.
 */
package com.music.tunerradio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;
import com.music.tunerradio.ui.activity.RadioCountryActivity;

/**
 * The radio tab (plain form); its filter picks the stations' country.
 */
public class RadioFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_list, container, false);
        ((TextView) view.findViewById(R.id.scr_info)).setText(R.string.scr_radio);
        return view;
    }

    public void showScreenDialog() {
        startActivity(new Intent(getActivity(), RadioCountryActivity.class));
    }
}
