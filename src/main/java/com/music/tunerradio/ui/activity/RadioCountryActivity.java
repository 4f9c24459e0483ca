/*
 * Shows a two-level list: the radio countries, then one country's stations. Both levels share the
 * rows list and the Rows listener. Rows(false) reads the top "data" array, and Rows(true) reads
 * data.stations. showingStations changes only when an answer is parsed, so onRowClick and
 * onBackPressed read positions and back against the list that is actually showing. An answer that
 * fails or cannot be parsed shows the load-failed text.
 */
package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.common.ApiListener;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.newplayer.player.radio.RadioPlayerActivity;
import com.music.tunerradio.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio by country: the server's countries; a tap lists the stations of that country, a tap on a
 * station plays it in the radio player. Back from the stations shows the countries again.
 */
public class RadioCountryActivity extends PageActivity {
    /**
     * Holds the JSON object of each visible row, in the same order as the names shown, so a tapped
     * position indexes it directly.
     */
    private final List<JSONObject> rows = new ArrayList<>();
    private boolean showingStations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCountries();
    }

    private void showCountries() {
        showTitle(getString(R.string.scr_radio));
        AppNetApi.getRadioCountrylist(new Rows(false));
    }

    @Override
    protected void onRowClick(int position) {
        JSONObject row = rows.get(position);
        if (showingStations) {
            UIHelper.play(this, RadioPlayerActivity.class, row.optString("name"), row.optString("stream_url"));
        } else {
            showTitle(row.optString("name"));
            AppNetApi.getRadioHomeInfo(row.optString("code"), new Rows(true));
        }
    }

    @Override
    public void onBackPressed() {
        if (showingStations) {
            // Back from the stations fetches the countries again and resets the title rather than
            // closing the screen.
            showCountries();
        } else {
            super.onBackPressed();
        }
    }

    /** Shows the countries, or the stations of the answer's country, by name. */
    private class Rows implements ApiListener {
        private final boolean isStations;

        Rows(boolean isStations) {
            this.isStations = isStations;
        }

        @Override
        public void onSuccess(int code, String body) {
            try {
                JSONObject answer = new JSONObject(body);
                JSONArray array = isStations ? answer.getJSONObject("data").getJSONArray("stations")
                        : answer.getJSONArray("data");
                // The old rows are cleared only after the expected array has been found in the
                // answer.
                rows.clear();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                    names.add(rows.get(i).optString("name"));
                }
                showingStations = isStations;
                showInfo(null);
                showRows(names);
            } catch (JSONException e) {
                // A JSON error is shown the same way as a network failure.
                onFailed(code, e.toString());
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            showInfo(getString(R.string.i8_load_failed));
        }
    }
}
