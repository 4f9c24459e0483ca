package com.music.tunerradio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.bean.SongList;
import com.music.tunerradio.mvc.model.PageDataBean;
import com.music.tunerradio.mvc.model.PageDataModuleBean;
import com.music.tunerradio.mvc.utils.GsonUtils;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * "See all" of a home section (the "section" extra, a PageDataBean as JSON, at any level): its
 * items; a tap opens the song of an item that has one.
 */
public class SeeAllLevelActivity extends PageActivity {
    private List<PageDataModuleBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageDataBean section = GsonUtils.jsonToBean(getIntent().getStringExtra("section"), PageDataBean.class);
        List<String> rows = new ArrayList<>();
        if (section != null) {
            showTitle(section.name);
            if (section.data != null) {
                items = section.data;
            }
        }
        for (PageDataModuleBean item : items) {
            rows.add(item.getNew_conf_name());
        }
        showRows(rows);
    }

    @Override
    protected void onRowClick(int position) {
        PageDataModuleBean item = items.get(position);
        if (!TextUtils.isEmpty(item.yid)) {
            PlayList playList = new PlayList(new SongList(item.getNew_conf_name(), "", item.img,
                    item.getNew_conf_artist(), item.yid));
            playList.name = item.getNew_conf_name();
            playList.prepare();
            UIHelper.gotoDetail(this, playList, 0, 116, 1, null);
        }
    }
}
