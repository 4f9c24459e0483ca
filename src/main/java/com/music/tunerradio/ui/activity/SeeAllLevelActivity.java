package com.music.tunerradio.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.music.tunerradio.R;
import com.music.tunerradio.mvc.adapter.HomePageVerAdapter;
import com.music.tunerradio.mvc.common.AppNetApi;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.ui.fragment.MovieOrTVScreenFragment;

/**
 * "See all" of a home section (the "section" extra, a PageDataBean as JSON): the module page that
 * the server gives for it (getModuleLevelDetail, path open_mode_value, key secname), in the
 * section's grid, each item opening its screen as on the home tab.
 */
public class SeeAllLevelActivity extends PageActivity {

    private static class Level {
        PageDataBean data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageDataBean section = GsonUtils.jsonToBean(getIntent().getStringExtra("section"), PageDataBean.class);
        if (section == null) {
            return;
        }
        showTitle(section.name);
        HomePageVerAdapter cells = new HomePageVerAdapter(this);
        show(MovieOrTVScreenFragment.grid(new RecyclerView(this), cells, 3, () -> { }));
        AppNetApi.getModuleLevelDetail(section.open_mode_value, section.secname, 1, 50, new Fetch() {
            @Override
            public void onSuccess(int code, String body) {
                Level level = GsonUtils.jsonToBean(body, Level.class);
                if (level != null && level.data != null && level.data.data != null) {
                    cells.setData(level.data);
                    cells.notifyDataSetChanged();
                }
            }
        });
    }
}
