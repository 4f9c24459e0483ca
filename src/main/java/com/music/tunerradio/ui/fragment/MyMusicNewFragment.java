package com.music.tunerradio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.music.tunerradio.R;
import com.music.tunerradio.data.bean.PlayList;
import com.music.tunerradio.data.db.LiteOrmHelper;
import com.music.tunerradio.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * My music: the play lists saved on the device; a tap opens one.
 */
public class MyMusicNewFragment extends Fragment {
    private ListView list;
    private List<PlayList> playLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scr_list, container, false);
        ((TextView) view.findViewById(R.id.scr_info)).setText(R.string.scr_my_playlists);
        list = view.findViewById(R.id.scr_list);
        list.setOnItemClickListener((parent, item, position, id) ->
                UIHelper.gotoDetail(getActivity(), playLists.get(position), 0, -2, false, 0, 1, null));
        mainChangeSelect(true);
        return view;
    }

    /** Reloads the lists when the tab is selected. */
    public void mainChangeSelect(boolean selected) {
        if (list == null || !selected) {
            return;
        }
        playLists = LiteOrmHelper.getInstance().query(PlayList.class);
        List<String> names = new ArrayList<>();
        for (PlayList playList : playLists) {
            names.add(playList.name);
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, names));
    }
}
